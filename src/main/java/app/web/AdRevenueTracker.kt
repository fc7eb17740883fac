package app.web

import app.data.HistoryEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Records the page visit [entry] holds, as its chrome client records one, off the main thread. */
class AdRevenueTracker(
    private val entry: Ref.ObjectRef<HistoryEntity>,
    private val owner: DownloadHistory,
) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) { DownloadHistory.saveEntry(owner, entry.element) }
}
