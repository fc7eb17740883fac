/*
 * Dims the whole view with 60% black and cuts a transparent, full-width rounded rectangle 51 dp
 * tall, starting at ovalTop, to spotlight a strip. setTopMargin moves the hole and redraws.
 * getOvalBottom returns the hole's lower edge in pixels.
 */
package com.tools.web.hi.browser.ui.home.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class OverlayGuideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint().apply {
        color = Color.argb(153, 0, 0, 0) // 60% opaque black
        style = Paint.Style.FILL
    }

    private val path = Path()

    private var ovalTop: Float = com.facebook.appevents.i_2.l(96)

    fun setTopMargin(top: Float) {
        ovalTop = top
        invalidate()
    }

    fun getOvalBottom(): Float = ovalTop + dpToPx(51f)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // An offscreen layer is needed so CLEAR erases only the dim fill drawn into it, not the
        // window content beneath.
        val save = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)

        // Draw black overlay
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)

        // Cut a transparent oval (pill shape)
        val oval = RectF(0f, ovalTop, width.toFloat(), ovalTop + dpToPx(51f))
        path.reset()
        path.addRoundRect(oval, dpToPx(12f), dpToPx(12f), Path.Direction.CW)
        // The same paint is reused. CLEAR makes the path transparent, and the mode is reset after
        // restoring so the next frame's fill draws normally.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        canvas.drawPath(path, paint)

        canvas.restoreToCount(save)
        paint.xfermode = null
    }

    fun dpToPx(dp: Float): Float {
        // For example, 51 dp at density 3 gives 153 px.
        return dp * resources.displayMetrics.density
    }
}
