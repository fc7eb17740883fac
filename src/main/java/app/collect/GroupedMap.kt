package app.collect

/** Values grouped under their keys, each group a list from [listSupplier]. */
class GroupedMap {
    lateinit var backingMap: MutableMap<Any?, MutableCollection<Any?>>
    lateinit var listSupplier: ListSupplier
}
