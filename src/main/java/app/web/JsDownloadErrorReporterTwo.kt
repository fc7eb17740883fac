/*
 * Sends the same error report as JsDownloadErrorReporterOne, but with 2 as its first argument. Any
 * Exception from the request is caught and dropped.
 */
package app.web

import app.browser.ads.ActionResult
import app.data.remote.ErrorResponse
import app.data.remote.RequestHelper

class JsDownloadErrorReporterTwo(private val job: ActionResult) {
    suspend operator fun invoke() {
        val request = ErrorResponse(2,
            "js cannot downloaded code:${job.code}"
        )
        try {
            RequestHelper.getService().reportMovieError(
                request
            )
        } catch (e: Exception) {
        }
    }
}
