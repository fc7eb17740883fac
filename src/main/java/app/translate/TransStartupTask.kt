package app.translate

import com.tools.web.hi.browser.ui.translate.TransActivity
import kotlinx.coroutines.delay

class TransStartupTask(private val activity: TransActivity) {
    suspend fun invoke() {
        // compareTo yields 1 when the extra is true and 0 when it is missing or false.
        val metaDataFlag = (activity.intent?.getBooleanExtra("ngrerthk", false) == true).compareTo(false)
        delay(100)
        // The activity may close during the 100 ms wait, so it is checked again.
        if (activity.isDestroyedOrFinishing) return
        if (metaDataFlag != 0) {
            activity.viewModel.showPicker(activity)
        } else {
            activity.viewModel.focusState.k(1)
        }
    }
}
