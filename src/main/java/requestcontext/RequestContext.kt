package requestcontext

/** The context a request is made in. */
class RequestContext
