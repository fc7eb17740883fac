package app.model

/** A tile of the navigation grid (item_navigation_view): its kind, name and picture address. */
class GridItem(val type: Int, val name: String, val imageUrl: String? = null) {

    /** True when the tile has a picture to load; otherwise it shows the name's initial. */
    fun hasImage(): Boolean = !imageUrl.isNullOrEmpty()
}
