package app.browser.task

import list.BaseListItem

/**
 * The item holds no data; every instance reports the same layout and key.
 */
class PdfListItemType(
    parent: PdfListViewModel
) : BaseListItem(), ListItem {

    override fun layoutId() = 2131559173

    override fun nativeKey() = "HB_PDF_pg_native"
}
