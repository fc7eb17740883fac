package app.list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView

import androidx.viewbinding.ViewBinding

open class BindingViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root),
        LifecycleOwner, ApplicationState {

    // The registry in state: LoadMoreAdapter and ChatAdapter drive it through this name.
    var lifecycleRegistry: LifecycleRegistry?
        get() = state.lifecycleRegistry
        set(value) { state.lifecycleRegistry = value }

    val state = ViewState()

    /**
     * Final, so subclasses cannot skip clearing the per-holder state.
     */
    final override fun clearState() {
        state.clear()
    }

    /**
     * The lifecycle is
     * state.lifecycleRegistry, which the adapters drive.
     */
    final override val lifecycle: Lifecycle
        get() = state.lifecycleRegistry
            ?: LifecycleRegistry(this).also { state.lifecycleRegistry = it }
}
