package app.binding

import androidx.databinding.ViewDataBinding
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

/**
 * How a binding listens to one of its observed values ([localFieldId]): it holds the binding
 * weakly, so a binding nobody keeps can go, and [release] stops the listening.
 */
class ReferenceResult(
    binding: ViewDataBinding,
    @JvmField val localFieldId: Int,
    queue: ReferenceQueue<in ViewDataBinding>?,
) : WeakReference<ViewDataBinding>(binding, queue) {

    /** The value listened to now; null when none. */
    @JvmField
    var target: Any? = null

    /** Stops listening to [target]; true when a value was listened to. */
    fun release(): Boolean {
        val had = target != null
        target = null
        return had
    }
}
