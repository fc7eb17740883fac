/*
 * Maps a list item to its layout for the many lists that share this one callback. The argument
 * order follows bindingcollectionadapter2's item-bind callback: the ItemBinding to fill, the
 * position, then the item. The type given at construction picks which view model's static binder
 * gets all three, and the binder's result is returned. Each argument is cast to the type that
 * binder needs, so a mismatch throws ClassCastException.
 */
package app.translate

import app.ai.ChatItem
import app.ai.ChatViewModel
import app.base.BaseViewModel
import app.bookmark.BookmarkViewModel as BookmarkActivity
import app.bookmark.FileItemViewModel
import app.bookmark.FolderViewModel as FolderActivity
import app.bookmark.FolderItemViewModel
import app.browser.task.ListItem as PdfItem
import app.browser.task.PdfListViewModel
import app.download.TrackViewModel
import app.download4.CardViewModel
import app.download4.DetailViewModel
import app.download4.DownloadViewModel as DownloadActivity
import app.download4.TabGroup
import app.download4.TabItem
import app.feed.FeedViewModel
import app.feed.NewsFeedViewModel
import app.feed.PageListViewModel
import app.feed.TabsViewModel
import app.home.EntryViewModel
import app.home.background.HomeViewModel
import app.home.background.MeMenuItem
import app.media3.PlaylistViewModel
import app.feed.MovieItemViewModel as MovieItem
import app.movies.MovieListViewModel
import app.panel.PanelItem
import app.panel.PanelViewModel
import search.HistoryItem
import search.SearchViewModel
import search.SuggestionItem
import app.search.BingSearchViewModel as BingSearchActivity
import app.search.MovieListItem
import za.ItemBase as SearchTab
import za.TabListViewModel
import app.ui.CategoryState
import app.ui.WebStoreViewModel
import com.tools.web.hi.browser.R

/**
 * 按 type 分派列表项的布局绑定。
 */
class ItemBindingDispatcher(private val type: Int) : Function3<Any?, Any?, Any?, Any?> {
    /** The conversation rows of [owner] (type 1). */
    constructor(owner: TranslateViewModel) : this(1)

    /**
     * The casts to a generic ItemBinding cannot check its type argument at runtime, hence the
     * suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = run {
        when (type) {
            0 -> TranslateViewModel3.bindItem(p1 as me.tatarka.bindingcollectionadapter2.ItemBinding<*>, p2 as Int, p3 as BaseViewModel)
            1 -> TranslateViewModel.bindItemLayout(p1 as me.tatarka.bindingcollectionadapter2.ItemBinding<*>, p2 as Int, p3 as BaseViewState)
            2 -> TrackViewModel.bindItem(p1 as me.tatarka.bindingcollectionadapter2.ItemBinding<*>, p2 as Int, p3 as TabGroup)
            // Type 3 binds variable id 1 to one fixed recommended-movie layout, whatever the
            // position or item.
            3 -> {
                val binding = p1 as me.tatarka.bindingcollectionadapter2.ItemBinding<*>
                // These casts are kept only as type checks: a non-Int position or a
                // non-MovieListItem item still throws, even though neither value is used.
                p2 as Int
                p3 as MovieListItem
                binding.set(1, R.layout.item_search_recommend_movie)
                Unit
            }
            // The item is passed uncast, so BingSearchActivity.bindItem must accept any item type.
            4 -> BingSearchActivity.bindItem(p1 as me.tatarka.bindingcollectionadapter2.ItemBinding<*>, p2 as Int, p3)
            5 -> WebStoreViewModel.bindItem(p1 as me.tatarka.bindingcollectionadapter2.ItemBinding<*>, p2 as Int, p3 as CategoryState)
            6 -> WebStoreViewModel.bindAnyItem(p1 as me.tatarka.bindingcollectionadapter2.ItemBinding<*>, p2 as Int, p3 as BaseViewModel)
            7 -> ChatViewModel.bindItemLayout(p1 as me.tatarka.bindingcollectionadapter2.ItemBinding<*>, p2 as Int, p3 as ChatItem)
            8 -> FolderActivity.bindItem(p1 as me.tatarka.bindingcollectionadapter2.ItemBinding<*>, p2 as Int, p3 as FolderItemViewModel)
            9 -> BookmarkActivity.bindItemLayout(p1 as me.tatarka.bindingcollectionadapter2.ItemBinding<*>, p2 as Int, p3 as FileItemViewModel)
            10 -> DownloadActivity.bindItem(p1 as me.tatarka.bindingcollectionadapter2.ItemBinding<*>, p2 as Int, p3 as TabItem)
            11 -> CardViewModel.content(p1 as me.tatarka.bindingcollectionadapter2.ItemBinding<*>, p2 as Int, p3 as DetailViewModel)
            12 -> PlaylistViewModel.bindItem(p1 as me.tatarka.bindingcollectionadapter2.ItemBinding<*>, p2 as Int, p3 as BaseViewModel)
            13 -> PanelViewModel.bindItem(p1 as me.tatarka.bindingcollectionadapter2.ItemBinding<*>, p2 as Int, p3 as PanelItem)
            14 -> HomeViewModel.bindItem(p1 as me.tatarka.bindingcollectionadapter2.ItemBinding<*>, p2 as Int, p3 as MeMenuItem)
            15 -> NewsFeedViewModel.bindItemAdapter(p1 as me.tatarka.bindingcollectionadapter2.ItemBinding<*>, p2 as Int, p3 as BaseViewModel)
            16 -> TabsViewModel.bindViewType(p1 as me.tatarka.bindingcollectionadapter2.ItemBinding<*>, p2 as Int, p3 as BaseViewModel)
            17 -> FeedViewModel.bindItem(p1 as me.tatarka.bindingcollectionadapter2.ItemBinding<*>, p2 as Int, p3 as BaseViewModel)
            18 -> PageListViewModel.bindTabItem(p1 as me.tatarka.bindingcollectionadapter2.ItemBinding<*>, p2 as Int, p3 as EntryViewModel)
            19 -> PageListViewModel.bindHeaderBinding(p1 as me.tatarka.bindingcollectionadapter2.ItemBinding<*>, p2 as Int, p3 as FeedViewModel)
            20 -> MovieListViewModel.bindItem(p1 as me.tatarka.bindingcollectionadapter2.ItemBinding<*>, p2 as Int, p3 as MovieItem)
            21 -> PdfListViewModel.setItemLayout(p1 as me.tatarka.bindingcollectionadapter2.ItemBinding<*>, p2 as Int, p3 as PdfItem)
            22 -> SearchViewModel.bindHistory(p1 as me.tatarka.bindingcollectionadapter2.ItemBinding<SuggestionItem>, p2 as Int, p3 as SuggestionItem)
            23 -> SearchViewModel.bindSuggestion(p1 as me.tatarka.bindingcollectionadapter2.ItemBinding<HistoryItem>, p2 as Int, p3 as HistoryItem)
            else -> TabListViewModel.bindLayoutFor(p1 as me.tatarka.bindingcollectionadapter2.ItemBinding<*>, p2 as Int, p3 as SearchTab)
        }
    }
}
