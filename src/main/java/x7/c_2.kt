package x7

/** Holds [n], the store a lazily built component is made over. */
class c_2(@JvmField val n: Any?)
