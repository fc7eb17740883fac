package app.support

/** Entries registered by key, sized for the expected count. */
class Registry(initialCapacity: Int) {
    private val entries = HashMap<Any, Any?>(initialCapacity)
}
