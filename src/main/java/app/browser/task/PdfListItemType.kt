/*
 * A list entry that supplies its layout and a placement name to its base class.
 */
package app.browser.task

import com.tools.web.hi.browser.R

import app.list.RandomProvider as BaseListItem

class PdfListItemType(
    parent: PdfListViewModel
) : BaseListItem(), ListItem {

    override fun layoutRes() = R.layout.ad_native_pdf_list

    override fun placement() = "HB_PDF_pg_native"
}
