package app.action

/** Names an action of a bottom sheet by its kind. */
class SheetAction(@JvmField val kind: Int)
