/*
 * Base holder whose unbind does nothing; the two-argument constructor ignores flags.
 */
package app.list

import androidx.viewbinding.ViewBinding

abstract class BaseBindingHolder(binding: ViewBinding) : BindingViewHolder(binding), BindableHolder {

    constructor(binding: ViewBinding, flags: Int) : this(binding)

    override fun unbind() = Unit
}
