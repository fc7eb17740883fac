/*
 * Passes observed download events to the activity's NewsFeedViewModel, and the kind chooses the
 * update. Kind 0 upserts a DownloadRequest2, 1 marks a FileLink failed, 2 applies a DownloadInfo
 * state change, and 3 marks a ConvertJob completed. Every other kind applies a TimedStringSetting.
 * In each branch the value is dropped when the activity is destroyed or finishing, so late
 * emissions do not reach a screen that is going away.
 */
package app.download4

import androidx.lifecycle.Observer
import app.download.model.ConvertJob
import app.download.model.DownloadInfo
import app.download.model.DownloadRequest2
import app.download.model.FileLink
import app.download.model.TimedStringSetting
import app.feed.NewsFeedViewModel
import com.tools.web.hi.browser.ui.download.DownloadActivity

class DownloadObserver(private val u: DownloadActivity,
                       private val kind: Int)
    : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val v = u
        when (kind) {
            0 -> {
                // The nullable cast accepts null, but the !! further down throws
                // NullPointerException for a null emission on a live activity.
                val request = value as DownloadRequest2?
                if (!v.isDestroyed) {
                    if (!v.isFinishing) {
                        // The same activity check and NewsFeedViewModel cast repeat in every
                        // branch, so the activity's viewModel must be that type for every kind.
                        val viewModel = v.viewModel as NewsFeedViewModel
                        viewModel.upsertItem(request!!)
                    }
                }
            }
            1 -> {
                val link = value as FileLink?
                if (!v.isDestroyed) {
                    if (!v.isFinishing) {
                        val viewModel = v.viewModel as NewsFeedViewModel
                        viewModel.markItemFailed(link!!)
                    }
                }
            }
            2 -> {
                val info = value as DownloadInfo?
                if (!v.isDestroyed) {
                    if (!v.isFinishing) {
                        val viewModel = v.viewModel as NewsFeedViewModel
                        viewModel.applyStateChange(info!!)
                    }
                }
            }
            3 -> {
                val job = value as ConvertJob?
                if (!v.isDestroyed) {
                    if (!v.isFinishing) {
                        val viewModel = v.viewModel as NewsFeedViewModel
                        viewModel.markItemCompleted(job!!)
                    }
                }
            }
            else -> {
                val a = value as TimedStringSetting?
                if (!v.isDestroyed) {
                    if (!v.isFinishing) {
                        val viewModel = v.viewModel as NewsFeedViewModel
                        viewModel.applyUpdate(a!!)
                    }
                }
            }
        }
    }
}
