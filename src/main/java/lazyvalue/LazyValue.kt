package lazyvalue

/**
 * A value made once, on first [get], by [factory]. [mode] 0 makes it without locking; any other
 * mode makes it under a lock, so threads racing on the first get all see one value.
 */
class LazyValue(@JvmField val mode: Int, private val factory: () -> Any?) {

    private val lazyValue: Lazy<Any?> =
        if (mode == 0) lazy(LazyThreadSafetyMode.NONE, factory) else lazy(LazyThreadSafetyMode.SYNCHRONIZED, factory)

    fun get(): Any? = lazyValue.value
}
