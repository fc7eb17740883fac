package history

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.bookmark.DispatchLambda
import app.translate.LambdaObserver
import app.widget.ObservableValue
import com.tools.web.hi.browser.db.RensaTro
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The history screen's state: the visited pages that match the search text, the latest first. */
class HistoryViewModel : BaseViewModel() {

    private val listController = HistoryListController()

    /** How many rows the list shows after the last load. */
    private val listItems = RowCount()

    fun getListController(): HistoryListController = listController

    fun getListItems(): RowCount = listItems

    /** The search field's text, set by its edits (DispatchHandler kind 21); each change loads the list again for it (DispatchLambda kind 16). */
    private val keyword = ObservableValue<String>()

    fun getKeyword(): ObservableValue<String> = keyword

    init {
        val onKeyword = DispatchLambda(this, 16)
        keyword.observeForever { onKeyword(it) }
    }

    /** Loads the visits whose title or address holds [query] (all of them for none). */
    fun loadItems(query: String? = null) {
        viewModelScope.launch {
            val rows = withContext(Dispatchers.IO) { RensaTro.getInstance().historyDao().findByQuery(query) }
            listController.submit(rows)
            listItems.value = rows.size
        }
    }

    /** The row count, observed by the screen with a plain function. */
    class RowCount : ObservableValue<Int?>(null) {
        fun observe(owner: LifecycleOwner, block: (Any?) -> Any?) = observe(owner, LambdaObserver(block))
    }

    companion object {
        /** The search field's text changed: the list is loaded again for it. */
        @JvmStatic
        fun onTextInput(panel: HistoryViewModel, text: String): Any? {
            panel.loadItems(text)
            return Unit
        }
    }
}

/** The search field's handler names the same screen state. */
typealias HistoryPanel = HistoryViewModel
