// Stand-in for the PDF view of com.github.barteksc:android-pdf-viewer, which the registries here
// do not serve. Written from the app's calls: it renders each page of a PDF file with Android's
// PdfRenderer into a vertical, scrolling list of images. Where PdfRenderer cannot open the file
// (or cannot run, as on the JVM), the view stays empty and pageCount is 0.
package com.github.barteksc.pdfviewer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.AsyncTask
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import com.github.barteksc.pdfviewer.scroll.ScrollHandle
import com.github.barteksc.pdfviewer.source.DocumentSource
import com.github.barteksc.pdfviewer.source.FileSource
import java.io.File

class PDFView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    /** Pages follow each other top to bottom (the only layout this view has). */
    val isSwipeVertical: Boolean = true

    var pageCount: Int = 0
        private set

    var currentPage: Int = 0
        private set

    private val scroller = ScrollView(context)
    private val pages = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private var scrollHandle: ScrollHandle? = null
    private var spacingPx = 0

    /** True while no document is shown or decoding: a load clears it, [recycle] sets it again. */
    @JvmField
    var L: Boolean = true

    /** The decode of the document being loaded, cancelled by [recycle]. */
    @JvmField
    var M: AsyncTask<*, *, *>? = null

    /** The width pages are rendered at, in pixels: the view's width once it is laid out. */
    @JvmField
    var U: Int = 0

    init {
        scroller.addView(pages, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(scroller, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        scroller.setOnScrollChangeListener { _, _, scrollY, _, _ -> onScrolled(scrollY) }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        U = w
    }

    fun fromFile(file: File): Configurator = Configurator(FileSource(file))

    /** Stops a running decode and drops the shown document, so the view can load another one. */
    fun recycle() {
        M?.cancel(true)
        M = null
        pages.removeAllViews()
        pageCount = 0
        currentPage = 0
        L = true
    }

    /** Shows the pages a decode rendered, one under the other. */
    fun loadComplete(bitmaps: List<Bitmap>) {
        M = null
        show(bitmaps)
    }

    /** A decode that failed leaves the view empty. */
    fun loadError(error: Throwable) {
        M = null
        show(emptyList())
    }

    /** True when every page fits in the view, so there is nothing to scroll. */
    fun documentFitsView(): Boolean = pages.height <= height

    /** Stops a running fling, so a drag on the scroll handle takes over at once. */
    fun stopFling() {
        scroller.fling(0)
    }

    /** Scrolls to [progress] (0 to 1) of the document; [moveHandle] also moves the scroll handle. */
    fun setPositionOffset(progress: Float, moveHandle: Boolean) {
        val range = (pages.height - scroller.height).coerceAtLeast(0)
        scroller.scrollTo(0, (range * progress.coerceIn(0f, 1f)).toInt())
        if (moveHandle) scrollHandle?.setScroll(progress)
    }

    private fun onScrolled(scrollY: Int) {
        val range = (pages.height - scroller.height).coerceAtLeast(0)
        if (range > 0) scrollHandle?.setScroll(scrollY.toFloat() / range)
        var top = 0
        for (i in 0 until pages.childCount) {
            val child = pages.getChildAt(i)
            if (scrollY < top + child.height) {
                if (i != currentPage) {
                    currentPage = i
                    scrollHandle?.setPageNum(i + 1)
                }
                break
            }
            top += child.height
        }
    }

    private fun render(source: DocumentSource) {
        val width = if (width > 0) width else resources.displayMetrics.widthPixels
        val bitmaps = try {
            source.createDocument(context).use { fd -> renderPages(fd, width, 0) }
        } catch (e: Exception) {
            emptyList()
        } catch (e: LinkageError) {
            emptyList()
        }
        show(bitmaps)
    }

    private fun show(bitmaps: List<Bitmap>) {
        pages.removeAllViews()
        currentPage = 0
        bitmaps.forEachIndexed { i, bitmap ->
            val image = ImageView(context).apply { setImageBitmap(bitmap); adjustViewBounds = true }
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            if (i > 0) params.topMargin = spacingPx
            pages.addView(image, params)
        }
        pageCount = bitmaps.size
    }

    /** The settings of one load; [load] shows the document with them. */
    inner class Configurator(private val documentSource: DocumentSource) {
        var backgroundColor: Int = Color.LTGRAY
        private var spacingDp = 0
        private var handle: ScrollHandle? = null

        fun spacing(dp: Int): Configurator = apply { spacingDp = dp }

        fun scrollHandle(handle: ScrollHandle?): Configurator = apply { this.handle = handle }

        fun load() {
            recycle()
            L = false
            setBackgroundColor(backgroundColor)
            spacingPx = (spacingDp * resources.displayMetrics.density).toInt()
            render(documentSource)
            scrollHandle = handle
            handle?.setupLayout(this@PDFView)
        }
    }

    companion object {
        /** Read by callers only to have the class loaded. */
        @JvmField
        val g0: Int = 0

        /**
         * Renders the pages of the PDF in [fd] from [firstPage] on, each [width] pixels wide on
         * white. Throws what PdfRenderer throws for a file it cannot read.
         */
        @JvmStatic
        fun renderPages(fd: ParcelFileDescriptor, width: Int, firstPage: Int): List<Bitmap> =
            PdfRenderer(fd).use { renderer ->
                (firstPage.coerceAtLeast(0) until renderer.pageCount).map { i ->
                    renderer.openPage(i).use { page ->
                        val height = (width.toLong() * page.height / page.width.coerceAtLeast(1)).toInt().coerceAtLeast(1)
                        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                        bitmap.eraseColor(Color.WHITE)
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        bitmap
                    }
                }
            }
    }
}
