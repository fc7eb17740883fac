package app.news

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import dates.DateUtils
import handlers.BannerCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.browser.ads.MmkvStore
import app.browser.ads.ToastHelper

class NewsViewModel : BaseViewModel() {

    val newsLiveData = MutableLiveData<Any>()
    val listLiveData = MutableLiveData<NewsResponse>()
    val messageLiveData = MutableLiveData<String>()
    var loadJob: Job? = null
    var loading = false

    var timestamp: Long? = null
    var pageIndex: Int? = null
    var lastUpdate: Long? = null
    var keyword: String? = null

    /**
     * True only when timestamp is exactly 99999. Null is never special.
     */
    val isSpecialTimestamp: Boolean get() = timestamp != null && timestamp == 99999L

    fun checkTimestamp() {
        val currentTimestamp = MmkvStore.currentTimestamp
        // Fetches only when the stored current timestamp equals this model's timestamp. A null
        // timestamp never fetches.
        if (null == timestamp || currentTimestamp != timestamp) {
            return
        }
        ToastHelper.appScope.launch(Dispatchers.IO) {
            fetch(false)
        }
    }

    fun startLoad(refresh: Boolean = true): Job {
        val job = loadJob
        // With refresh, an active or completed job is reused, so hot news loads once per job. Pass
        // false to always launch a new one.
        if (refresh && job != null && (job.isActive || job.isCompleted)) {
            return job
        }
        return ToastHelper.appScope.launch(BannerCoroutine(this)) {
            loadHotNews(this@NewsViewModel)
        }.also {
            loadJob = it
        }
    }


    fun fetch(refresh: Boolean = false) {
        // A refresh drops the search keyword and loads unfiltered.
        if (refresh) {
            keyword = null
        }
        val currentKeyword = keyword
        // An empty but non-null keyword loads nothing. A null keyword loads unfiltered.
        if (currentKeyword?.isEmpty() == true) {
            return
        }

        ToastHelper.appScope.launch(Dispatchers.IO) {
            loadNewsAction(this@NewsViewModel, currentKeyword, refresh)
        }
    }

    fun init(context: Context?) {
        val job = coroutineScope.launch(Dispatchers.IO) {
            ResultProtocol.run(context, this@NewsViewModel)
        }
        addOnBackPressedCallback {
            job.cancel()
        }
    }

    fun clearKeyword() {
        keyword = null
    }

    /**
     * True for null too. Only the empty string gives false.
     */
    fun hasKeyword() = keyword != ""


    fun formatDate(date: String?): String? {
        return if (date.isNullOrEmpty()) {
            date
        } else {
            // For example "03-15" becomes "03/15". A null parse result returns the input
            // unchanged.
            DateUtils.formatter("MM-dd").parse(date)?.let {
                DateUtils.formatter("MM/dd").format(it)
            } ?: date
        }
    }
}
