package com.tools.web.hi.browser.ui.translate.camera

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

/**
 * Shows the captured or picked photo; [bmp] is the bitmap it shows, and a tap on it runs the
 * callback set with [setTouchLabelCallback] (the screen then reads the text on it).
 */
class NoteImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AppCompatImageView(context, attrs, defStyle) {
    var bmp: Bitmap? = null
        private set

    private var touchLabelCallback: (() -> Unit)? = null

    fun setTouchLabelCallback(callback: () -> Unit) {
        touchLabelCallback = callback
    }

    override fun setImageBitmap(bm: Bitmap?) {
        bmp = bm
        super.setImageBitmap(bm)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && bmp != null) {
            touchLabelCallback?.invoke()
            performClick()
        }
        return bmp != null || super.onTouchEvent(event)
    }
}
