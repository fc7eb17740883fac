/*
 * Holds the news screen's state: a count, observable values for a single news detail and for a
 * page's entries, and a loading event. loadDetail and loadNewsItem each launch a coroutine in
 * ToastHelper.appScope that hands this view model to a loader function.
 */
package app.news

import app.base.BaseViewModel
import app.browser.ads.ToastHelper
import app.data.DetailModel
import app.widget.SingleLiveEvent
import app.coroutines.Coroutines
import app.util.DateUtils
import app.widget.ObservableValue
import kotlinx.coroutines.Dispatchers

class NewsViewModel2 : BaseViewModel() {
    var count: Int = 0
    val newsLive = ObservableValue<DetailModel?>()
    /** The entries of a loaded page, with an ad row after every second one. */
    val errorLive = ObservableValue<List<Any>?>()
    var loadingState: SingleLiveEvent = SingleLiveEvent(false)

    /**
     * Runs PlayerStateListener on the default dispatcher and returns its Boolean result. value is
     * passed through to the listener unchanged.
     */
    private suspend fun checkPlayerState(value: Boolean? = null): Boolean {
        return Coroutines.withContext(
            Dispatchers.Default,
            PlayerStateListener(this, value, null) as Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Boolean>, Any?>
        )
    }

    fun loadDetail(id: Long) {
        Coroutines.launch(ToastHelper.appScope) { fetchLatest(id, this@NewsViewModel2) }
    }

    fun loadNewsItem(id: Long) {
        Coroutines.launch(ToastHelper.appScope) { loadNewsPage(id, this@NewsViewModel2) }
    }

    /** Sets the loading state from a background thread. */
    fun emitLoading(loading: Boolean) {
        loadingState.l(loading)
    }

    fun formatDate(s: String?): String? {
        var str: String? = s
        // Rewrites a "MM-dd" date as "MM/dd", so "03-15" becomes "03/15". Null, empty or
        // unparsable input is returned unchanged.
        if (str != null && str.length != 0) {
            val date = runCatching { DateUtils.formatOf("MM-dd").parse(str) }.getOrNull()
            str = if (date != null) DateUtils.formatOf("MM/dd").format(
                date
            ) else str
        }
        return str
    }

}
