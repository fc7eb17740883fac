package app.collect

/** Makes a new list for each group of a grouped map. */
class ListSupplier : () -> MutableList<Any?> {
    override fun invoke(): MutableList<Any?> = ArrayList()
}
