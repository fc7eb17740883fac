package app.translate

import messaging.MessageSource

/** Runs the work a message asks for. */
fun interface CallbackInvoker {
    fun invoke(handler: MessageSource, message: Int, data: Any?)
}
