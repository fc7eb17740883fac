package app.deps

/** A value built on first [get] and kept. */
class LazyRef(private val create: () -> Any?) {
    private val value by lazy(create)

    fun get(): Any? = value
}
