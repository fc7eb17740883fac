/*
 * Runs once at startup of the translate activity. It reads a Boolean intent extra and waits 100
 * ms. Then, if the activity is still alive, it either opens the language picker or sets the focus
 * state to 1.
 */
package app.translate

import com.tools.web.hi.browser.ui.translate.TransActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

class TransStartupTask(
    private val activity: TransActivity,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend fun invoke() {
        // `compareTo(false)` turns the flag into 1 for true and 0 for false. A missing extra or a
        // null intent gives 0.
        val metaDataFlag = (activity.intent?.getBooleanExtra("ngrerthk", false) == true).compareTo(false)
        delay(100)
        // The activity may have closed during the delay, so nothing is touched then.
        if (activity.isDestroyedOrFinishing) return
        if (metaDataFlag != 0) {
            (activity.viewModel as TranslateViewModel2).showPicker(activity)
        } else {
            (activity.viewModel as TranslateViewModel2).focusState.k(1)
        }
    }
}
