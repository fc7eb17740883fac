package app.flags

import android.util.SparseBooleanArray

/** A frozen set of int flags, built by adding keys one at a time. */
class Flags(private val flags: SparseBooleanArray) {
    fun contains(flag: Int): Boolean = flags.get(flag)

    fun size(): Int = flags.size()
}
