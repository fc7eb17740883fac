// Stand-in for the PDF view of com.github.barteksc:android-pdf-viewer, which the registries here
// do not serve. Written from the app's calls: it renders each page of a PDF file with Android's
// PdfRenderer into a vertical, scrolling list of images. Where PdfRenderer cannot open the file
// (or cannot run, as on the JVM), the view stays empty and pageCount is 0.
package com.github.barteksc.pdfviewer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import com.github.barteksc.pdfviewer.scroll.ScrollHandle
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

    init {
        scroller.addView(pages, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(scroller, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        scroller.setOnScrollChangeListener { _, _, scrollY, _, _ -> onScrolled(scrollY) }
    }

    fun fromFile(file: File): Configurator = Configurator(file)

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

    private fun render(file: File, spacing: Int) {
        pages.removeAllViews()
        pageCount = 0
        currentPage = 0
        val width = if (width > 0) width else resources.displayMetrics.widthPixels
        try {
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { fd ->
                PdfRenderer(fd).use { renderer ->
                    for (i in 0 until renderer.pageCount) {
                        renderer.openPage(i).use { page ->
                            val height = (width.toLong() * page.height / page.width.coerceAtLeast(1)).toInt().coerceAtLeast(1)
                            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                            bitmap.eraseColor(Color.WHITE)
                            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                            val image = ImageView(context).apply { setImageBitmap(bitmap); adjustViewBounds = true }
                            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                            if (i > 0) params.topMargin = spacing
                            pages.addView(image, params)
                        }
                    }
                    pageCount = renderer.pageCount
                }
            }
        } catch (e: Exception) {
            pages.removeAllViews()
        } catch (e: LinkageError) {
            pages.removeAllViews()
        }
    }

    /** The settings of one load; [load] shows the document with them. */
    inner class Configurator(private val file: File) {
        var backgroundColor: Int = Color.LTGRAY
        private var spacingDp = 0
        private var handle: ScrollHandle? = null

        fun spacing(dp: Int): Configurator = apply { spacingDp = dp }

        fun scrollHandle(handle: ScrollHandle?): Configurator = apply { this.handle = handle }

        fun load() {
            setBackgroundColor(backgroundColor)
            render(file, (spacingDp * resources.displayMetrics.density).toInt())
            scrollHandle = handle
            handle?.setupLayout(this@PDFView)
        }
    }
}
