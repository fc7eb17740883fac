package requests

import requestcontext.RequestContext
import requestparams.RequestConfig
import requestparams.RequestHeaders

/** One request to send: where it runs, its settings and its headers. */
class RequestHandler(
    @JvmField val context: RequestContext?,
    @JvmField val config: RequestConfig?,
    @JvmField val headers: RequestHeaders?
)
