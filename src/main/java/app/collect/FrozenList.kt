package app.collect

/** A list that cannot change once made. */
open class FrozenList(items: Collection<*>) : AbstractList<Any?>() {
    private val items: Array<Any?> = items.toTypedArray()

    override val size: Int get() = items.size
    override fun get(index: Int): Any? = items[index]

    companion object {
        /** The same list when it is already frozen, else a frozen copy. */
        @JvmStatic
        fun copyOf(items: Collection<*>): FrozenList = items as? FrozenList ?: ArrayFrozenList(items)
    }
}
