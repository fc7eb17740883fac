package app.browser.task

import app.list.RandomProvider as BaseListItem

/**
 * The item holds no data; every instance reports the same layout and key.
 */
class PdfListItemType(
    parent: PdfListViewModel
) : BaseListItem(), ListItem {

    override fun layoutRes() = 2131559173

    override fun placement() = "HB_PDF_pg_native"
}
