package app.list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * The per-row state of a BindingViewHolder: the lifecycle the adapters move to STARTED when the
 * row binds. Clearing it destroys that lifecycle, so observers bound to the row stop.
 */
class ViewState : LifecycleOwner {

    var lifecycleRegistry: LifecycleRegistry? = null

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry ?: LifecycleRegistry(this).also { lifecycleRegistry = it }

    fun clear() {
        lifecycleRegistry?.let {
            if (it.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                it.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            }
        }
        lifecycleRegistry = null
    }
}
