package app.feed

import androidx.databinding.ObservableList
import app.browser.ads.NavigationManager
import app.browser.ads.SiteTitleCache
import app.data.NavigationEntity as UrlItem
import app.home.EntryViewModel

/**
 * Keeps the home page's shortcut entries in step with NavigationManager.navigationItems: any
 * change to that list rebuilds the entries, the same way the page builds them when created.
 */
class NavigationListCallback(private val viewModel: PageListViewModel) :
    ObservableList.OnListChangedCallback<ObservableList<Any?>>() {

    private fun rebuild() {
        val list = ArrayList<EntryViewModel>()
        for (urlItem in NavigationManager.navigationItems) {
            val entry = EntryViewModel(viewModel, urlItem as UrlItem)
            // An empty stored title falls back to the cached site title, if there is one.
            if (entry.entity.title.isNullOrEmpty()) {
                SiteTitleCache.find(entry.entity.url)?.title?.let { entry.title.postValue(it) }
            } else {
                entry.title.postValue(entry.entity.title)
            }
            entry.bindSelection(viewModel.selectionEnabled)
            list.add(entry)
        }
        viewModel.items.setItems(list, false)
    }

    override fun onChanged(sender: ObservableList<Any?>) = rebuild()

    override fun onItemRangeChanged(sender: ObservableList<Any?>, positionStart: Int, itemCount: Int) = rebuild()

    override fun onItemRangeInserted(sender: ObservableList<Any?>, positionStart: Int, itemCount: Int) = rebuild()

    override fun onItemRangeMoved(sender: ObservableList<Any?>, fromPosition: Int, toPosition: Int, itemCount: Int) =
        rebuild()

    override fun onItemRangeRemoved(sender: ObservableList<Any?>, positionStart: Int, itemCount: Int) = rebuild()
}
