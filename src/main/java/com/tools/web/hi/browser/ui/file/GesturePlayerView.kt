package com.tools.web.hi.browser.ui.file

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.media3.ui.PlayerView
import com.tools.web.hi.browser.R

/**
 * The file browser's player view. It can be locked, which hides the controls and keeps touches
 * from reaching them, and shows an icon over the video while an error code is shown. A vertical
 * drag is handed to [dragStepListener] in steps of a thirtieth of the view's height.
 */
class GesturePlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : PlayerView(context, attrs, defStyleAttr) {

    /** True while a pause asked for by the user must not be undone by a play-state callback. */
    var restorePlayState: Boolean = false

    var isLocked: Boolean = false

    /** Told of each drag step: whether it is on the left half of the view, and whether it goes up. */
    var dragStepListener: ((leftHalf: Boolean, up: Boolean) -> Unit)? = null

    /** The text over the video that shows a level while it is being changed. */
    val highlightView: TextView
        get() = findViewById<TextView>(androidx.media3.ui.R.id.exo_error_message)!!

    private var dragged = false

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        private var travelled = 0f

        override fun onDown(e: MotionEvent): Boolean {
            travelled = 0f
            dragged = false
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            val listener = dragStepListener
            if (e1 == null || listener == null || Math.abs(distanceY) <= Math.abs(distanceX)) return false
            dragged = true
            // distanceY is positive while the finger moves up.
            travelled += distanceY
            val step = maxOf(height / 30f, 1f)
            while (Math.abs(travelled) >= step) {
                val up = travelled > 0
                travelled -= if (up) step else -step
                listener(e1.x < width / 2f, up)
            }
            return true
        }
    })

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
        gestures.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP && dragged) {
            // The level stays on screen for a second after the drag, and the tap that ends a drag
            // does not toggle the controls.
            removeCallbacks(hideRunnable)
            postDelayed(hideRunnable, 1000)
            dragged = false
            return true
        }
        return super.onTouchEvent(event)
    }
}
