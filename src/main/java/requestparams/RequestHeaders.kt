package requestparams

/** A request's headers, by name. */
class RequestHeaders : LinkedHashMap<String, String>()
