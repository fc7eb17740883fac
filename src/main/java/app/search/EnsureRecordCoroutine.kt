package app.search

import com.tools.web.hi.browser.db.RensaTro
import com.tools.web.hi.browser.ui.web.WebViewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shows the download fragment unless a stored record with state 4 exists.
 */
class EnsureRecordCoroutine(
    val url: String,
    val fileName: String,
    val activity: WebViewActivity
) : suspend (CoroutineScope) -> Unit {
    /** Runs the check in a scope of its own, for callers holding no scope. */
    suspend fun run() = coroutineScope { invoke(this) }

    override suspend fun invoke(scope: CoroutineScope) {
        // The query runs on the caller's dispatcher. Only showing the fragment switches to Main.
        val downloadDao = RensaTro.lock.getInstance().downloadDao()
        val record = downloadDao.findByUrlAndName(url, fileName)
        // A missing record is treated like one whose retryLimit is not 4.
        if (record == null || record.retryLimit != 4) {
            withContext(Dispatchers.Main, ShowFragmentCoroutine(activity,
                fileName
            ))
        }
    }
}
