/*
 * Tracks saved-state bookkeeping for a SavedStateRegistryOwner and attaches it exactly once.
 * attach requires the owner's lifecycle to still be INITIALIZED and the controller not yet
 * attached, and each failed check throws IllegalStateException. It then runs onAttach, registers a
 * StateChangeObserver and sets attached.
 */
package app.savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.savedstate.SavedStateRegistryOwner
import app.observer.StateChangeObserver
import app.subtitle.SubtitleHelper
import app.translate.ActionRunner

class SavedStateController(@JvmField val owner: SavedStateRegistryOwner, @JvmField val onAttach: ActionRunner) {
    @JvmField
    val restoreQueue = SubtitleHelper(4)
    @JvmField
    val providers = LinkedHashMap<String?, Any?>()
    @JvmField
    var attached = false
    @JvmField
    var restored = false
    @JvmField
    var savedState: Bundle? = null
    @JvmField
    var enabled = true

    fun attach() {
        val lifecycle = owner.lifecycle
        // The cast throws if the owner's lifecycle is not a LifecycleRegistry.
        check((lifecycle as LifecycleRegistry).currentState == Lifecycle.State.INITIALIZED) { "Restarter must be created only during owner's initialization stage" }
        check(!this.attached) { "SavedStateRegistry was already attached." }
        // onAttach runs before the observer is added and before attached is set, so an exception
        // here leaves the controller unattached.
        this.onAttach()
        owner.lifecycle.addObserver(StateChangeObserver(this, 2))
        this.attached = true
    }
}
