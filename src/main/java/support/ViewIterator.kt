package support

import android.view.View
import android.view.ViewGroup

/** Walks the direct children of a ViewGroup in order. */
class ViewIterator(private val group: ViewGroup, @Suppress("UNUSED_PARAMETER") kind: Int) : Iterator<View> {

    private var index = 0

    override fun hasNext(): Boolean = index < group.childCount

    override fun next(): View {
        if (!hasNext()) throw NoSuchElementException()
        return group.getChildAt(index++)
    }
}
