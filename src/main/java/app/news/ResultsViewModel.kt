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

    private val _loading = MutableLiveData<Boolean>()
    fun getLoadingFlag(): ValueHolder<Boolean> = dataState
    private var dataState = ValueHolder(false)

    private val resultsState = MutableLiveData<List<DetailModel>>()
    fun getDataState() = _loading
    fun getResultState() = resultsState

    private val errorEvents = MutableLiveData<String>()
    fun getErrorState() = errorEvents

    private var pageCache = ValueHolder<ArrayList<List<DetailModel>>>()
    fun getPendingItems(): ValueHolder<ArrayList<List<DetailModel>>> = pageCache

    private var pagesRemaining = 0
    private var keywordQuery: String? = null

    fun startLoading() {
        ApplicationScope.launch {
            // Clearing both before fetchData means the null-refresh path compares 0 > 0 and
            // reports false.
            pagesRemaining = 0
            keywordQuery = null
            fetchData()
        }
    }

    fun scheduleRefresh(delayMs: Long) {
        ApplicationScope.launch {
            delay(delayMs)
            // Each delayed refresh adds one page. Only startLoading sets the count back to zero.
            pagesRemaining += 1
            fetchData(keywordQuery != null)
        }
    }

    // Switches to the main thread and reports whether results are available.
    private suspend fun fetchData(refresh: Boolean? = null): Boolean =
        withContext(Dispatchers.Main) {
            // A non-null refresh flag wins. Only a null flag falls back to the page count, so 0
            // pages gives false.
            refresh ?: (pagesRemaining > 0)
        }

    fun reformatDate(raw: String?): String? {
        // Null, empty and unparseable input come back unchanged. Parseable text moves from the
        // MM-dd pattern to the MM/dd pattern.
        if (raw.isNullOrEmpty()) return raw
        val inF = DateUtils.dateFormat("MM-dd")
        val outF = DateUtils.dateFormat("MM/dd")
        return inF.parse(raw)?.let { outF.format(it) } ?: raw
    }

    fun setLoadingFlag(on: ValueHolder<Boolean>) { dataState = on }
    fun setPendingItems(x: ValueHolder<ArrayList<List<DetailModel>>>) { pageCache = x }
}
