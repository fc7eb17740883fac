/*
 * Drives a search result screen shown over a web page: page and search reports come in through
 * handleStatusResponse and handleSearchResponse, background tasks fill sectionsByPage, suggestions
 * and relatedItems, and buildItems merges them into the rows of listBinding. Lifecycle events
 * register observers on ON_CREATE, refresh the download badge on ON_RESUME and pause the countdown
 * on ON_PAUSE. The input text, focus flag and shared result count feed updateResultState, which
 * sets the badge, icon and button fields. A countdown driven by timeoutMillis, startTimer and
 * updateTimeout tries an interstitial ad when it runs out.
 */
package app.search

import com.tools.web.hi.browser.R
import actions.CloseAction
import adapter.DefaultViewHolder
import adapter.GridItemViewHolder
import app.list.ItemStore as ItemDiffCallback
import app.ads2.AdManager
import analytics.Analytics
import android.os.CountDownTimer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.base.BaseViewModel
import app.base.BindingState as BindingCommand
import bridge.MenuOption
import app.model.SearchParams as PageInfo
import app.model.RecaptchaData
import app.model.SearchResponse
import app.model.PageState as StatusResponse
import browser.BrowserHolder
import bus.EventBus
import app.browser.ads.AppScope
import common.DownloadCenter
import app.browser.ads.MmkvStore as Prefs
import common.SearchUrls
import app.ui.binding.GridThumbBinding as ItemGridBinding
import dialog.OptionListDialog
import app.download.model.DownloadEvent
import ext.observeSafely
import ext.setValueSafely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.widget.DiffList
import livedata.LazyItemList
import livedata.StateLiveData
import livedata.TextLiveData
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.ItemBinding
import movie.model.MovieSummary as SearchSuggestion
import results.ResultCounter

class BingSearchViewModel : BaseViewModel() {

    var timerOverride: Long? = null
    /**
     * Set through setQuery; startPendingSearch searches it and buildItems uses it as the key into
     * suggestions and relatedItems.
     */
    private var query: String? = null
    var recaptchaToken: String? = null
    /**
     * Holds the job of the latest page-one search from startSearch; getSearchJob exposes it.
     */
    private var searchJob: Job? = null
    /**
     * Holds the task for a response that has more to come; a later final response cancels it
     * before its own task starts.
     */
    private var captchaJob: Job? = null
    /**
     * Non-null means the countdown should resume: ON_PAUSE only cancels it, while stopTimer also
     * clears it.
     */
    var countDownTimer: CountDownTimer? = null

    val isLoading = StateLiveData(false)
    /**
     * Back and forward share NavigationAction and differ only by index 0 and 1.
     */
    val navigationState = NavigationState().also {
        it.onBack = BindingCommand(0, NavigationAction(this, 0))
        it.onForward = BindingCommand(0, NavigationAction(this, 1))
        it.onClose = BindingCommand(0, CloseAction(21))
    }
    val isVisible = StateLiveData(false)

    /**
     * True while the stored red-dot count is above zero; the download event observer, ON_RESUME
     * and onEngineToggle recompute it.
     */
    private val _hasDownloadRedot = StateLiveData(Prefs.getInt("DOWNLOAD_REDOT_COUNT", 0) > 0)
    val hasDownloadRedot: StateLiveData<Boolean> get() = _hasDownloadRedot

    val accentColor = BrowserHolder.accentColor
    val defaultColor = BrowserHolder.defaultColor
    /**
     * A snapshot of the download count, taken again on each ON_RESUME.
     */
    private val _downloadCount = StateLiveData(DownloadCenter.getInstance().count)
    val downloadCount get() = _downloadCount

    val searchText = StateLiveData("")

    val maxCount = StateLiveData(100)

    val inputText = StateLiveData("")
    val isFocused = StateLiveData(false)

    /**
     * The shared counter; its changes reach updateResultState through the observer set on
     * ON_CREATE.
     */
    val resultCount = ResultCounter.count
    val resultCountLabel = StateLiveData("")
    val icon = StateLiveData(R.drawable.baseline_keyboard_white_24)
    val resultCountVisible = StateLiveData(false)
    val fabIcon = StateLiveData(R.drawable.baseline_file_download_off_24)
    val showFab = StateLiveData(false)

    val pageCount = StateLiveData(0)
    val showError = StateLiveData(false)
    val showLoading = StateLiveData(false)

    val lazyItems = LazyItemList()
    val listBinding = DiffList(ItemDiffCallback())
    /**
     * Each row's layout is chosen by bindItem from the row's type.
     */
    val itemBinding: ItemBinding<Any> = ItemBinding.of<Any> { itemBinding, position, item -> bindItem(itemBinding, position, item) }
    val viewHolderFactory: BindingRecyclerViewAdapter.ViewHolderFactory =
        BindingRecyclerViewAdapter.ViewHolderFactory { binding ->
            if (binding is ItemGridBinding) GridItemViewHolder(binding) else DefaultViewHolder(binding)
        }
    val isSearching = StateLiveData(false)
    /**
     * One footer instance, reused across rebuilds; buildItems keeps it as the last row.
     */
    private val footerItem = FooterItem(this)
    /**
     * Keyed by page number; buildItems reads the keys in ascending order, so the order pages were
     * stored in does not affect the row order.
     */
    private val sectionsByPage = LinkedHashMap<Int, List<EntityItem>>()
    /**
     * Keyed by query text, so rows for an older query stay cached but only the current query's
     * rows are shown.
     */
    val suggestions = LinkedHashMap<String, List<SearchSuggestion>>()
    val relatedItems = LinkedHashMap<String, List<SearchSuggestion>>()
    val queryState = TextLiveData("")
    val isDownloading = StateLiveData<Any?>(false)
    val isCaptchaShown = StateLiveData(false)
    val pendingItems = StateLiveData<Any>()
    val errorItems = StateLiveData<Any>()

    val isTimerRunning = StateLiveData(false)
    val isBlocked = StateLiveData(false)
    val isTimeout = StateLiveData(false)

    /**
     * The renamed setter keeps the property setter from clashing on the JVM with the
     * setTimeoutMillis function declared below, which has the same signature.
     */
    @set:JvmName("timeoutMillisValue")
    var timeoutMillis = 10000L
    var pendingState: StateLiveData<Any> = StateLiveData()

    val findListener = FindResultListener(this)

    val isRetrying = StateLiveData(false)
    val statusText = StateLiveData("")
    val matchCount = StateLiveData(0)
    val activeMatch = StateLiveData(0)

    /** True while no media was found on the page shown. */
    val isEmpty = StateLiveData(false)

    /** True while a captcha check holds the search. */
    val isCaptchaFlag = StateLiveData(false)

    /** How many resources were detected on the page shown: none opens the no-video popup. */
    val relatedItemsState = ResultCounter.count

    /** The adapters bound to the result list: its rows. */
    val adapterBindings: DiffList<*>
        get() = listBinding

    /** Whether the page [params] asks for still has no results. */
    fun isStillEmpty(params: PageInfo?): Boolean = sectionsByPage[params?.first ?: 1].isNullOrEmpty()

    /**
     * Static entry points that let bindings and task classes reach the view model's private state.
     */
    companion object {
        /** The holder of a result row: the grid holder for grid rows, else the default one. */
        @JvmStatic
        fun createViewHolder(binding: androidx.databinding.ViewDataBinding): androidx.recyclerview.widget.RecyclerView.ViewHolder =
            if (binding is ItemGridBinding) GridItemViewHolder(binding) else DefaultViewHolder(binding)

        @JvmStatic
        fun bindItem(itemBinding: me.tatarka.bindingcollectionadapter2.ItemBinding<*>, position: Int, item: Any?) {
            // Every branch binds variable id 1; for example a FooterItem gets the load-more
            // layout.
            when (item) {
                is EntityItem -> itemBinding.set(1, R.layout.item_search_list_normal)
                is FooterItem -> itemBinding.set(1, R.layout.item_search_list_load_more)
                is SummaryCardItem -> itemBinding.set(1, R.layout.item_card)
                is MovieItem -> itemBinding.set(1, R.layout.item_search_list_movie)
                is PeopleAlsoLikeItem -> itemBinding.set(1, R.layout.item_search_list_movie_recommend)
            }
        }

        // Gives code outside the class the private page map itself, not a copy.
        @JvmStatic
        fun getSectionsByPage(viewModel: BingSearchViewModel): LinkedHashMap<Int, List<EntityItem>> = viewModel.sectionsByPage

        /** A download's red-dot count changed: the download button's dot follows the stored count. */
        @JvmStatic
        fun onEngineToggle(viewModel: BingSearchViewModel, event: app.download.model.DownloadRedotCounter) {
            // postValue lets this run off the main thread.
            viewModel._hasDownloadRedot.postValue(Prefs.getInt("DOWNLOAD_REDOT_COUNT", 0) > 0)
        }

        @JvmStatic
        fun getQuery(viewModel: BingSearchViewModel): String? = viewModel.query

        @JvmStatic
        fun setQuery(viewModel: BingSearchViewModel, query: String?) {
            viewModel.query = query
        }

        @JvmStatic
        fun getSearchJob(viewModel: BingSearchViewModel): Job? = viewModel.searchJob

        /** Keeps a query searched on the result page in the search history, outside private mode. */
        @JvmStatic
        fun saveQuery(query: String?) {
            // Null, blank or private-mode queries store nothing.
            if (query.isNullOrBlank() || app.tabs.TabManager.isPrivateMode()) return
            app.coroutines.Coroutines.launch(AppScope.scope, null, null, search.HistoryInsertJob(query, null), 3)
        }

        /** One line of the [items]' text: the non-null ones joined by ", " (DatabaseQuery kind 19). */
        @JvmStatic
        fun summarize(items: List<Any?>): String = items.filterNotNull().joinToString(", ")

        /** The observers of the input text, the focus flag and the result count: the result state follows them. */
        @JvmStatic
        fun onQueryChanged(viewModel: BingSearchViewModel, text: String?): Any {
            // The Unit result is returned as Any; each of these three observers only triggers a
            // recompute of the result state.
            viewModel.updateResultState()
            return Unit
        }

        @JvmStatic
        fun onLoadingChanged(viewModel: BingSearchViewModel, focused: Boolean?): Any {
            viewModel.updateResultState()
            return Unit
        }

        @JvmStatic
        fun onResultCountChanged(viewModel: BingSearchViewModel, count: Int?): Any {
            viewModel.updateResultState()
            return Unit
        }

        /** The observer of the find-in-page text: the page is searched for it. */
        @JvmStatic
        fun onStatusTextChanged(viewModel: BingSearchViewModel, text: String?): Any {
            viewModel.findInPage(text)
            return Unit
        }

        /** Rebuilds the result rows from the pages loaded ([hasMore]: another page can follow). */
        suspend fun updateSections(viewModel: BingSearchViewModel, hasMore: Boolean) = viewModel.buildItems(hasMore)
    }

    /** Starts the search for the query set before the captcha check held it. */
    fun startPendingSearch() {
        // Page 1 is passed because startSearch only acts on the first page, and it does nothing
        // when the query is null or empty.
        startSearch(1, query)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        super.onStateChanged(source, event)
        if (event == Lifecycle.Event.ON_CREATE) {
            // Registered with the view model as owner, once per ON_CREATE.
            inputText.observeSafely(this, Observer { updateResultState() })
            isFocused.observeSafely(this, Observer { updateResultState() })
            resultCount.observeSafely(this, Observer { updateResultState() })
            statusText.observeSafely(this, Observer { findInPage(it) })
            // This observer is bound to the lifecycle of the event's source, not to the view
            // model.
            EventBus.get<DownloadEvent>(DownloadEvent::class.java.name).observe(source, Observer<DownloadEvent> {
                _hasDownloadRedot.postValue(Prefs.getInt("DOWNLOAD_REDOT_COUNT", 0) > 0)
            })
        } else if (event == Lifecycle.Event.ON_RESUME) {
            _downloadCount.value = DownloadCenter.getInstance().count
            _hasDownloadRedot.postValue(Prefs.getInt("DOWNLOAD_REDOT_COUNT", 0) > 0)
            // Restarts without an argument, so the countdown continues from the timeoutMillis left
            // when it paused.
            if (countDownTimer != null) startTimer()
        } else if (event == Lifecycle.Event.ON_PAUSE)
            countDownTimer?.cancel()
    }

    /**
     * Example: with empty text, no focus and a count of 3 the label reads "3", the badge shows and
     * the button appears; any typed text hides both and switches the icon to search.
     */
    private fun updateResultState() {
        // The casts assume all three live values are set and non-null.
        val text: String = inputText.value as String
        val focused: Boolean = isFocused.value as Boolean
        val count: Int = resultCount.value as Int
        if (text.isEmpty()) {
            resultCountLabel.value = count.toString()
            resultCountVisible.value = count > 0
            icon.value = R.drawable.baseline_keyboard_white_24
            fabIcon.value =
                if (count != 0) R.drawable.baseline_download_24 else R.drawable.baseline_file_download_24
            showFab.value = !focused && count > 0
        } else {
            resultCountLabel.value = ""
            resultCountVisible.value = false
            icon.value = R.drawable.baseline_search_white_24
            fabIcon.value = R.drawable.baseline_file_download_24
            showFab.value = false
        }
    }

    fun applyRecaptchaData(recaptchaData: RecaptchaData) {
        val url = recaptchaData.url
        // A report without a URL still updates the error flag; only non-search URLs are ignored.
        if (url != null && !SearchUrls.isSearchUrl(url)) return
        showError.setValueSafely(recaptchaData.appears)
    }

    fun showSearchMenu() {
        val context = currentActivity() ?: return
        val items = arrayListOf(
            MenuOption(context.getString(R.string.dialog_recaptcha_monitoring)),
            MenuOption(context.getString(R.string.dialog_reverse_image_search)),
            MenuOption(context.getString(R.string.dialog_reverse_video_search)),
            MenuOption(context.getString(R.string.dialog_youtube_download)),
            MenuOption(context.getString(R.string.dialog_save_page))
        )
        val title = context.getString(R.string.dialog_search_menu_title)
        val menu = OptionListDialog()
        menu.title = title
        menu.options = items
        // A click on any option launches FeedbackTask on a new main scope.
        menu.onClick = { _ ->
            MainScope().launch(block = FeedbackTask(2, null))
        }
        menu.show(context.supportFragmentManager)
    }

    /**
     * Example: with 10000 ms left, a tick of 1000 leaves 9000; a tick at or above the remaining
     * time sets it to 0 and tries the ad.
     */
    fun updateTimeout(dTime: Long) {
        if (timeoutMillis > dTime) timeoutMillis -= dTime
        else {
            timeoutMillis = 0L
            // 倒计时结束时展示插屏广告，未展示则稍后重试
            // Without a host activity no ad can show, which counts as not shown.
            if (currentActivity()?.let {
                    // The let yields null without an activity, and the comparison with true treats
                    // that as not shown.
                    AdManager.showInterstitial(it, "HB_Movie_insert", disableFullscreen = true)
                } == true
            ) {
                // After a shown ad the countdown stops, the timeout is reset to 310000 ms and
                // isTimeout is posted.
                countDownTimer?.cancel()
                timeoutMillis = 310000L
                isTimeout.postValue(true)
            } else startTimer(11000L)
        }
    }

    fun setTimeoutMillis(millis: Long) {
        timeoutMillis = millis
    }

    fun refreshItems() {
        AppScope.launch(block = RefreshTask(this, null))
    }

    /**
     * Does nothing when no tab or web view is current; the script's result is ignored.
     */
    fun loadNextPage() {
        val webView = BrowserHolder.currentTab?.webView
        webView?.evaluateJavascript("_bing_search.loadNextPage()") { }
    }

    private fun isFirstPage(params: PageInfo?): Boolean {
        // Needs both page 1 and a non-null query; a missing params object fails the first test.
        return params?.first == 1 && params.q != null
    }

    fun handleStatusResponse(resp: StatusResponse) {
        val url = resp.url
        // Reports with no URL or a non-search URL are dropped.
        if (url == null || !SearchUrls.isSearchUrl(url)) return
        // A missing page number counts as page 1.
        val page = resp.searchParams?.first ?: 1
        val query = resp.searchParams?.q

        if (resp.readyState == "loading") {
            // Any loading report marks the footer as loading, even on later pages, but only page 1
            // with a query starts a new search.
            footerItem.update(null, true)
            if (page == 1 && !query.isNullOrEmpty()) {
                isSearching.setValueSafely(true)
                startSearch(page, query)
            }
        }
    }

    fun handleSearchResponse(resp: SearchResponse) {
        val url = resp.url
        // Non-search pages clear the error flag and end handling here, so no result task runs for
        // them.
        if (url != null && !SearchUrls.isSearchUrl(url)) {
            showError.setValueSafely(false)
            if (resp.url == "" && isFirstPage(resp.searchParams)) {
                Analytics.log("HB_search_newpage", "web")
            }
            return
        }
        val items = resp.results
        // An empty result launches its task and handling still goes on to the partial or final
        // branch below.
        if (items.isNullOrEmpty()) AppScope.launch(block = EmptyResultTask(this, resp, null))

        // A partial response returns early, so loading stays shown until a response without more
        // to come arrives.
        if (resp.hasMore == true) {
            captchaJob = AppScope.launch(block = PartialResultTask(this, resp, null))
            return
        }
        captchaJob?.cancel()
        showLoading.setValueSafely(false)
        AppScope.launch(block = ResultTask(this, resp, null))
    }

    /**
     * Order of the result: summary card, up to two entity rows, the suggestion block, the
     * remaining entity rows, then the footer.
     */
    private suspend fun buildItems(hasMore: Boolean) {
        val combined = ArrayList<Any>()
        val seen = LinkedHashSet<String>()

        // 遍历所有页码，按顺序合并缓存中的项目，自动跳过重复
        for (page in sectionsByPage.keys.sorted()) {
            sectionsByPage[page]?.forEach { item ->
                val url = item.url.value
                // Rows with no URL are always kept; for the others seen.add is false on a repeat,
                // so only the first row with a given URL, on the lowest page, is kept.
                if (url.isNullOrEmpty() || seen.add(url)) combined += item
            }
        }

        if (combined.size >= 1) combined.add(0, SummaryCardItem(this))
        // 追加当前查询的相关/热搜项
        val currentQuery = query
        if (!currentQuery.isNullOrEmpty()) {
            val suggestionList = suggestions[currentQuery] ?: emptyList()
            val relatedList = relatedItems[currentQuery] ?: emptyList()

            val sectionItems = ArrayList<Any>()
            suggestionList.forEach { sectionItems.add(MovieItem(this, it, currentQuery)) }

            // The header needs at least two movie rows so it can sit between the first and the
            // second.
            if (relatedList.isNotEmpty() && sectionItems.size >= 2) {
                val header = PeopleAlsoLikeItem(this)
                header.contentList.setItems(ArrayList(relatedList.map { MovieListItem(this, it) }), false)
                sectionItems.add(1, header)
            }

            // Example: from [card, e1, e2, e3] the block is inserted at 2, giving [card, e1, m1,
            // header, m2, e2, e3]; with no entity rows it goes to index 0 and no card is added.
            if (sectionItems.isNotEmpty()) combined.addAll(minOf(2, combined.size), sectionItems)
        }

        // 维护底部加载项，只在列表非空时显示
        footerItem.update(hasMore, false)
        isSearching.setValueSafely(false)
        // The footer is added only when some row exists, so an empty result shows no rows.
        if (combined.isNotEmpty()) combined.add(footerItem)

        // The list is switched to the new rows on the main thread.
        withContext(Dispatchers.Main, ApplyItemsTask(this, combined, null))
    }

    fun startTimer(millis: Long? = null) {
        // Cancelling first keeps only one timer running.
        countDownTimer?.cancel()
        if (millis != null) timeoutMillis = millis
        isTimerRunning.value = true
        countDownTimer = SearchCountDownTimer(this).start()
    }

    /**
     * Clearing the reference stops ON_RESUME from restarting it.
     */
    fun stopTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun startSearch(pageNum: Int, query: String?) {
        if (pageNum == 1 && !query.isNullOrEmpty()) {
            // Replaces the stored job reference each time a first-page search starts.
            searchJob = AppScope.launch(block = SearchTask(this, query, null))
        }
    }

    private fun findInPage(keyword: String?) {
        // A null or empty keyword clears the page highlights and resets both match counters to 0.
        if (!keyword.isNullOrEmpty()) BrowserHolder.currentTab?.webView?.findAllAsync(keyword) else {
            BrowserHolder.currentTab?.webView?.clearMatches()
            matchCount.value = 0
            activeMatch.value = 0
        }
    }
}
