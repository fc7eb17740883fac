package app.web

import app.data.HistoryEntity
import kotlin.jvm.internal.Ref

private suspend fun updateData(
    entry: Ref.ObjectRef<HistoryEntity>,
    url: Ref.ObjectRef<String?>,
    title: String,
    this_: DownloadHistory
) {
    // Fill in url and title only for entries that have no title yet
    if (entry.element.title.isEmpty()) {
        url.element?.let { entry.element.url = it }
        entry.element.title = title
    }
    DownloadHistory.saveEntry(this_, entry.element)
}

/** Completes the history entry of a page with its address and title, then records it. */
class DataUpdater(
    private val entry: Ref.ObjectRef<HistoryEntity>,
    private val url: Ref.ObjectRef<String?>,
    private val title: String,
    private val owner: DownloadHistory,
) {
    suspend operator fun invoke() = updateData(entry, url, title, owner)
}
