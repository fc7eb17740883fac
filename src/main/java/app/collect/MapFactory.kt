package app.collect

/** Makes the empty map that a grouped map keeps its groups in. */
interface MapFactory {
    fun createMap(): MutableMap<Any?, MutableCollection<Any?>>
}
