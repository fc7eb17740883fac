/*
 * Saves the non-null entries of VideoWebViewClient.seenUrls as one JSON set in MmkvStore under
 * KEY_ACCEPTED_SITES.
 */
package app.web

import app.browser.ads.MmkvStore
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Keeps the sites whose certificate warnings were accepted, after one more was accepted. */
class WebCleanupCoroutine(
    @Suppress("unused") private val arity: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Copied while holding the list's monitor, so writers that synchronize on it wait; toSet
        // drops duplicates.
        val hosts = synchronized(VideoWebViewClient.seenUrls) { VideoWebViewClient.seenUrls.filterNotNull().toSet() }
        MmkvStore.putAsJson(hosts, KEY_ACCEPTED_SITES)
    }

    companion object {
        const val KEY_ACCEPTED_SITES = "KEY_SSL_ACCEPTED_SITES"
    }
}
