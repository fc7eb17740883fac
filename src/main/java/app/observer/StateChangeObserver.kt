package app.observer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.savedstate.SavedStateController

/**
 * Follows the owner of a [SavedStateController] (kind 2): state may be saved from ON_START on,
 * and not after ON_STOP.
 */
class StateChangeObserver(private val controller: SavedStateController, private val kind: Int) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            controller.enabled = true
        } else if (event == Lifecycle.Event.ON_STOP) {
            controller.enabled = false
        }
    }
}
