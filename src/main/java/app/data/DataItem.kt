package app.data

/** One stored value that [ItemConverter] turns into the text kept in its column. */
class DataItem(@JvmField val value: Any?)
