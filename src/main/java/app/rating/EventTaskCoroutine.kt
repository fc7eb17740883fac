package app.rating

import app.data.remote.ReportRequest
import app.data.remote.RequestHelper

/**
 * Sends reviewType as the advice text (no email, no photos) and returns the service result
 * unchanged.
 */
internal suspend fun eventTaskCoroutine(reviewType: String): Any? {
    val service = RequestHelper.getService()
    val request = ReportRequest(reviewType)
    return service.sendUserAdvice(request)
}
