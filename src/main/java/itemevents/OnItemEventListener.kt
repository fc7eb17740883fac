package itemevents

import androidx.recyclerview.widget.RecyclerView

/** The list adapter whose rows report item events. */
typealias EventAdapter = RecyclerView.Adapter<*>

/** Told of an event on the row at [position] of [adapter], showing [item]. */
interface OnItemEventListener {
    fun onItemEvent(adapter: EventAdapter, position: Int, item: Any?)
}
