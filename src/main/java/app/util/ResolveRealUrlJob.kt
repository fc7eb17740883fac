package app.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Finds where [url] really leads (its redirects followed, by a HEAD request) and the size the
 * server gives for it, then hands both to [callback] on the main thread. When the server cannot be
 * asked, [url] itself goes on with size 0.
 */
class ResolveRealUrlJob(
    private val url: String,
    private val callback: (String, Long) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val (realUrl, size) = withContext(Dispatchers.IO) {
            try {
                client.newCall(Request.Builder().url(url).head().build()).execute().use { response ->
                    val length = response.header("Content-Length")?.toLongOrNull() ?: 0L
                    response.request.url.toString() to length
                }
            } catch (e: Exception) {
                url to 0L
            }
        }
        withContext(Dispatchers.Main) { callback(realUrl, size) }
    }

    private companion object {
        val client: OkHttpClient by lazy { OkHttpClient.Builder().followRedirects(true).build() }
    }
}
