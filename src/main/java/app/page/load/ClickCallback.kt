package app.page.load

class ClickCallback(
    val owner: ConfirmViewModel,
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
                val page = owner.parent
                val fragment = page as? app.page.load.VideoListFragment
                if (fragment != null) {
                    fragment.refreshTrigger.post(Unit)
                }
            }
        }
    }

}
