package timing

import android.util.SparseArray

/** Times kept by position (for one [kind] of event): indexOfKey, valueAt and put of a SparseArray. */
class TimeMap(val kind: Int = 0) : SparseArray<Any>()
