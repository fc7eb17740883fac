// Stand-in for the PDF view library's scroll handle (com.github.barteksc:android-pdf-viewer, not
// served by the registries here): the members the app's page indicator implements.
package com.github.barteksc.pdfviewer.scroll

import com.github.barteksc.pdfviewer.PDFView

/** A view that a [PDFView] places on itself and keeps told of the scroll position and page. */
interface ScrollHandle {
    fun setupLayout(pdfView: PDFView)
    fun setScroll(position: Float)
    fun setPageNum(pageNum: Int)
}
