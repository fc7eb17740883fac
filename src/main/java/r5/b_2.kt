package r5

/** Supplies the executor a Play services task runs its callbacks on. */
interface b_2 {
    fun zza_3(): Any
}
