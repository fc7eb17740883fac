/*
 * Ten seconds later, hides the loading indicator, and logs a web new-page event if isStillEmpty
 * holds for the item's params.
 */
package app.search

import ext.setValueSafely
import app.background.EventReporter
import app.model.SearchResponse
import kotlinx.coroutines.delay

suspend fun resetSearchFlagTask(presenter: BingSearchViewModel, item: SearchResponse) {
    delay(10000)
    presenter.showLoading.setValueSafely(false)
    if (presenter.isStillEmpty(item.searchParams)) {
        EventReporter.trackEventWithArg("HB_search_newpage", "web")
    }
}
