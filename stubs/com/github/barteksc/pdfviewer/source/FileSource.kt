// Stand-in for the PDF view library's file source (com.github.barteksc:android-pdf-viewer, not
// served by the registries here): a PDF document in a file.
package com.github.barteksc.pdfviewer.source

import android.content.Context
import android.os.ParcelFileDescriptor
import java.io.File

class FileSource(private val file: File) : DocumentSource {
    override fun createDocument(context: Context): ParcelFileDescriptor =
        ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
}
