package messaging

/** Receives message [message] with [data] from [handler]. */
interface MessageCallback {
    fun invokeCallback(handler: MessageSource, message: Int, data: Any?)
}
