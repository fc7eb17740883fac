package app.launch

import app.browser.ads.SessionManager
import app.data.remote.ApiTypeRequest
import app.data.remote.LoadStateCoroutine
import app.data.remote.RequestHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs once the start screen has handed over: asks the server for the session of this launch
 * (the signed-in account, or none) and stores it. Without an answer the stored session stays.
 */
class FetchCallback(router: LaunchRouter) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            runCatching {
                val response = RequestHelper.getService()
                    .launchCentral(ApiTypeRequest(SessionManager.getApiType()))
                    .execute()
                    .body()
                if (response != null && response.code == 0 && response.data != null) {
                    LoadStateCoroutine(response).invoke()
                }
            }.onFailure { it.printStackTrace() }
        }
    }
}
