/*
 * Adds nothing to BaseBindingHolder; it is the abstract base that ItemClickBinder extends.
 */
package app.translate

import androidx.viewbinding.ViewBinding
import app.list.BaseBindingHolder

abstract class BindingViewHolder(binding: ViewBinding) : BaseBindingHolder(binding)
