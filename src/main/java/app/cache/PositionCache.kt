package app.cache

import android.util.SparseArray

/** Values kept by adapter position (for one [kind] of use). */
class PositionCache(val kind: Int = 0) {
    private val values = SparseArray<Any>()

    /** The index of [position] in the cache, or a negative number when none is kept. */
    fun getIndex(position: Int): Int = values.indexOfKey(position)

    fun getValue(index: Int): Any? = values.valueAt(index)

    fun put(position: Int, value: Any) = values.put(position, value)

    fun clear() = values.clear()
}
