/*
 * Holds the state behind the news screens: the category list, the per-category hot-news page, the
 * today-in-history item, a token-paged search list and a single article's details. Each load runs
 * on Dispatchers.IO in either ToastHelper.appScope or the model's coroutineScope, and reports
 * through postValue, so results can come from background threads. loadJob is shared with
 * loadNewsAction, which joins it before the special category's first page. startLoad decides
 * whether that job is reused. Failures are reported to ErrorReporter and posted as empty lists or
 * null.
 */
package app.news

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.util.DateUtils
import handlers.BannerCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.browser.ads.MmkvStore
import state.MediaTypeParser
import app.browser.ads.ToastHelper
import app.browser.ads.DeleteRecordsTask
import app.browser.ads.InsertRecordListTask
import app.browser.coroutine.OptionItem
import com.tools.web.hi.browser.db.RensaTro
import app.data.DetailModel
import app.data.remote.HotNewsSearchRequest
import app.data.remote.NewsIdRequest
import app.data.remote.RequestHelper
import errors.ErrorReporter
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class NewsViewModel : BaseViewModel() {

    val newsLiveData = app.widget.ObservableValue<Any>()
    val listLiveData = app.widget.ObservableValue<NewsResponse>()
    /** The today-in-history news shown above the list; null when there is none. */
    val messageLiveData = MutableLiveData<DetailModel?>()
    /**
     * The latest job from startLoad. loadNewsAction clears it once it has completed.
     */
    var loadJob: Job? = null
    @get:JvmName("isLoading")
    var loading = false

    var timestamp: Long? = null
    var pageIndex: Int? = null
    var lastUpdate: Long? = null
    var keyword: String? = null

    /**
     * True only when timestamp is exactly 99999. A null timestamp gives false.
     */
    val isSpecialTimestamp: Boolean get() = timestamp != null && timestamp == 99999L

    fun checkTimestamp() {
        val currentTimestamp = MediaTypeParser.selectedItemId
        // Shows the cached list only when the selected category is this model's; a null
        // timestamp never does. The first page itself comes from the refresh that follows.
        if (null == timestamp || currentTimestamp != timestamp) {
            return
        }
        // Launched in ToastHelper.appScope rather than this model's coroutineScope.
        ToastHelper.appScope.launch(Dispatchers.IO) {
            RemoveSavedEntriesJob()
        }
    }

    fun startLoad(refresh: Boolean = true): Job {
        val job = loadJob
        // With refresh, a running or finished job is returned as is. For example, a completed job
        // makes a later join return at once without loading. With refresh = false a new job is
        // always launched and replaces loadJob.
        if (refresh && job != null && (job.isActive || job.isCompleted)) {
            return job
        }
        return ToastHelper.appScope.launch(BannerCoroutine(this)) {
            newsLoad(this@NewsViewModel)
        }.also {
            loadJob = it
        }
    }


    /** The load of the first page's today-in-history news, which the cached list waits for. */
    fun loadItems(): Job = startLoad()

    fun fetch(refresh: Boolean = false) {
        if (refresh) {
            keyword = null
        }
        val currentKeyword = keyword
        // A keyword of "" stops here without loading. Null loads the category page, and any other
        // text searches. The value is copied, so later keyword changes do not affect the launched
        // load.
        if (currentKeyword?.isEmpty() == true) {
            return
        }

        ToastHelper.appScope.launch(Dispatchers.IO) {
            loadNewsAction(this@NewsViewModel, currentKeyword, refresh)
        }
    }

    fun init(context: Context?) {
        val job = coroutineScope.launch(Dispatchers.IO) {
            LoadCategoriesCoroutine(context, this@NewsViewModel, null).i(Unit)
        }
        // The category load is cancelled through the back-pressed callback.
        addOnBackPressedCallback {
            job.cancel()
        }
    }

    fun clearKeyword() {
        keyword = null
    }

    /**
     * Also true when keyword is null. Only an empty string gives false.
     */
    fun hasKeyword() = keyword != ""


    fun formatDate(date: String?): String? {
        return if (date.isNullOrEmpty()) {
            date
        } else {
            // Example: "03-15" becomes "03/15". Text that cannot be parsed is returned unchanged.
            runCatching { DateUtils.formatter("MM-dd").parse(date) }.getOrNull()?.let {
                DateUtils.formatter("MM/dd").format(it)
            } ?: date
        }
    }


    var newsId: Long? = null
    var query: String? = null
    /**
     * Counts loadNews calls made with isRetry. canRetry allows them while the count is below 3, so
     * after three retries it returns false until resetRetry.
     */
    var retryCount = 0
    val newsItemLiveData = MutableLiveData<DetailModel?>()
    val newsListLiveData = MutableLiveData<List<Any?>>()
    val extraLiveData = MutableLiveData<Any?>()
    val statusLiveData = MutableLiveData<Any?>()

    fun canRetry(): Boolean {
        return retryCount < 3
    }

    fun loadNews(search: String?, isRetry: Boolean) {
        if (isRetry) {
            retryCount++
        }
        // search is only tested for null. Null clears the paging token so the request is sent
        // without one; any other value keeps the token from the previous response.
        if (search == null) {
            query = ""
        }
        coroutineScope.launch(Dispatchers.IO) {
            try {
                val request = HotNewsSearchRequest()
                if (!query.isNullOrEmpty()) {
                    request.token = query
                }
                RequestHelper.getService().searchHotNewsV2(request)
                    .flowOn(Dispatchers.IO)
                    .catch { newsListLiveData.postValue(ArrayList<Any?>()) }
                    .collect {
                        if (it.code == 0 && it.data != null) {
                            val list = it.data?.objects
                            // Only entries that are not stored locally yet
                            val newItems = list?.filter { entity ->
                                RensaTro.getInstance().newsDao().query(entity.id) == null
                            } ?: emptyList()
                            if (newItems.isNotEmpty()) {
                                ToastHelper.appScope.launch {
                                    InsertRecordListTask(newItems)()
                                }
                            }
                            val oldList = mutableListOf<Any>()
                            oldList.addAll(newItems.map { entity ->
                                NewsItem(
                                    7,
                                    entity
                                )
                            })
                            oldList.size
                            // The returned token becomes the query for the next call. When it is
                            // absent the query is "", which sends no token.
                            query = it.data!!.token ?: ""
                            newsListLiveData.postValue(oldList)
                        } else {
                            newsListLiveData.postValue(ArrayList<Any?>())
                        }
                    }
            } catch (e: Throwable) {
                ErrorReporter.report(e)
                newsListLiveData.postValue(ArrayList<Any?>())
            }
            // Posted after the flow finishes or fails, so observers learn the load ended whatever
            // went to the list.
            statusLiveData.postValue(Unit)
        }
    }

    fun resetRetry() {
        retryCount = 0
    }

    fun deleteNews() {
        // Records a click for newsId when it is set, then runs an OptionItem on IO.
        newsId?.let { ToastHelper.appScope.launch { NewsRepository.recordClick(it) } }
        coroutineScope.launch(Dispatchers.IO) {
            OptionItem()()
        }
    }

    fun loadNewsItem() {
        // Without an id, observers get null at once and no request is made.
        if (newsId == null) {
            newsItemLiveData.postValue(null)
            return
        }
        coroutineScope.launch(Dispatchers.IO) {
            try {
                val request = NewsIdRequest()
                request.newsId = newsId!!
                RequestHelper.getService().fetchNewsInfoDetail(request)
                    .flowOn(Dispatchers.IO)
                    .catch { newsItemLiveData.postValue(null) }
                    .collect {
                        if (it.code == 0 && it.data != null) {
                            val m = it.data!!.info
                            if (m != null) {
                                ToastHelper.appScope.launch { DeleteRecordsTask(m) }
                            }

                            // m may be null when the response carries no info.
                            newsItemLiveData.postValue(m)
                        } else {
                            newsItemLiveData.postValue(null)
                        }
                    }
            } catch (e: Throwable) {
                ErrorReporter.report(e)
                newsItemLiveData.postValue(null)
            }
        }

    }
}
