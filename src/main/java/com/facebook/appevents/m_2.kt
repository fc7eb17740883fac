package com.facebook.appevents

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.lifecycle.LifecycleObserverAdapter
import com.airbnb.lottie.LottieAnimationView

/**
 * The app's animation helpers, which the shrinker moved into this package under this name: they
 * start and stop Lottie views and tie animators to a lifecycle (paused with it, cancelled when it
 * is destroyed, through LifecycleObserverAdapter).
 */
object m_2 {
    /** The ad requests' cached "nometa" decision (AdRequestUtils): null until first worked out. */
    @JvmField
    var u: Boolean? = null

    /** Starts the Lottie animation from its beginning. */
    @JvmStatic
    fun r(view: LottieAnimationView) {
        view.playAnimation()
    }

    /** Stops the Lottie animation where it is. */
    @JvmStatic
    fun f(view: LottieAnimationView) {
        view.cancelAnimation()
    }

    /** Pauses and resumes the animator with the lifecycle, and cancels it when the lifecycle ends. */
    @JvmStatic
    fun a(animator: ObjectAnimator, lifecycle: Lifecycle) {
        lifecycle.addObserver(LifecycleObserverAdapter(animator, 1))
    }

    @JvmStatic
    fun a(animator: ObjectAnimator, owner: LifecycleOwner) {
        a(animator, owner.lifecycle)
    }

    /** The same for an animator set. */
    @JvmStatic
    fun a(set: AnimatorSet, lifecycle: Lifecycle) {
        lifecycle.addObserver(LifecycleObserverAdapter(set, 2))
    }

    /** Cancels the animator after dropping its listeners, so no end callback runs. */
    @JvmStatic
    fun t(animator: ObjectAnimator) {
        animator.removeAllUpdateListeners()
        animator.removeAllListeners()
        animator.cancel()
    }

    /** Cancels the animator set after dropping its listeners. */
    @JvmStatic
    fun s(set: AnimatorSet) {
        set.removeAllListeners()
        set.cancel()
    }
}
