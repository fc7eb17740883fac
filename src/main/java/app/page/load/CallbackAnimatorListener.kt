/*
 * Routes an animator's end, start and cancel callbacks to one behaviour chosen by the kind number
 * that comes with the target object, and casts the target to the type that behaviour expects. Most
 * behaviours reset or clear state that the target keeps while an animation runs. Some reach
 * library fields and methods that are not public through reflection, and others start follow-up
 * work such as a tint, a restart or a repeating pulse. If the target has the wrong type for its
 * kind, the cast throws a ClassCastException when the callback fires.
 */
package app.page.load

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import androidx.appcompat.widget.ActionBarOverlayLayout
import androidx.lifecycle.lifecycleScope
import app.coroutines.Coroutines
import androidx.core.graphics.drawable.DrawableCompat
import app.countdown.CountDownHandler
import app.data.CallbackHub
import app.drawable.StatefulDrawable
import app.event.EventMetadata
import app.fab.FabTranslation
import app.holder.CodecCallbacks
import app.indicator.IndicatorAnimator
import app.lifecycle.LifecycleObserverAdapter
import app.news.PulseAnimationLoop
import app.player.PlayerHost
import app.slider.SliderAnimation
import app.state.TintCallback
import app.ui.binding.WebPageBinding3
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.transformation.ExpandableTransformationBehavior
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.news.NewsDetailActivity
import com.tp.adx.sdk.ui.views.CountDownAnimiView

/**
 * Animator listener whose behaviour is selected by [kind].
 */
class CallbackAnimatorListener(
    private val target: Any,
    private val kind: Int
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            // VisibilityObserver attaches kind 0 to the play animation when the like animation
            // starts, and at the end false is passed to the holder's playing value through k.
            0 -> (target as MediaViewHolder).playing.k(false)
            // Drops the behaviour's private reference to the animator that just finished.
            1 -> setPrivate(target, HideBottomViewOnScrollBehavior::class.java, "currentAnimator", null)
            2 -> {
                val sheet = target as BottomSheetBehavior<*>
                // State 5 is the hidden state in both sheet behaviours, and it is set through the
                // private setter rather than the public setState.
                setStateInternal(sheet, BottomSheetBehavior::class.java, 5)
                // The sheet view is held weakly and may already be gone, so layout is requested
                // only while the reference and its view both exist.
                val ref = getPrivate(sheet, BottomSheetBehavior::class.java, "viewRef") as java.lang.ref.WeakReference<*>?
                if (ref != null && ref.get() != null) {
                    (ref.get() as View).requestLayout()
                }
            }
            3 -> {
                val player = target as EventMetadata
                player.onAnimationEnded()
                // The listener removes itself, so this kind fires once even if the animator is
                // started again.
                animation.removeListener(this)
            }
            4 -> {
                val drawer = target as StatefulDrawable
                // The callback list is copied first, so a callback can change the drawable's list
                // during the loop without breaking the iteration.
                ArrayList(drawer.tintCallbacks).forEach { item ->
                    val colorList = (item as TintCallback).host.tintColors
                    // Hosts without a tint list are skipped, and when several hosts have one, the
                    // last host's list wins.
                    if (colorList != null) {
                        DrawableCompat.setTintList(drawer, colorList)
                    }
                }
            }
            5 -> {
                val nav = target as IndicatorAnimator
                // Undoes what onAnimationStart set for kind 5: state 2 goes back to 0 and the
                // stored animator is cleared.
                nav.animState = 0
                nav.currentAnimator = null
            }
            6 -> {
                val callbacks = target as CodecCallbacks
                // Clears the reference only when the stored animator is this one, so a newer
                // animator stored in its place is kept.
                if (callbacks.target as ValueAnimator? === animation) {
                    callbacks.target = null
                }
            }
            7 -> {
                val fab = target as FabTranslation
                // Returns the view to zero translation and the progress to zero once the
                // translation finishes.
                fab.view.setTranslationY(0f)
                fab.updateProgress(0f)
            }
            8 -> {
                val call = target as CallbackHub
                (call.second as PlayerHost).onAnimationComplete()
            }
            9 -> {
                super.onAnimationEnd(animation)
                val anim = target as CountDownAnimiView
                val callback: Any? = anim.B
                // The finish callback runs only when a handler is set, and the view becomes
                // clickable again in either case.
                if (callback != null) {
                    (callback as CountDownHandler).listener.onFinish()
                }
                anim.isClickable = true
            }
            10 -> {
                val sheet = target as SideSheetBehavior<*>
                // The same hidden-state step as kind 2, applied to a side sheet.
                setStateInternal(sheet, SideSheetBehavior::class.java, 5)
                val ref = getPrivate(sheet, SideSheetBehavior::class.java, "viewRef") as java.lang.ref.WeakReference<*>?
                if (ref != null && ref.get() != null) {
                    (ref.get() as View).requestLayout()
                }
            }
            11 -> {
                val slider = target as SliderAnimation
                // Prepares the slider again and restarts its animator after each end.
                slider.prepare()
                slider.animator.start()
            }
            // Drops the behaviour's private reference to the finished animation.
            12 -> setPrivate(target, ExpandableTransformationBehavior::class.java, "currentAnimation", null)
            13 -> {
                // onAnimationCancel handles kind 13 too, so the top-bar animator and the fling
                // flag are cleared whether the animation ends or is cancelled.
                val layout = target as ActionBarOverlayLayout
                setPrivate(layout, ActionBarOverlayLayout::class.java, "mCurrentActionBarTopAnimator", null)
                setPrivate(layout, ActionBarOverlayLayout::class.java, "mAnimatingForFling", false)
            }
            else -> {
                val detailActivity = target as NewsDetailActivity
                // Nothing is built once the activity is being destroyed or is finishing, so no
                // animator or job gets attached to a screen that is going away.
                if (!detailActivity.isDestroyedOrFinishing()) {
                    detailActivity.loadingAnimator =
                        AnimatorInflater.loadAnimator(detailActivity, R.animator.anim_loading_pulse)
                            as AnimatorSet
                    (detailActivity.binding!! as WebPageBinding3).button.let {
                        // The pulse animates the page binding's button, and the observer ties the
                        // animator to the activity's lifecycle.
                        detailActivity.loadingAnimator!!.setTarget(it)
                        detailActivity.lifecycle?.addObserver(
                            LifecycleObserverAdapter(
                                detailActivity.loadingAnimator!!,
                                2
                            )
                        )
                    }
                    // The pulse starts 300 ms after this animation ends. Its loop job is stored on
                    // the activity and runs in lifecycleScope, so it is cancelled with that
                    // lifecycle.
                    detailActivity.loadingAnimator!!.startDelay = 300L
                    detailActivity.loadingAnimator!!.start()

                    detailActivity.loadingJob = Coroutines.launch(
                        detailActivity.lifecycleScope,
                        null,
                        null,
                        PulseAnimationLoop(detailActivity.loadingAnimator!!, null),
                        3
                    )
                }
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            // At start, each host's tint list is resolved to the one color for the host's current
            // state set, falling back to the default color. The full list is applied at the end.
            4 -> {
                val drawer = target as StatefulDrawable
                ArrayList(drawer.tintCallbacks).forEach { item ->
                    val view = (item as TintCallback).host
                    val colorList = view.tintColors
                    if (colorList != null) {
                        DrawableCompat.setTint(drawer, colorList.getColorForState(view.stateSet, colorList.defaultColor))
                    }
                }
            }
            5 -> {
                val nav = target as IndicatorAnimator
                // Notifies the state listener with 0 before setting animState to 2 and storing the
                // animator, both of which onAnimationEnd undoes.
                nav.stateListener.onStateChanged(0, false)
                nav.animState = 2
                nav.currentAnimator = animation
            }
            else -> super.onAnimationStart(animation)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            // For kind 13, cancel clears the same two fields as end does; every other kind uses
            // the default behaviour.
            13 -> {
                val layout = target as ActionBarOverlayLayout
                setPrivate(layout, ActionBarOverlayLayout::class.java, "mCurrentActionBarTopAnimator", null)
                setPrivate(layout, ActionBarOverlayLayout::class.java, "mAnimatingForFling", false)
            }
            else -> super.onAnimationCancel(animation)
        }
    }

    private companion object {
        // The library keeps these animation fields and this state setter to itself; its own end
        // callback reaches them where they are declared.
        fun field(owner: Class<*>, name: String) = owner.getDeclaredField(name).apply { isAccessible = true }

        fun getPrivate(target: Any, owner: Class<*>, name: String): Any? = field(owner, name).get(target)

        fun setPrivate(target: Any, owner: Class<*>, name: String, value: Any?) = field(owner, name).set(target, value)

        fun setStateInternal(target: Any, owner: Class<*>, state: Int) {
            // The primitive int type is needed so the lookup matches the int parameter of
            // setStateInternal declared on owner.
            owner.getDeclaredMethod("setStateInternal", Int::class.javaPrimitiveType)
                .apply { isAccessible = true }
                .invoke(target, state)
        }
    }
}
