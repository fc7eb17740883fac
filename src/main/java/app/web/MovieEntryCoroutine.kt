/*
 * Reports to the remote service that a movie page could not be opened, and discards any failure
 * from that request.
 */
package app.web

import app.data.remote.ErrorResponse
import app.data.remote.RequestHelper

suspend fun movieEntryCoroutine(pageUrl: String) {
    val error = ErrorResponse(
        message = "cannot enter movie page:$pageUrl",
        type = 1
    )
    val result = runCatching {
        RequestHelper.getService().reportMovieError(error)
    }
    result.exceptionOrNull()
}
