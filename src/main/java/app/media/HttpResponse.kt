package app.media

/** What a GET answered: its status code, the address it was asked at, and its header fields. */
class HttpResponse(val code: Int, val url: String, val headers: Map<out String?, List<String>>)
