package x7

/** Supplies a lazily built component; get builds or returns it. */
interface b_2 {
    fun get(): Any
}
