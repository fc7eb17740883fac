package app.list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView

import androidx.viewbinding.ViewBinding as EventListener

open class BindingViewHolder(val binding: EventListener) : RecyclerView.ViewHolder(binding.root),
        LifecycleOwner, ApplicationState {

    var lifecycleRegistry: LifecycleRegistry? = null

    val state = ViewState()

    /**
     * Final, so subclasses cannot skip clearing the per-holder state.
     */
    final override fun clearState() {
        state.clear()
    }

    /**
     * The registry is created on first access and cached. It is separate from
     * state.lifecycleRegistry, which the adapters drive.
     */
    final override val lifecycle: Lifecycle
        get() = lifecycleRegistry ?: LifecycleRegistry(this)
                .also { lifecycleRegistry = it }
}
