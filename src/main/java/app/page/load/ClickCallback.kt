package app.page.load

class ClickCallback(
    val owner: ConfirmViewModel,
    val kind: Int,
) : (Any?) -> Unit {

    /**
     * Kind 0 forwards to the owner. Any other kind asks the owner's page to remove the owner's row,
     * only when that page is a VideoListFragment, and otherwise does nothing.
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
                    fragment.pendingRemoval = owner
                    fragment.refreshTrigger.post(Unit)
                }
            }
        }
    }

}
