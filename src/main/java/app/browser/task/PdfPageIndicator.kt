/*
 * A draggable page label that a PDFView drives as its scroll handle. setupLayout attaches it to
 * one edge of the view. setScroll and setPageNum then follow the document, and onTouchEvent turns
 * drags into position offsets sent back to the view. Both the scroll path and the drag path go
 * through setPosition. setPosition clamps the label inside the view and stores scrollOffset, which
 * is the label's position rescaled from the view's size to the label's own size. When a touch
 * ends, hideRunnable is posted one second later. A new touch, or a later setScroll, removes that
 * pending post first.
 */
package app.browser.task

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.OverScroller
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import app.ui.binding.LabelRowBinding
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.scroll.ScrollHandle
import androidx.core.content.ContextCompat
import com.tools.web.hi.browser.ui.pdf.PdfReaderActivity
import tasks.DelayedHideTask
import com.tools.web.hi.browser.R

/**
 * The indicator is placed along the height when pdfView.isSwipeVertical is true, and along the width otherwise.
 * It stays invisible until setupLayout attaches it to a PDFView.
 */
class PdfPageIndicator(context: PdfReaderActivity) : FrameLayout(context), ScrollHandle {

    private val isRightToLeft = false
    val binding: LabelRowBinding
    private val handler: Handler
    private val hideRunnable: DelayedHideTask
    /**
     * This is the label row's height, measured once in init. setPosition subtracts it from the
     * view's size on either axis when it clamps.
     */
    private val indicatorSize: Int
    private var pdfView: PDFView? = null
    /**
     * This holds the last rescaled value from setPosition. Drags add it back to the pointer
     * coordinate before calling setPosition again.
     */
    private var scrollOffset = 0f
    /**
     * This is the distance from the pointer to the label's edge at touch down. Subtracting it
     * keeps the grab point under the finger during a drag.
     */
    private var touchOffset = 0f
    var scrollListener: ((Boolean) -> Unit)? = null

    init {
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.pdf_page_indicator, this, false)
        addView(view)
        // The lookup throws if the inflated layout lacks this child view.
        val label = androidx.viewbinding.ViewBindings.findChildViewById<AppCompatTextView>(view, 2131364370)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131364370)
            )
        val layout = view as LinearLayout
        binding = LabelRowBinding(layout, label)
        handler = Handler(Looper.getMainLooper())
        hideRunnable = DelayedHideTask(this, 4)
        // If the row has no params, it is given match-parent width and wrap-content height.
        val layoutParams = layout.layoutParams ?: run {
            ViewGroup.LayoutParams(-1, -2)
        }

        // Measure the label row once to know the indicator's size along the scroll axis
        val widthSpec = ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width)
        val layoutHeight = layoutParams.height
        // A positive fixed height is measured exactly; any other height is measured unbounded, so
        // the row takes its content height.
        val heightSpec = if (layoutHeight > 0) {
            View.MeasureSpec.makeMeasureSpec(layoutHeight, View.MeasureSpec.EXACTLY)
        } else {
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        }

        layout.measure(widthSpec, heightSpec)
        val measuredSize = intArrayOf(layout.measuredWidth, layout.measuredHeight)
        indicatorSize = measuredSize[1]
        visibility = View.INVISIBLE
    }

    override fun setupLayout(pdfView: PDFView) {
        val drawable: Drawable?
        val rule: Int
        // Because isRightToLeft is false, a vertical swipe places the label on the right edge and
        // a horizontal swipe places it on the bottom edge.
        if (pdfView.isSwipeVertical) {
            if (isRightToLeft) {
                drawable = ContextCompat.getDrawable(context, R.drawable.pdf_indicator_left)
                rule = RelativeLayout.ALIGN_PARENT_LEFT
            } else {
                drawable = ContextCompat.getDrawable(context, 2131231977)
                rule = RelativeLayout.ALIGN_PARENT_RIGHT
            }
        } else {
            if (isRightToLeft) {
                drawable = ContextCompat.getDrawable(context, R.drawable.pdf_indicator_top)
                rule = RelativeLayout.ALIGN_PARENT_TOP
            } else {
                drawable = ContextCompat.getDrawable(context, R.drawable.pdf_indicator_bottom)
                rule = RelativeLayout.ALIGN_PARENT_BOTTOM
            }
        }
        background = drawable
        val params = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.addRule(rule)
        pdfView.addView(this, params)
        // pdfView is not stored yet, so the label's total falls back to the page number and the
        // label reads "1/1".
        setPageNum(1)
        visibility = View.VISIBLE
        this.pdfView = pdfView
    }

    override fun setScroll(position: Float) {
        if (visibility == View.VISIBLE) {
            handler.removeCallbacks(hideRunnable)
        } else {
            scrollListener?.invoke(true)
            visibility = View.VISIBLE
        }
        // This needs a view attached by setupLayout. For example, a position of 0.5 on an
        // 800-pixel-tall vertical view calls setPosition(400).
        val pdfViewSize = if (pdfView!!.isSwipeVertical) pdfView!!.height else pdfView!!.width
        setPosition(pdfViewSize * position)
    }

    override fun setPageNum(pageNum: Int) {
        // With no view attached, the page number is used as the total.
        val textPage = "$pageNum/" + (pdfView?.pageCount ?: pageNum)
        binding.label.text = textPage
    }

    fun setTextColor(color: Int) {
        binding.label.setTextColor(color)
    }

    fun setTextSize(size: Int) {
        binding.label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size.toFloat())
    }

    private fun setPosition(pos: Float) {
        // Infinite or NaN positions are dropped, and the label stays where it is.
        if (pos.isInfinite() || pos.isNaN()) {
            return
        } else {
            val pdfViewSize = if (pdfView!!.isSwipeVertical) pdfView!!.height else pdfView!!.width

            // Keep the indicator inside the PDF view
            var realPos = pos - scrollOffset
            // For example, with a 1000-pixel view and a 100-pixel label, 950 is clamped to 900 and
            // -20 is clamped to 0.
            if (realPos < 0.0F) {
                realPos = 0.0F
            } else if (realPos > pdfViewSize - indicatorSize) {
                realPos = pdfViewSize - indicatorSize.toFloat()
            }

            if (pdfView!!.isSwipeVertical) {
                setY(realPos)
            } else {
                x = realPos
            }

            var scroll: Float
            var container: Float
            var scaledSize: Float
            if (pdfView!!.isSwipeVertical) {
                scroll = y + scrollOffset
                container = getHeight().toFloat()
                scaledSize = pdfView!!.height.toFloat()
            } else {
                scroll = x + scrollOffset
                container = getWidth().toFloat()
                scaledSize = pdfView!!.width.toFloat()
            }
            // For example, a scroll of 400 on an 800-pixel view with a 100-pixel label gives 50.
            // The touch handler then sends 50 / 100 = 0.5 to setPositionOffset.
            val realVal = scroll / scaledSize * container
            scrollOffset = realVal
            invalidate()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Drags are handled only once a PDF view with pages is attached and the document does not fit the view.
        // Otherwise the default handling runs.
        if (pdfView != null && pdfView!!.pageCount > 0 && (!pdfView!!.documentFitsView())) {
            return when (event.action) {
                MotionEvent.ACTION_MOVE -> {
                    if (pdfView!!.isSwipeVertical) {
                        setPosition(event.rawY - touchOffset + scrollOffset)
                        // The scrollOffset-to-size ratio is passed on to pdfView.setPositionOffset.
                        pdfView!!.setPositionOffset(scrollOffset / getHeight(), false)
                    } else {
                        setPosition(event.rawX - touchOffset + scrollOffset)
                        pdfView!!.setPositionOffset(scrollOffset / getWidth(), false)
                    }
                    true
                }
                MotionEvent.ACTION_POINTER_DOWN,
                MotionEvent.ACTION_DOWN -> {
                    // Stop any running fling of the PDF view
                    pdfView!!.stopFling()
                    handler.removeCallbacks(hideRunnable)
                    touchOffset = if (pdfView!!.isSwipeVertical) {
                        event.rawY - y
                    } else {
                        event.rawX - x
                    }
                    if (pdfView!!.isSwipeVertical) {
                        // This is the same update as a move, so touching the label moves the
                        // document to match its position.
                        setPosition(event.rawY - touchOffset + scrollOffset)
                        pdfView!!.setPositionOffset(scrollOffset / getHeight(), false)
                    } else {
                        setPosition(event.rawX - touchOffset + scrollOffset)
                        pdfView!!.setPositionOffset(scrollOffset / getWidth(), false)
                    }
                    true
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_POINTER_UP -> {
                    // After one second, hideRunnable runs unless another touch or setScroll
                    // removes it first.
                    handler.postDelayed(hideRunnable, 1000)
                    true
                }
                else -> super.onTouchEvent(event)
            }
        } else {
            return super.onTouchEvent(event)
        }
    }
}
