package coroutines

/** The state of a coroutine that ended with [cause] ([handled]: the failure was already handled). */
class ResultActionRunnable(@JvmField val handled: Boolean, @JvmField val cause: Throwable)
