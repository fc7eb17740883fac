package listener

import android.util.Log
import com.liulishuo.okdownload.DownloadMonitor
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause

/**
 * Watches the download engine's tasks and logs how each one starts and ends. [kind] is kept as the
 * app gives it.
 */
class ListenerFactory(@JvmField val kind: Int) : DownloadMonitor {
    override fun taskStart(task: DownloadTask) {
        Log.d(TAG, "start ${task.url}")
    }

    override fun taskDownloadFromBreakpoint(task: DownloadTask, info: BreakpointInfo) {
        Log.d(TAG, "resume ${task.url} at ${info.totalOffset}")
    }

    override fun taskDownloadFromBeginning(task: DownloadTask, info: BreakpointInfo, cause: ResumeFailedCause?) {
        Log.d(TAG, "restart ${task.url}: $cause")
    }

    override fun taskEnd(task: DownloadTask, cause: EndCause?, realCause: Exception?) {
        Log.d(TAG, "end ${task.url}: $cause", realCause)
    }

    private companion object {
        const val TAG = "Download"
    }
}
