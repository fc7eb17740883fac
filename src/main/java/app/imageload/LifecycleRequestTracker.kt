/*
 * Bridges an AndroidX lifecycle to the image library's listener interface: the constructor
 * registers the tracker as an observer, each start, stop or destroy callback fans out to the
 * listeners present at that moment, and addListener replays the current state at once.
 */
package app.imageload

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.util.Collections
import java.util.WeakHashMap
import com.bumptech.glide.manager.Lifecycle as ImageLifecycle
import com.bumptech.glide.manager.LifecycleListener

/**
 * The image loader's lifecycle for a screen: tells its listeners when [lifecycle] starts, stops
 * and is destroyed. A listener added late hears the state the lifecycle is already in.
 */
class LifecycleRequestTracker(private val lifecycle: Lifecycle) : ImageLifecycle, DefaultLifecycleObserver {

    /**
     * Listeners are held weakly, so one that nothing else references drops out without a call to
     * removeListener.
     */
    private val listeners: MutableSet<LifecycleListener> = Collections.newSetFromMap(WeakHashMap())

    init {
        lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        // Iterates a copy, so a listener may add or remove listeners during its callback without
        // breaking the loop.
        for (listener in listeners.toList()) listener.onStart()
    }

    override fun onStop(owner: LifecycleOwner) {
        for (listener in listeners.toList()) listener.onStop()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        for (listener in listeners.toList()) listener.onDestroy()
        // Detaches after the final event, so the lifecycle stops referencing this tracker.
        owner.lifecycle.removeObserver(this)
    }

    override fun addListener(listener: LifecycleListener) {
        listeners.add(listener)
        when {
            lifecycle.currentState == Lifecycle.State.DESTROYED -> listener.onDestroy()
            lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) -> listener.onStart()
            else -> listener.onStop()
        }
    }

    override fun removeListener(listener: LifecycleListener) {
        listeners.remove(listener)
    }
}
