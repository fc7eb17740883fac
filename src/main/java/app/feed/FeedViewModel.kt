/*
 * View model for one paged feed list. load(token) picks a source from mode and launches the
 * request on ToastHelper.appScope; results return through load(query, items, result) into
 * updateFeedState. The shared mutex is held by RecordSubmitJob for a whole category request, so
 * those loads run one at a time. ScrollTracker feeds updateVisibleRange, which flags ad rows as
 * errored once they are stale and scroll back into view.
 */
package app.feed

import com.tools.web.hi.browser.R
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.base.BaseViewModel
import app.base.BindingState
import app.browser.ads.ToastHelper
import app.data.remote.ApiResponse
import app.data.remote.CategoryRequest
import app.data.remote.TokenData
import app.list.BindingViewHolder
import app.list.ItemStore
import app.settings.AppSettings
import app.feed.ItemBinder as FeedCardViewHolder
import app.translate.ItemBindingDispatcher
import me.tatarka.bindingcollectionadapter2.ItemBinding
import app.ui.binding.ItemCardBinding
import app.ui.binding.ToolbarOverlayBinding
import app.widget.DiffList
import app.widget.ObservableValue
import callback.BannerCallback
import focus.ViewBindingAdapter
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class FeedViewModel(var parent: PageListViewModel) : BaseViewModel() {

    /**
     * Chooses the source in load: 99999 and 88888 pick their own loaders, and any other value is
     * sent as a category id.
     */
    var mode = 0L
    var loaded = false
    var refreshEnabled = ObservableValue(AppSettings.isNetworkAvailable())
    var count = 0
    /**
     * onRefresh reloads the feed with this token.
     */
    var currentToken = ""
    val emptyFlag = ObservableValue(false)
    val enabled = ObservableValue(true)
    val counter = ObservableValue(0)
    val items = DiffList<BaseViewModel>(ItemStore())
    val adapter = ItemBinding.of(BannerCallback(ItemBindingDispatcher(17), 5))
    /**
     * -1 means no range is recorded yet, so on the first updateVisibleRange call every index from
     * 0 up counts as newly visible.
     */
    var firstVisible = -1
    var lastVisible = -1
    val dataSource = ViewHolderFactory(this)
    val pagerFlow = BindingState(0, ActionRunner(this, 0))
    var mutex: Mutex = Mutex()
    val stateHolderInit = StateHolderInit(this)

    /** The names the list page's binding (RefreshListBinding) reads: the next-page command, the enabled flag, the empty-page action. */
    fun getListOptions() = pagerFlow
    fun getEnabledFlag() = enabled
    fun getActions() = stateHolderInit

    override fun getHostActivity(): BaseActivity<*, *>? = parent.getHostActivity()


    fun load(token: String) {
        // An empty token sets emptyFlag; a non-empty one leaves the flag as it was.
        if (token.length == 0) {
            emptyFlag.set(true)
        }
        val l = mode
        if (l == 99999L) {
            // The token reaches loadFeedTask twice: wrapped in a TokenData held by reference, and
            // as the raw string.
            val tokenData = TokenData().apply { this.token = token }
            ToastHelper.appScope.launch {
                loadFeedTask(this@FeedViewModel, kotlin.jvm.internal.Ref.ObjectRef<TokenData>().also { it.element = tokenData }, token)
            }
        } else if (l == 88888L) {
            ToastHelper.appScope.launch { loadFeed(this@FeedViewModel, token) }
        } else {
            val request = CategoryRequest().apply {
                categoryId = l
                this.token = token
            }
            // Each branch only launches a coroutine, so load returns without waiting for the
            // request.
            ToastHelper.appScope.launch { RecordSubmitJob(this@FeedViewModel, request, token).run() }
        }
    }

    /** A loaded page of [items] for [query] (updateFeedState), on the main thread. */
    fun load(query: String, items: List<Any>, result: ApiResponse<*>) =
        updateFeedState(query, this, items.filterIsInstance<BaseViewModel>(), result)

    fun updateVisibleRange(start: Int, end: Int) {
        // With start > end no row is checked, but the range is still stored below.
        if (start <= end) {
            var index = start
            while (true) {
                if (index >= 0) {
                    // Only items that were outside the previous visible range
                    if (index > lastVisible || firstVisible > index) {
                        // Rows that are not NewsListViewModel are skipped. Example: after (0,3), a
                        // call with (2,5) checks only 4 and 5.
                        val news = items.get(index) as? NewsListViewModel
                        if (news != null && System.currentTimeMillis() - news.lastRefreshTime > ViewBindingAdapter.refreshInterval) {
                            news.error.set(true)
                        }
                    }
                }
                // The end test comes after the body, so end itself is included in the range.
                if (index == end) {
                    break
                }
                index++
            }
        }
        firstVisible = start
        lastVisible = end
    }

    companion object {
        /**
         * Layout is chosen by item type under binding variable 1; any type not listed gets the
         * news list item layout.
         */
        fun bindItem(itemBinding: ItemBinding<*>, i: Int, item: BaseViewModel) {
            if (item is NewsListViewModel) {
                itemBinding.set(1, R.layout.item_home_ad)
            } else if (item is HistoryEntryItem) {
                itemBinding.set(1, R.layout.item_home_today_list_item)
            } else if (item is MovieItemViewModel) {
                itemBinding.set(1, R.layout.item_home_movie_list)
            } else {
                itemBinding.set(1, R.layout.item_home_news_list_item)
            }
        }

        @JvmStatic
        fun createViewHolder(v: FeedViewModel, binding: ViewDataBinding): RecyclerView.ViewHolder {
            return if (binding is ItemCardBinding) {
                FeedCardViewHolder(binding, 1)
            } else if (binding is ToolbarOverlayBinding) {
                FeedCardViewHolder(binding, 0)
            } else {
                BindingViewHolder(binding)
            }
        }

        @JvmStatic
        fun onRefresh(v: FeedViewModel): Any = v.load(v.currentToken)
    }
}
