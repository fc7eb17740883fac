package app.util6

import java.lang.ref.SoftReference

/** A value held softly: made again by [resolve] once the memory it held has been reclaimed. */
class LazyValue {
    @Volatile
    @JvmField
    var reference: SoftReference<Any?> = SoftReference(null)

    /** The value held, or the one [factory] makes (kept for next time) when none is held. */
    @Synchronized
    fun resolve(factory: () -> Any?): Any? {
        reference.get()?.let { return it }
        val value = factory()
        reference = SoftReference(value)
        return value
    }
}
