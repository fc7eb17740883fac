package za

/**
 * The tab switcher header's actions: kind 0 shows the normal tabs, any other kind the private
 * ones. The mode the header shows and the list's mode switch together, then the list is reloaded.
 */
class ListCallback(private val viewModel: TabListViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val private = kind != 0
        viewModel.selectionMode.value = private
        viewModel.privateMode.value = private
        viewModel.loadTabs()
    }
}
