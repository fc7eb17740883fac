package app.launch

import android.content.Intent
import app.data.remote.PushShowRequest
import app.data.remote.RequestHelper
import kotlinx.coroutines.CoroutineScope

/**
 * The report of a push notification that opened the app: its type, link, copy and video ids go to
 * the server's push-show endpoint. A failed request is printed and dropped.
 */
class BannerCoroutine(
    private val intent: Intent?,
    private val type: String,
    private val linkUrl: String?,
    private val copyId: String?,
    private val videoId: String?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val request = PushShowRequest()
        request.type = type
        request.linkUrl = linkUrl ?: ""
        request.copyId = copyId ?: ""
        request.videoId = videoId ?: ""
        try {
            RequestHelper.getService().sendPushShow(request)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
