package app.download

import kotlin.jvm.internal.Ref

/** A confirmed action: kind 2 runs the callback [ref] holds at that moment (nothing when it is empty). */
class DownloadCallback(private val ref: Ref.ObjectRef<*>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        if (kind == 2) (ref.element as (() -> Any?)?)?.invoke()
    }
}
