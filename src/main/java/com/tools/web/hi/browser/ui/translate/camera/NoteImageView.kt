package com.tools.web.hi.browser.ui.translate.camera

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import app.locale.TranslatedBlock

/**
 * Shows the captured or picked photo; [bmp] is the bitmap it shows, with the translated [blocks]
 * drawn over it, each in its box. A tap on a block runs [blockCallback] with it; a tap elsewhere
 * runs the callback set with [setTouchLabelCallback] (the screen then reads the text on it).
 */
class NoteImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AppCompatImageView(context, attrs, defStyle) {
    var bmp: Bitmap? = null
        private set

    private var touchLabelCallback: (() -> Unit)? = null

    var blockCallback: ((TranslatedBlock) -> Unit)? = null

    /** The translated blocks; their boxes are in the bitmap's coordinates. */
    var blocks: List<TranslatedBlock>? = null
        set(value) {
            field = value
            invalidate()
        }

    private val blockPaint = Paint().apply { color = Color.argb(230, 255, 255, 255) }

    fun setTouchLabelCallback(callback: () -> Unit) {
        touchLabelCallback = callback
    }

    override fun setImageBitmap(bm: Bitmap?) {
        bmp = bm
        super.setImageBitmap(bm)
    }

    /** Bitmap to view coordinates: the drawable's scale of the bitmap, the image matrix, the padding. */
    private fun bitmapToView(): Matrix? {
        val bitmap = bmp ?: return null
        val bounds = drawable?.bounds ?: return null
        return Matrix(imageMatrix).apply {
            preScale(bounds.width() / bitmap.width.toFloat(), bounds.height() / bitmap.height.toFloat())
            postTranslate(paddingLeft.toFloat(), paddingTop.toFloat())
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val matrix = bitmapToView() ?: return
        canvas.save()
        canvas.concat(matrix)
        // Each block's translation, laid out to its box's width, centred in the box over a plain background.
        blocks?.forEach {
            canvas.drawRect(it.rect, blockPaint)
            canvas.save()
            canvas.translate(it.rect.left, it.rect.centerY() - it.statusLayoutDst.height / 2f)
            it.statusLayoutDst.draw(canvas)
            canvas.restore()
        }
        canvas.restore()
    }

    private fun blockAt(x: Float, y: Float): TranslatedBlock? {
        val inverse = Matrix()
        if (bitmapToView()?.invert(inverse) != true) return null
        val point = floatArrayOf(x, y).also { inverse.mapPoints(it) }
        return blocks?.lastOrNull { it.rect.contains(point[0], point[1]) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && bmp != null) {
            val block = blockAt(event.x, event.y)
            if (block != null) blockCallback?.invoke(block) else touchLabelCallback?.invoke()
            performClick()
        }
        return bmp != null || super.onTouchEvent(event)
    }
}
