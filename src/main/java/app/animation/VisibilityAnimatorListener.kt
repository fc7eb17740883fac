/*
 * Drives a visibility change from an animator's lifecycle for one of three kinds of target: a
 * plain view, an animation host and an init activity. The private mode value picks which branch
 * each callback takes and which cast the typed accessors make. For a view, it is shown at start
 * and hidden at end, as the flag asks. For a host, start marks it as animating and end clears
 * that; a cancel in between keeps it shown. For an activity, the end runs a flag task once the
 * activity is resumed.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.launch.InitActivityFlagTask
import com.tools.web.hi.browser.ui.init.InitActivity

/**
 * The target is stored untyped, so it must match the mode; a mismatch fails with a
 * ClassCastException in the first callback that casts it.
 */
class VisibilityAnimatorListener private constructor(
    private val mode: Int,
    private val target: Any,
    private var visible: Boolean
) : AnimatorListenerAdapter() {

    // Mode constructors
    constructor(view: View, visible: Boolean) : this(MODE_VIEW, view, visible)
    /**
     * Host mode always starts with the flag false, and only onAnimationCancel sets it to true.
     */
    constructor(downloadTab: VisibilityAnimationHost) : this(MODE_DOWNLOAD_TAB, downloadTab, false)
    constructor(
        activity: InitActivity,
        visible: Boolean
    ) : this(MODE_INIT_ACTIVITY, activity, visible)

    override fun onAnimationStart(animation: Animator) {
        when (mode) {
            MODE_VIEW -> if (visible) view().visibility = View.VISIBLE
            MODE_DOWNLOAD_TAB -> {
                val tab = downloadTab()
                // Shows the target, records the running state and animator, then resets the flag
                // so a cancel from an earlier run does not carry over.
                tab.visibilityTarget.applyVisibility(View.VISIBLE, false)
                tab.animationState = 1
                tab.currentAnimator = animation
                visible = false
            }

            else -> super.onAnimationStart(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            // INVISIBLE, unlike GONE, keeps the view's layout space while it is hidden.
            MODE_VIEW -> if (!visible) {
                view().visibility = View.INVISIBLE
            }

            MODE_DOWNLOAD_TAB -> {
                val tab = downloadTab()
                tab.animationState = 0
                tab.currentAnimator = null
                // Android calls onAnimationEnd after onAnimationCancel, so a canceled run reaches
                // here with the flag true and the target stays visible.
                if (!visible) {
                    tab.visibilityTarget.applyVisibility(View.INVISIBLE, false)
                }
            }

            else -> {
                super.onAnimationEnd(animation)
                val activity = activity()
                // A destroyed or finishing activity is skipped, and a live one defers the task
                // until it is resumed.
                if (!activity.isDestroyedOrFinishing) {
                    activity.runWhenResumed { InitActivityFlagTask(activity, visible, 2).invoke() }
                }
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when (mode) {
            MODE_VIEW -> super.onAnimationCancel(animation)
            // Only host mode reacts to a cancel, and the flag it sets is read by the
            // onAnimationEnd that follows.
            MODE_DOWNLOAD_TAB -> visible = true
            else -> super.onAnimationCancel(animation)
        }
    }

    // --- Typed accessors ---

    private fun view() = target as View
    private fun downloadTab() = target as VisibilityAnimationHost
    private fun activity() = target as InitActivity

    /**
     * Every when has an else branch, and in practice that branch handles MODE_INIT_ACTIVITY.
     */
    private companion object {
        const val MODE_VIEW = 1
        const val MODE_DOWNLOAD_TAB = 0
        const val MODE_INIT_ACTIVITY = 2
    }
}
