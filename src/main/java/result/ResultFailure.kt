package result

/** A failed computation kept in a cache in place of its result, so that it is not computed again. */
class ResultFailure(@JvmField val exception: Throwable)
