package app.feedback

import android.net.Uri
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/** The feedback screen's send, run on the app scope: uploads the pictures, then the report. */
class FeedbackUploadCoroutine(
    private val uris: List<Uri>,
    private val viewModel: FeedbackViewModel,
    private val onResult: (Boolean) -> Unit,
    private val content: String,
    private val email: String,
    private val completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { viewModel.uploadFeedback(uris, onResult, content, email) }
            .startCoroutineUninterceptedOrReturn(continuation)
}

/**
 * The send's outcome on the main thread: the progress dialog closes and submit is enabled again;
 * a sent report thanks the user and closes the screen, a failed one says so.
 */
class FeedbackResultCoroutine(
    private val viewModel: FeedbackViewModel,
    private val sent: Boolean,
    private val completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        viewModel.loadingDialog?.dismiss()
        viewModel.submitEnabled.l(true)
        if (sent) {
            app.util2.AppUtils.showToast(2131952591)
            viewModel.hostActivity?.finish()
        } else {
            app.util2.AppUtils.showToast(2131952590)
        }
        return Unit
    }
}
