/*
 * Sends an error report of kind 1 with the job's code to the remote service. Any Exception from
 * the request is caught, so the caller never sees a failure.
 */
package app.web

import app.browser.ads.ActionResult
import app.data.remote.ErrorResponse
import app.data.remote.RequestHelper

class JsDownloadErrorReporterOne(private val job: ActionResult) {
    suspend operator fun invoke(){
        val request = ErrorResponse(1,"js cannot downloaded code:${job.code}")
        try{
            RequestHelper.getService().reportMovieError(
                request
            )
        }
        catch (e:Exception){

        }

    }
}
