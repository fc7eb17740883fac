// Stand-in for the PDF view library's document source (com.github.barteksc:android-pdf-viewer, not
// served by the registries here): where a PDFView reads its document from.
package com.github.barteksc.pdfviewer.source

import android.content.Context
import android.os.ParcelFileDescriptor

interface DocumentSource {
    /** Opens the document for reading; the caller closes it. */
    fun createDocument(context: Context): ParcelFileDescriptor
}
