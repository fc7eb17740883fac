package app.news

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.core2.ApplicationScope
import app.data.DetailModel
import app.widget.ObservableValue as ValueHolder
import app.util.DateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ResultsViewModel : BaseViewModel() {

    /** The detail of one entry, as the detail request delivers it. */
    private val _loading = ValueHolder<DetailModel?>()
    fun getLoadingFlag(): ValueHolder<Boolean> = dataState
    /** True while a page is loading. */
    private var dataState = ValueHolder(false)
    fun getDataState() = _loading

    /** True when the server gave a token for a further page. */
    private val resultsState = MutableLiveData<Boolean>()
    fun getResultState() = resultsState

    /** The entries loaded so far, with an ad row after every second one. */
    private val errorEvents = MutableLiveData<List<BaseHistoryItem>>()
    fun getErrorState() = errorEvents

    /** True while the first page loads (the whole screen shows its loading state). */
    private var pageCache = ValueHolder<Boolean>()
    fun getPendingItems(): ValueHolder<Boolean> = pageCache

    private var pagesRemaining = 0
    private var keywordQuery: String? = null

    fun getKeyword(): String? = keywordQuery
    fun setKeyword(token: String?) { keywordQuery = token }
    fun getPageIndex(): Int = pagesRemaining
    fun setPageIndex(index: Int) { pagesRemaining = index }

    /** A page that is still loading is not asked for again. */
    fun shouldSkipLoad(): Boolean = dataState.value == true

    fun startLoading() {
        // On the main thread: loadPages sets the screen's values (the server call suspends off it).
        ApplicationScope.launch(Dispatchers.Main) {
            // A new first page: no token and no entries counted yet.
            pagesRemaining = 0
            keywordQuery = null
            loadPages(this@ResultsViewModel)
        }
    }

    /** Loads the next page (the footer's load-more) or, after a failure, the same page again (retry). */
    fun refresh() {
        ApplicationScope.launch(Dispatchers.Main) { loadPages(this@ResultsViewModel) }
    }

    fun scheduleRefresh(delayMs: Long) {
        ApplicationScope.launch {
            delay(delayMs)
            // Each delayed refresh adds one page. Only startLoading sets the count back to zero.
            pagesRemaining += 1
            fetchData(keywordQuery != null)
        }
    }

    /** Sets the loading flag on the main thread when [refresh] is given, and returns the flag. */
    suspend fun fetchData(refresh: Boolean? = null): Boolean =
        withContext(Dispatchers.Main) { SetFlagCoroutine(this@ResultsViewModel, refresh, null).i(Unit) as Boolean }

    fun reformatDate(raw: String?): String? {
        // Null, empty and unparseable input come back unchanged. Parseable text moves from the
        // MM-dd pattern to the MM/dd pattern.
        if (raw.isNullOrEmpty()) return raw
        val inF = DateUtils.dateFormat("MM-dd")
        val outF = DateUtils.dateFormat("MM/dd")
        return runCatching { inF.parse(raw) }.getOrNull()?.let { outF.format(it) } ?: raw
    }

    fun setLoadingFlag(on: ValueHolder<Boolean>) { dataState = on }
    fun setPendingItems(x: ValueHolder<Boolean>) { pageCache = x }
}
