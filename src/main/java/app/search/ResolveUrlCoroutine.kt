/*
 * Reads the first progress entry, looks up its stored download record by URL and file name, then
 * continues with ResolveUrlWorker on the main thread.
 */
package app.search

import kotlin.jvm.internal.Ref.ObjectRef
import app.media.ProgressInfo
import com.tools.web.hi.browser.db.RensaTro
import com.tools.web.hi.browser.ui.web.WebViewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Looks up the stored download record for the first item of [list] and
 * continues with [ResolveUrlWorker] on the main thread.
 */
class ResolveUrlCoroutine(
    val list: ArrayList<ProgressInfo>,
    val activity: WebViewActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The list must not be empty, because index 0 is read without a check.
        val first = list[0]
        val urlRef = ObjectRef<Any?>()
        // A null URL or file name becomes an empty string before the lookup.
        urlRef.element = list[0].url ?: ""
        val nameRef = ObjectRef<Any?>()
        nameRef.element = list[0].fileName ?: ""
        val recordRef = ObjectRef<Any?>()
        // The lookup runs on the caller's dispatcher. The Ref holders pass their values, and the
        // record, which may be null, to the worker.
        recordRef.element = RensaTro.lock.getInstance().downloadDao().findByUrlAndName(
            urlRef.element as String,
            nameRef.element as String
        )
        withContext(
            Dispatchers.Main,
            ResolveUrlWorker(recordRef, list, activity, nameRef, urlRef, first)
        )
    }
}
