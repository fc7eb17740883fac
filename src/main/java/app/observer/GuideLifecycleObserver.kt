package app.observer

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.guide.GuideState
import kotlin.jvm.internal.Ref

/**
 * Follows the screen [activity] that shows a tap-target guide (kind 1: the web page's download
 * hint): when the screen is destroyed the guide is closed and forgotten, and this observer, which
 * [holder] holds, leaves the screen's lifecycle.
 */
class GuideLifecycleObserver(
    @JvmField val kind: Int,
    @JvmField val activity: FragmentActivity,
    @JvmField val holder: Ref.ObjectRef<Any?>,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_DESTROY) return
        GuideState.currentGuide?.let { if (it.isVisible) it.dismiss(false) }
        GuideState.currentGuide = null
        activity.lifecycle.removeObserver(this)
        holder.element = null
    }
}
