package app.binding

import androidx.databinding.ViewDataBinding
import java.lang.ref.ReferenceQueue

/** Listens, for [binding], to the observable value in its field [localFieldId], through [reference]. */
class ReferenceHolder(binding: ViewDataBinding, localFieldId: Int, queue: ReferenceQueue<*>?) {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val reference = ReferenceResult(binding, localFieldId, queue as ReferenceQueue<in ViewDataBinding>?)
}
