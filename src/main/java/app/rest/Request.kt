package app.rest

import okhttp3.Response

/** A request whose HTTP response is read into a [ParsedResponse]. */
interface Request {
    @Throws(Exception::class)
    fun parseResponse(response: Response): ParsedResponse
}
