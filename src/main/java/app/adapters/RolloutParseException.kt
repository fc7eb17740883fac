package app.adapters

/** The rollouts metadata of a remote config could not be read. */
class RolloutParseException(message: String, cause: Throwable?) : Exception(message, cause)
