package app.feed

import android.content.Context
import app.base.BaseViewModel
import app.browser.ads.ToastHelper
import app.data.DetailModel
import state.MediaTypeParser as TextFormatter
import app.widget.ObservableValue
import com.tools.web.hi.browser.db.RensaTro
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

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

    /** [dateLabel] under the name the news row's binding reads. */
    val subtitle get() = dateLabel
    val imageUrl = ObservableValue<String?>(null)
    val menuState = ObservableValue<PopupMenuState?>(null)
    val selectionState = ObservableValue<SelectionState?>(null)

    init {
        // Initializers run in declaration order, so clickHandler is not yet assigned when this
        // launch happens.
        ToastHelper.appScope.launch(block = NewsEntryLoadJob(this))
    }

    val clickHandler = HistoryListHolder(this)

    /** Whether the news was opened; a tap sets it at once. */
    val isRead = ObservableValue(entity.isRead)

    /** The context the date label is formatted in. */
    private val context: Context get() = getAppContext()

    /** The news this row shows ([entity]). */
    val news: DetailModel get() = entity

    /** Stores the news as read in news_detail. */
    suspend fun recordClick() {
        entity.markRead(true)
        withContext(Dispatchers.IO) { RensaTro.getInstance().newsDao().insertAll(listOf(entity)) }
    }
}
