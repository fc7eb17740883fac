package app.collect

/** A frozen list backed by an array. */
class ArrayFrozenList(items: Collection<*>) : FrozenList(items) {
    companion object {
        @JvmField
        val EMPTY = ArrayFrozenList(emptyList<Any?>())
    }
}
