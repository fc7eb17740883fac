/*
 * Maps a boolean from one of MediaViewHolder's observable values onto its player views, with the
 * kind number choosing which views. Four kinds switch views between VISIBLE and GONE. Any other
 * kind plays a like or unlike animation, and on a like it attaches a CallbackAnimatorListener that
 * reports back to the holder's playing value when the animation ends.
 */
package app.page.load

import android.view.View
import app.translate.TaskRunner
import com.tools.web.hi.browser.R

/**
 * Observers for MediaViewHolder live data changes.
 */
class VisibilityObserver(
    private val holder: MediaViewHolder,
    private val kind: Int
) : Function1<Boolean, Unit> {

    override fun invoke(visible: Boolean) {
        when (kind) {
            KIND_INFO -> {
                holder.getBinding().mFooterRow.visibility = if (visible) View.VISIBLE else View.GONE
                holder.getBinding().mMoreButton.visibility = if (visible) View.VISIBLE else View.GONE
            }

            KIND_MEDIA -> {
                holder.getBinding().mBackButton.visibility = if (visible) View.VISIBLE else View.GONE
                holder.getBinding().mCoverImage.visibility = if (visible) View.VISIBLE else View.GONE
            }

            KIND_LOADING_VIS -> {
                holder.getBinding().mLoadingAnimation.visibility = if (visible) View.VISIBLE else View.GONE
                // The seek bar is the inverse of the loading animation, so exactly one of the two
                // is visible.
                holder.getBinding().mSeekBar.visibility = if (!visible) View.VISIBLE else View.GONE
            }

            KIND_PLAYING -> {
                holder.getBinding().mPlayAnimation.visibility = if (visible) View.VISIBLE else View.GONE
            }

            else -> {
                // Skipped only when playback is explicitly off; an unset value still animates.
                if (holder.playing.value != false) {
                    val lottieView = holder.getBinding().mPlayAnimation
                    // The holder task is posted to run 300 ms later for both the like and the
                    // unlike animation.
                    holder.getBinding().root.postDelayed(TaskRunner(holder, 2), 300L)
                    if (visible) {
                        lottieView.setAnimation(R.raw.anim_heart_like)
                        // This listener passes false to the playing value when the like animation
                        // ends.
                        lottieView.addAnimatorListener(
                            CallbackAnimatorListener(holder, 0)
                        )
                    } else {
                        // Removing listeners first stops an earlier like listener from firing when
                        // the unlike animation ends.
                        lottieView.removeAllAnimatorListeners()
                        lottieView.setAnimation(R.raw.anim_heart_unlike)
                    }
                    lottieView.playAnimation()
                }
            }
        }
    }

    companion object {
        private const val KIND_INFO = 0
        private const val KIND_MEDIA = 1
        private const val KIND_LOADING_VIS = 2
        private const val KIND_PLAYING = 3
    }
}
