package app.home.background

import app.data.remote.ApiService
import app.data.remote.RequestHelper
import app.data.remote.UrlResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class SubmitFeedbackJob(
    private val message: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Runs the request on IO. The empty catch swallows any upstream error, so failures reach
        // neither the collector nor the caller.
        RequestHelper.getService().createRequest(UrlResponse(message))
            .flowOn(Dispatchers.IO)
            .catch { }
            .collect(InstallStatusHandler.INSTANCE)
    }
}

/** The report of a page that does not work: its URL goes to the error-URL endpoint. */
private fun ApiService.createRequest(request: UrlResponse) = sendErrorUrl(request)
