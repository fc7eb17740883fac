package views

import android.view.View
import android.view.ViewGroup

/** Finds a view by id at or below a root, as the hand-written bindings look up their views. */
object ViewLookup {
    /** The view with [id] among the children of [root] (depth first), or null. */
    @JvmStatic
    fun findById(id: Int, root: View): View? {
        if (root !is ViewGroup) return null
        for (i in 0 until root.childCount) {
            val found = root.getChildAt(i).findViewById<View>(id)
            if (found != null) return found
        }
        return null
    }

    @JvmStatic
    fun findChild(id: Int, root: View): View? = findById(id, root)
}
