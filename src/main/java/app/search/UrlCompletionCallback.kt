/*
 * Receives a resolved URL and a request id, then passes both to FileNameUtils.handleRealUrl with
 * the host activity.
 */
package app.search

import app.base.BaseActivity
import app.util.FileNameUtils

/**
 * Callback for real URL retrieval.
 */
class UrlCompletionCallback(
    val host: BaseActivity<*, *>,
    val urlType: Int
) : Function2<String, Long, Unit> {
    override fun invoke(url: String, requestId: Long) {
        when (urlType) {
            0 -> FileNameUtils.handleRealUrl(host, url, requestId)
            else -> FileNameUtils.handleRealUrl(host, url, requestId)
        }
    }
}
