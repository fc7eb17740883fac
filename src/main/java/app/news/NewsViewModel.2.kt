package app.news

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.browser.ads.DeleteRecordsTask
import app.browser.ads.InsertIfAbsentTask
import app.browser.ads.InsertRecordListTask
import app.browser.ads.ToastHelper
import app.browser.coroutine.OptionItem
import com.tools.web.hi.browser.db.RensaTro
import app.data.DetailModel
import app.data.remote.HotNewsSearchRequest
import app.data.remote.NewsIdRequest
import app.data.remote.RequestHelper
import errors.ErrorReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Holds the news list and single-item state; results reach observers only through the LiveData
 * fields.
 */
class NewsViewModel : BaseViewModel() {

    var newsId: Long? = null
    var query: String? = null
    var retryCount = 0
    val newsItemLiveData = MutableLiveData<DetailModel?>()
    val newsListLiveData = MutableLiveData<List<Any?>>()
    val extraLiveData = MutableLiveData<Any?>()
    val statusLiveData = MutableLiveData<Any?>()

    /**
     * True while fewer than three retries have been counted; resetRetry sets the count back to
     * zero.
     */
    fun canRetry(): Boolean {
        return retryCount < 3
    }

    /**
     * Each retry adds one to retryCount, even when the load later fails.
     */
    fun loadNews(search: String?, isRetry: Boolean) {
        if (isRetry) {
            retryCount++
        }
        // A null search clears query so the request goes out without a token; a non-null search
        // keeps the stored query.
        if (search == null) {
            query = ""
        }
        coroutineScope.launch(Dispatchers.IO) {
            try {
                val request = HotNewsSearchRequest()
                // The token is set only for a non-empty query.
                if (!query.isNullOrEmpty()) {
                    request.setToken(query)
                }
                RequestHelper.getService().search(request)
                    .flowOn(Dispatchers.IO)
                    .catch { newsListLiveData.postValue(ArrayList<Any?>()) }
                    .collect {
                        // Success needs code 0 and non-null data; every other response posts an
                        // empty list, so each collected response produces a value.
                        if (it.code == 0 && it.data != null) {
                            val list = it.data?.objects
                            // Only entries that are not stored locally yet
                            val newItems = list?.filter { entity ->
                                RensaTro.lock.getInstance().historyDao().findById(entity.id) == null
                            } ?: emptyList()
                            // Only the not-yet-stored entries are inserted, in a coroutine apart
                            // from coroutineScope.
                            if (newItems.isNotEmpty()) {
                                ToastHelper.appScope.launch {
                                    InsertRecordListTask(newItems)
                                }
                            }
                            // Only entries missing from the history table are shown, each wrapped
                            // as a NewsItem of view type 7.
                            val oldList = mutableListOf<Any>()
                            oldList.addAll(newItems.map { entity ->
                                NewsItem(
                                    view = 7,
                                    entity = entity
                                )
                            })
                            oldList.size
                            // The response token replaces query for the next call; a null token
                            // becomes "".
                            query = it.data!!.token ?: ""
                            newsListLiveData.postValue(oldList)
                        } else {
                            newsListLiveData.postValue(ArrayList<Any?>())
                        }
                    }
            } catch (e: Throwable) {
                // Failures outside the flow are reported and still post an empty list.
                ErrorReporter.report(e)
                newsListLiveData.postValue(ArrayList<Any?>())
            }
        }
    }

    fun resetRetry() {
        retryCount = 0
    }

    fun deleteNews() {
        // The task runs only when newsId is set.
        newsId?.let { ToastHelper.appScope.launch { InsertIfAbsentTask(it) } }
        coroutineScope.launch(Dispatchers.IO) {
            OptionItem()()
        }
    }

    fun loadNewsItem() {
        // Without an id, null is posted at once and no request is made.
        if (newsId == null) {
            newsItemLiveData.postValue(null)
            return
        }
        coroutineScope.launch(Dispatchers.IO) {
            try {
                val request = NewsIdRequest()
                request.setNewsId(newsId!!)
                RequestHelper.getService().getNewsInfo(request)
                    .flowOn(Dispatchers.IO)
                    .catch { newsItemLiveData.postValue(null) }
                    .collect {
                        if (it.code == 0 && it.data != null) {
                            val m = it.data!!.info
                            if (m != null) {
                                // The task gets only a non-null info, but null info is still
                                // posted below.
                                ToastHelper.appScope.launch { DeleteRecordsTask(m) }
                            }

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
