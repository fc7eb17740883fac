package app.feed

import app.base.BaseViewModel
import app.browser.ads.ToastHelper
import app.data.DetailModel
import app.format.TextFormatter
import app.widget.ObservableValue
import kotlinx.coroutines.launch

class NewsEntryItem(
    var parent: FeedViewModel,
    var entity: DetailModel,
) : BaseViewModel() {
    val favorite = ObservableValue(entity.isFavorite)

    /**
     * The label is a space, middle dot, space followed by the formatted time, computed once from
     * entity.time.
     */
    val dateLabel = ObservableValue(" \u00b7 " + TextFormatter.format(context, entity.time))
    val imageUrl = ObservableValue<String?>(null)
    val menuState = ObservableValue<PopupMenuState?>(null)
    val selectionState = ObservableValue<SelectionState?>(null)

    init {
        // Initializers run in declaration order, so clickHandler is not yet assigned when this
        // launch happens.
        ToastHelper.appScope.launch(block = NewsEntryLoadJob(this))
    }

    val clickHandler = HistoryListHolder(this)
}
