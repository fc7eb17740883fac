package app.rest

/** What a [Request] read from its HTTP response: the status code and the body text. */
class ParsedResponse(@JvmField val code: Int, @JvmField val body: String?)
