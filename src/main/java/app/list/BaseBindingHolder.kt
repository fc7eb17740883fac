package app.list

import androidx.viewbinding.ViewBinding as EventListener

abstract class BaseBindingHolder(binding: EventListener) : BindingViewHolder(binding), BindableHolder {

    /**
     * flags is ignored, so this behaves exactly like the primary constructor.
     */
    constructor(binding: EventListener, flags: Int) : this(binding)

    /**
     * Nothing to release by default.
     */
    override fun unbind() = Unit
}
