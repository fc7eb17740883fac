/*
 * Holds the observable state of one history row built from its DetailModel, and starts
 * HistoryEntryLoadJob on the app scope as soon as the row is constructed.
 */
package app.feed

import app.base.BaseViewModel
import app.browser.ads.ToastHelper
import app.data.DetailModel
import app.util.DateUtils
import app.widget.ObservableValue
import kotlinx.coroutines.launch

class HistoryEntryItem(var parent: FeedViewModel, var entity: DetailModel) : BaseViewModel() {
    val favorite = ObservableValue(entity.isFavorite)

    fun formatDate(input: String?): String? {
        if (input.isNullOrEmpty()) return input
        // Parsing "07-04" with the MM-dd pattern and printing it with MM/dd gives "07/04"; null,
        // empty or unparsable input comes back unchanged.
        val date = runCatching { DateUtils.dateFormat("MM-dd").parse(input) }.getOrNull() ?: return input
        return DateUtils.dateFormat("MM/dd").format(date)
    }

    val dateLabel = ObservableValue(formatDate(entity.date))
    val imageUrl = ObservableValue<String?>(null)
    val menuState = ObservableValue<PopupMenuState?>(null)
    val selectionState = ObservableValue<SelectionState?>(null)

    init {
        ToastHelper.appScope.launch(block = HistoryEntryLoadJob(this))
    }

    val clickHandler = DownloadHolder(this)
}
