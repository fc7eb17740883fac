/*
 * Steps the window brightness through 31 manual levels plus an optional automatic mode, and shows
 * the result in the gesture player's overlay. The extension function sends left-half drags to it
 * with automatic mode allowed.
 */
package app.media3

import app.base.BaseActivity
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.file.GesturePlayerView

class BrightnessController(val activity: BaseActivity<*, *>) {

    /**
     * -1 means automatic, which is the system brightness; 0 to 30 are manual levels.
     */
    var level = -1

    fun adjustBrightness(increase: Boolean, allowAuto: Boolean, listener: PlayerErrorHelper) {
        val newLevel = if (increase) level + 1 else level - 1
        // Stepping below 0 falls back to automatic only when allowAuto is set; otherwise a step
        // outside 0..30 leaves the level unchanged.
        if (allowAuto && newLevel < 0) {
            level = -1
        } else if (newLevel in 0..30) {
            level = newLevel
        }

        if (level == -1 && allowAuto) {
            val attrs = activity.window.attributes
            attrs.screenBrightness = -1f
            activity.window.attributes = attrs
        } else if (level != -1) {
            // Squared so that the low levels change the brightness in finer steps
            val factor = level * 0.031200000000000002 + 0.064
            val attrs = activity.window.attributes
            attrs.screenBrightness = (factor * factor).toFloat()
            activity.window.attributes = attrs
        }

        val l = level
        val gpv = listener.playerView
        gpv.setIconVolume(false)
        val tvHighlight = gpv.highlightView
        if (l == -1 && allowAuto) {
            tvHighlight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_brightness_auto, 0, 0, 0)
            gpv.setCustomErrorMessage("")
        } else {
            tvHighlight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_brightness_manual, 0, 0, 0)
            val text = " $l"
            gpv.setCustomErrorMessage(text)
        }
    }
}

/** Drags on the left half of this player step [control]'s brightness up or down. */
fun GesturePlayerView.setBrightnessControl(control: BrightnessController) {
    val helper = PlayerErrorHelper(this)
    dragStepListener = { leftHalf, up ->
        if (leftHalf) control.adjustBrightness(up, true, helper)
    }
}
