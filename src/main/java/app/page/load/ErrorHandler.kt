package app.page.load

import app.ai.ChatViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Catches a failed chat request (no network, a bad answer): the typing row goes and the retry row
 * comes, so the user can send the message again.
 */
class ErrorHandler(private val owner: ChatViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        owner.setChatVisibleInternal(false)
        owner.setPanelVisibleInternal(false)
    }
}
