package app.reader.task

import android.content.Context
import android.graphics.Bitmap
import android.os.AsyncTask
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.source.DocumentSource

/**
 * Renders the pages of [bridge] from [page] on, [size] pixels wide (the screen's width while the
 * view has none), off the main thread, and hands them to [view]. Set [flag] to drop the result.
 */
@Suppress("DEPRECATION")
class PdfDecodeTask : AsyncTask<Void, Void, Any>() {
    @JvmField var bridge: DocumentSource? = null
    @JvmField var page: Int = 0
    @JvmField var flag: Boolean = false
    @JvmField var view: PDFView? = null
    @JvmField var size: Int = 0
    @JvmField var context: Context? = null

    /** The rendered pages, or the Throwable that stopped the decode. */
    override fun doInBackground(vararg params: Void?): Any {
        val context = context!!
        val width = if (size > 0) size else context.resources.displayMetrics.widthPixels
        return try {
            bridge!!.createDocument(context).use { fd -> PDFView.renderPages(fd, width, page) }
        } catch (e: Throwable) {
            e
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onPostExecute(result: Any) {
        val view = view ?: return
        if (flag) return
        if (result is Throwable) view.loadError(result) else view.loadComplete(result as List<Bitmap>)
    }
}
