package app.rating

import app.data.remote.ReportRequest
import app.data.remote.RequestHelper

/**
 * Sends reviewType with the fixed value 6 and returns the service result unchanged.
 */
internal suspend fun eventTaskCoroutine(reviewType: String): Any? {
    val service = RequestHelper.getService()
    val request = ReportRequest(reviewType, 6)
    return service.sendUserAdvice(request)
}
