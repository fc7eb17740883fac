/*
 * Calls fetchHitToday with an empty JSON body and takes the info of the DetailResponse payload, or
 * null when there is none. It sets that on messageLiveData inside withContext(Main), because
 * LiveData.value may only be set on the main thread.
 */
package app.news

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.data.remote.ApiService
import app.data.remote.DetailResponse
import app.data.remote.RequestHelper

internal suspend fun newsLoad(viewModel: NewsViewModel) {
    val service: ApiService = RequestHelper.getService()
    val requestJsonStringBody = RequestHelper.createEmptyJsonBody()
    val detail = (service.fetchHitToday(requestJsonStringBody).data as DetailResponse?)?.info
    withContext(Dispatchers.Main) {
        viewModel.messageLiveData.value = detail
    }
}
