/*
 * Holds the search screen's state as observable values and lists, and turns typing into tip
 * updates. The companion entry points onSearchModeChanged and onSearchTextChanged react to mode
 * and query changes. The query path picks the mode from the text, fills the tip list with prefixes
 * or domain suffixes, and restarts a 500 ms debounce on a main-looper handler. submitSearch sets
 * the query, marks a pending search and starts background loaders on Dispatchers.IO.
 * renderSuggestions builds chip TextViews and posts them to the handler, and callbacks connects
 * clicks to actions that are set elsewhere.
 */
package search

import com.tools.web.hi.browser.R
import app.ui.WebStoreItemBinder
import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import app.base.BaseViewModel
import me.tatarka.bindingcollectionadapter2.ItemBinding
import app.translate.ItemBindingDispatcher
import app.translate.ObserverAdapter
import click.ItemClickListener
import clicks.constrainedCallback
import collection.TabList
import app.browser.ads.SearchEngines
import app.browser.ads.UrlUtils
import ext.LiveDataExt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.list.ItemStore
import app.widget.DiffList
import app.widget.ObservableValue
import theme.ThemeKey
import app.tabs.TabManager
import app.tasks2.DeferredAction
import app.util2.AppUtils
import worker.ViewUpdate

class SearchViewModel : BaseViewModel() {
    /**
     * submitSearch sets this for a non-empty query. The next onQueryInput run consumes it, sets
     * loadingState to 1 once, and resets it.
     */
    private var pendingSearch = false
    internal var coroutineJob: Job? = null
    val handler = Handler(Looper.getMainLooper())

    /**
     * These tips are shown while the query is empty and are passed to suggestionAdapter unchanged.
     */
    private val prefixes = arrayListOf(
        HistoryItem(this, "www."),
        HistoryItem(this, "m."),
        HistoryItem(this, "wap."),
        HistoryItem(this, "."),
        HistoryItem(this, "/")
    )
    /**
     * These are the base tips for a non-empty query. A locale domain may be inserted at index 3,
     * so for zh_CN the list becomes ".", "/", ".com", ".cn", ".net", ".org".
     */
    private val suffixes = arrayListOf(
        HistoryItem(this, "."),
        HistoryItem(this, "/"),
        HistoryItem(this, ".com"),
        HistoryItem(this, ".net"),
        HistoryItem(this, ".org")
    )
    /**
     * This buffer is reused: it is cleared and refilled rather than replaced, and the same list
     * object goes to suggestionAdapter each time.
     */
    private val suggestions = ArrayList<HistoryItem>()

    /**
     * Keys are compared with ThemeKey.currentLanguage(). A language with no entry gets only the
     * base suffixes.
     */
    private val domainsByLocale = mapOf(
        "zh_CN" to HistoryItem(this, ".cn"),
        "en" to HistoryItem(this, ".us"),
        "ru" to HistoryItem(this, ".ru"),
        "pt_br" to HistoryItem(this, ".br"),
        "es" to HistoryItem(this, ".mx"),
        "id" to HistoryItem(this, ".id"),
        "arb" to HistoryItem(this, ".sa"),
        "th" to HistoryItem(this, ".th"),
        "vn" to HistoryItem(this, ".vn")
    )

    /**
     * Compared with the current language in onQueryInput. When the two are equal, the suggestions
     * list is left as it was last built.
     */
    var searchText = ""

    val loadingState = ObservableValue(0)
    val errorState = ObservableValue(0)
    val networkState = TabManager.networkState
    val engineIndex = ObservableValue(SearchEngines.getSelectedEngine().icon)

    val primaryItems = TabList()
    val secondaryItems = TabList()
    val queryText = ObservableValue("")
    val messageText = ObservableValue("")
    val searchMode = ObservableValue(RetryPolicy.CANCEL)
    val suggestionVisibility = ObservableValue(0)

    val historyAdapter = DiffList(ItemStore<SuggestionItem>())
    val historyBinding = ItemBinding.of(WebStoreItemBinder(ItemBindingDispatcher(22), 1))

    val suggestionAdapter = DiffList(ItemStore<HistoryItem>())
    val suggestionBinding = ItemBinding.of(WebStoreItemBinder(ItemBindingDispatcher(23), 1))

    /**
     * Kotlin runs property initializers and init blocks in textual order, so debounceRunnable and
     * callbacks, declared below, are not yet assigned while this block runs.
     */
    init {
        LiveDataExt.observe(
            searchMode,
            this,
            ObserverAdapter(24, DispatchLambda(this, 0))
        )
        LiveDataExt.observe(queryText, this, ObserverAdapter(24, DispatchLambda(this, 1)))
    }

    private val debounceRunnable = DeferredAction(this, 7)

    val callbacks = ActionHolder(this)

    fun onRecommendClicked(recommend: String) {
        // The actions are nullable, so clicks do nothing until one is set. Recommendations go to
        // firstAction, item clicks to secondAction, and entities to thirdAction.
        callbacks.firstAction?.invoke(recommend)
    }

    fun onEntityClicked(entity: String) {
        callbacks.thirdAction?.invoke(entity)
    }

    /**
     * An empty query still updates queryText and refreshes the engines, but it sets no pending
     * search and loads no suggestions.
     */
    fun submitSearch(context: Context, searchTxt: String) {
        queryText.value = searchTxt
        refreshSearchEngines(context)
        if (searchTxt.isNotEmpty()) {
            pendingSearch = true
            loadSuggestions(searchTxt)
        }
    }

    fun refreshSearchEngines(context: Context) {
        // Returns without loading anything while TabManager.isActive() is true.
        if (TabManager.isActive()) return
        coroutineScope.launch(Dispatchers.IO, block = { HistoryChipsLoader(this@SearchViewModel, context).load() })
    }

    fun loadRecommendations(context: Context) {
        coroutineScope.launch(Dispatchers.IO, block = { HotwordLoader(this@SearchViewModel, context).load() })
    }

    fun loadSuggestions(currentText: String) {
        coroutineScope.launch(Dispatchers.IO, block = { BannerCoroutine(currentText, this@SearchViewModel).load() })
    }

    companion object {
        fun bindHistory(
            itemBinding: ItemBinding<SuggestionItem>,
            i: Int,
            item: SuggestionItem
        ) {
            // Every history entry uses the same layout in variable slot 1, whatever its position.
            itemBinding.set(1, R.layout.item_search_recommend)
        }

        fun replaceRecommendations(b: SearchViewModel, list: ArrayList<TextView>) {
            replaceItems(b, list)
        }

        private fun showSearchModeMessage(b: SearchViewModel, q: RetryPolicy?) {
            // ACCESS, SEARCH and every other value, null included, each put their own string
            // resource into messageText.
            when (q) {
                RetryPolicy.ACCESS -> b.messageText.value =
                    AppUtils.getContext().getString(2131952165)

                RetryPolicy.SEARCH -> b.messageText.value =
                    AppUtils.getContext().getString(2131952166)

                else -> b.messageText.value =
                    AppUtils.getContext().getString(2131952164)
            }
        }

        private fun onQueryInput(b: SearchViewModel, s: String?) {
            // The mode is tested on the trimmed text, so leading or trailing spaces do not stop a
            // URL from giving ACCESS.
            if (s.isNullOrEmpty()) {
                b.searchMode.value = RetryPolicy.CANCEL
            } else if (UrlUtils.isUrl(s.trim())) {
                b.searchMode.value = RetryPolicy.ACCESS
            } else {
                b.searchMode.value = RetryPolicy.SEARCH
            }

            // For an empty query the tip flag is set to 0, the prefixes are shown and the history
            // list is cleared.
            if (s.isNullOrEmpty()) {
                b.suggestionVisibility.value = 0
                b.suggestionAdapter.setItems(b.prefixes, false)
                b.historyAdapter.clear()
            } else {
                b.suggestionVisibility.value = 1
                val domain = ThemeKey.currentLanguage()
                val matchesContext = b.searchText == domain
                val list = b.suggestions

                if (!matchesContext) {
                    val domainHistory = b.domainsByLocale[domain]
                    val defaults = b.suffixes

                    if (domainHistory != null) {
                        list.clear()
                        list.addAll(defaults)
                        list.add(3, domainHistory)
                    } else {
                        list.clear()
                        list.addAll(defaults)
                    }
                }

                b.suggestionAdapter.setItems(list, false)
                // 输入停止 500ms 后再执行
                b.handler.removeCallbacks(b.debounceRunnable)
                b.handler.postDelayed(b.debounceRunnable, 500L)
            }

            if (b.pendingSearch) {
                // This runs after the mode and tip updates, so a submitted query's loading state
                // is set only once its tips are in place.
                b.loadingState.postValue(1)
                b.pendingSearch = false
            }
        }

        fun onItemClicked(b: SearchViewModel, s: String, view: View) {
            b.callbacks.secondAction?.invoke(s)
        }

        private fun replaceItems(b: SearchViewModel, list: ArrayList<TextView>) {
            // Clearing first and then adding leaves secondaryItems holding exactly the given
            // views, in their order.
            b.secondaryItems.clear()
            b.secondaryItems.addAll(list)
        }

        fun bindSuggestion(
            itemBinding: ItemBinding<HistoryItem>,
            i: Int,
            item: HistoryItem
        ) {
            itemBinding.set(1, R.layout.item_search_tip)
        }

        fun onSearchModeChanged(b: SearchViewModel, q: RetryPolicy?) {
            showSearchModeMessage(b, q)
        }

        fun onSearchTextChanged(b: SearchViewModel, s: String?) {
            onQueryInput(b, s)
        }

        fun renderSuggestionViews(
            b: SearchViewModel,
            context: Context,
            list: ArrayList<String>
        ) {
            b.renderSuggestions(context, list)
        }
    }

    private fun renderSuggestions(context: Context, list: ArrayList<String>) {
        val views = ArrayList<TextView>()
        // Padding is 12dp horizontally and 6dp vertically, converted with the system display
        // metrics. At density 3.0 that gives 36 px and 18 px.
        val padH = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics
        ).toInt()
        val padV = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics
        ).toInt()

        for (s in list) {
            val tv = TextView(context)
            tv.text = s
            tv.setTextColor(context.getColor(2131100742))
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            tv.setBackgroundResource(R.drawable.shape_suggest_item)
            tv.setPadding(padH, padV, padH, padV)
            tv.setLines(1)
            tv.ellipsize = TextUtils.TruncateAt.END
            tv.setSingleLine()

            // 最大宽度为屏幕宽度减去 48dp 后的一半
            val dm = Resources.getSystem().displayMetrics
            // Two chips fit side by side. On a 1080 px wide screen at density 3.0, the limit is
            // (1080 - 144) / 2 = 468 px.
            val maxWidth = (dm.widthPixels - TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 48f, Resources.getSystem().displayMetrics
            ).toInt()) / 2
            tv.maxWidth = maxWidth

            // Each chip gets a click listener bound to its own string s.
            tv.constrainedCallback(ItemClickListener(26, this, s))
            views.add(tv)
        }

        // The chips are posted to the main-looper handler as one batch, after all of them are
        // built.
        handler.post(ViewUpdate(2, this, views))
    }
}
