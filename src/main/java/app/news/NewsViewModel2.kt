package app.news

import app.base.BaseViewModel
import app.browser.ads.ToastHelper
import app.data.DetailModel
import app.widget.SingleLiveEvent
import app.coroutines.Coroutines
import app.util.DateUtils
import dispatch.DefaultContext

class NewsViewModel2 : BaseViewModel() {
    var count: Int = 0
    val newsLive = androidx.lifecycle.MutableLiveData<DetailModel?>()
    val errorLive = androidx.lifecycle.MutableLiveData<String?>()
    var loadingState: SingleLiveEvent = SingleLiveEvent(false)

    /**
     * Runs PlayerStateListener on the default dispatcher and returns its Boolean result. value
     * defaults to null.
     */
    private suspend fun checkPlayerState(value: Boolean? = null): Boolean {
        return Coroutines.withContext(
            DefaultContext.dispatcher,
            PlayerStateListener(this, value, null)
        )
    }

    fun loadDetail(id: Long) {
        Coroutines.launch(
            ToastHelper.appScope,
            null,
            null,
            FetchLatestCoroutine(id, null, this),
            3
        )
    }

    fun loadNewsItem(id: Long) {
        Coroutines.launch(
            ToastHelper.appScope,
            null,
            null,
            NewsListLoader(id, null, this),
            3
        )
    }

    /**
     * Rewrites "MM-dd" as "MM/dd", so "03-15" becomes "03/15". Null or empty input is returned
     * unchanged.
     */
    fun formatDate(s: String?): String? {
        var str: String? = s
        if (str != null && str.length != 0) {
            val date = DateUtils.formatOf("MM-dd").parse(str)
            // If parsing yields null, the original string is kept.
            str = if (date != null) DateUtils.formatOf("MM/dd").format(
                date
            ) else str
        }
        return str
    }

}
