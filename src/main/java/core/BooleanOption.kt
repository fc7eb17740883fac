package core

/** A setting that is on or off, with [value] as its default. */
class BooleanOption(@JvmField val value: Boolean)
