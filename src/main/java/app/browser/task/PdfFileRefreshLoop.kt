package app.browser.task

import com.tools.web.hi.browser.ui.pdf.PdfFileListActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Waits for the initial delay if needed, then refreshes every 20 seconds while the scope is active
suspend fun refreshLoop(scope: CoroutineScope,
                        delayMillis: Long,
                        activity: PdfFileListActivity) {
    // The initial wait is skipped on first resume, when refresh is not allowed, or when
    // delayMillis is not positive.
    if (delayMillis > 0L && !activity.isFirstResume && activity.canRefresh) {
        delay(delayMillis)
    }
    while (scope.isActive) {
        activity.updateBanner(false)
        // delay can be cancelled, so cancelling the scope stops the loop here.
        delay(20000L)
    }
}
