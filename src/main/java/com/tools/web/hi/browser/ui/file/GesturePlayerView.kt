package com.tools.web.hi.browser.ui.file

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.media3.ui.PlayerView
import com.tools.web.hi.browser.R

/**
 * The file browser's player view. It can be locked, which hides the controls and keeps touches
 * from reaching them, and shows an icon over the video while an error code is shown.
 */
class GesturePlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : PlayerView(context, attrs, defStyleAttr) {

    /** True while a pause asked for by the user must not be undone by a play-state callback. */
    var restorePlayState: Boolean = false

    var isLocked: Boolean = false
        private set

    /** Clears the error message and its icon. */
    val hideRunnable = Runnable {
        setCustomErrorMessage(null)
        setIconVolume(false)
    }

    private val icon = ImageView(context).apply {
        setImageResource(R.drawable.ic_volume_off)
        visibility = View.GONE
    }

    init {
        overlayFrameLayout?.addView(icon, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setLock(locked: Boolean) {
        isLocked = locked
        useController = !locked
        if (locked) hideController()
    }

    fun setIconVolume(show: Boolean) {
        icon.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A locked player takes the touch and does nothing with it.
        if (isLocked) return true
        return super.onTouchEvent(event)
    }
}
