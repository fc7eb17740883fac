/*
 * Waits one second in the calling coroutine, then launches the follow-up guide task in the
 * activity's lifecycle scope and keeps its Job in activity.job.
 */
package app.download4

import androidx.lifecycle.lifecycleScope
import com.tools.web.hi.browser.ui.download.DownloadGuideActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DownloadGuideDelayedTask(private val activity: DownloadGuideActivity) {

    suspend fun execute() {
        delay(1000L)
        activity.job = activity.lifecycleScope.launch {
            DownloadGuideFollowUpTask(activity).execute()
        }
    }
}
