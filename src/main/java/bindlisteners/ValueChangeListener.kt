package bindlisteners

import androidx.databinding.InverseBindingListener

/** A two-way bound view changed its value; the binding hands the change to [onValueChanged]. */
interface ValueChangeListener : InverseBindingListener {
    fun onValueChanged()

    override fun onChange() = onValueChanged()
}
