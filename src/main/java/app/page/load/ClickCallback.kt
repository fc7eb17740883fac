package app.page.load

class ClickCallback(
    val owner: ItemActionHost,
    val kind: Int,
) : (Any?) -> Unit {

    /**
     * Kind 0 forwards to the owner. Any other kind posts a click event only when the owner's page
     * is a VideoListFragment, and otherwise does nothing.
     */
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                owner.onItemClick()
            }
            else -> {
                val page = owner.page
                val fragment = page as? app.page.load.VideoListFragment
                if (fragment != null) {
                    fragment.itemClicks().post(Unit)
                }
            }
        }
    }

}
