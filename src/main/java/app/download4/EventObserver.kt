/*
 * Forwards bus events to the sheet's DownloadViewModel, with kind choosing how the value is cast
 * and which call handles it: icon update, task status, download error, or a status change by url.
 * Each branch acts only while the owner's activity exists and is neither destroyed nor finishing,
 * so events that arrive while the screen is going away are dropped.
 */
package app.download4

import androidx.lifecycle.Observer
import app.download.model.DownloadInfo
import app.download.model.ConvertJob
import app.download.model.DownloadRequest2
import app.download.model.FileLink
import app.download.model.IconLink

class EventObserver(
    private val owner: TabSheetFragment,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // A null value passes the nullable cast, but the non-null assertion below throws,
                // so each branch expects a non-null event.
                val icon = value as IconLink?

                val activity = owner.activity
                if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                    val viewModel = owner.viewModel
                    viewModel.updateItemFromEvent( icon!! )
                }
            }

            1 -> {
                val info = value as DownloadInfo?
                val activity = owner.activity
                if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                    val viewModel = owner.viewModel
                    viewModel.handleTaskStatus( info!!)
                }
            }

            2 -> {
                val job = value as ConvertJob?
                val activity = owner.activity
                if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                    val viewModel = owner.viewModel
                    viewModel.onDownloadError( job!!)
                }
            }

            3 -> {
                val link = value as FileLink?
                val activity = owner.activity
                if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                    // File links set the row with that url to status 9, while any kind above 3
                    // casts to DownloadRequest2 and sets status 1.
                    owner.viewModel.updateStatusByUrl(link!!.url, 9)
                }
            }

            else -> {
                val request = value as DownloadRequest2?
                val activity = owner.activity
                if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                    owner.viewModel.updateStatusByUrl(request!!.url, 1)
                }
            }
        }
    }
}
