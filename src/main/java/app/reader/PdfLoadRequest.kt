package app.reader

import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.source.DocumentSource

/** A document waiting to be loaded into a PDF view; TaskRunner kind 18 starts its decode. */
class PdfLoadRequest(@JvmField val pdfView: PDFView, @JvmField val bridge: DocumentSource)
