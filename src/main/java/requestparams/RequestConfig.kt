package requestparams

/** A request's settings: its timeout in milliseconds and how often it is retried. */
class RequestConfig(@JvmField val timeoutMillis: Int = 10_000, @JvmField val retries: Int = 0)
