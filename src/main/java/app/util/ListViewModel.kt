package app.util

/** A list screen's model; [source] is the data it lists. */
class ListViewModel(@JvmField val source: Any)
