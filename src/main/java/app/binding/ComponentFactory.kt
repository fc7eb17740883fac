package app.binding

import androidx.databinding.ViewDataBinding
import java.lang.ref.ReferenceQueue

/** Makes the listener a binding uses for one kind of observed value in its field [index]. */
interface ComponentFactory {
    fun createReference(binding: ViewDataBinding, index: Int, queue: ReferenceQueue<*>?): ReferenceResult
}
