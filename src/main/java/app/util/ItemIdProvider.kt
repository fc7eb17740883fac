package app.util

/** Gives the view type of the item at [position] of [list]. */
interface ItemIdProvider {
    fun getItemIdAt(position: Int, list: List<*>): Int
}
