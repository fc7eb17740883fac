/*
 * Waits 100 ms, then, if the media file page is still alive, shows the refresh spinner, hides the
 * empty state and starts an asynchronous reload whose result goes to MediaFileAllListUpdater.
 */
package app.media3

import android.view.View
import app.ui.binding.ListScreenBinding
import com.tools.web.hi.browser.ui.file.MediaFileAllActivity
import kotlinx.coroutines.delay

/**
 * 刷新文件列表任务。
 *
 * 延迟 100ms 后，若页面仍然有效，则显示下拉刷新状态、隐藏空视图，
 * 并通过 [FileListLoader.loadFilesAsync] 重新加载文件列表。
 *
 * @param activity 媒体文件页面
 */
class RefreshFileListJob(
    private val activity: MediaFileAllActivity
) {
    suspend fun run() {
        // The alive check comes after the delay because the page can finish during it.
        delay(100)
        // 页面已结束或已销毁时不再刷新
        if (activity.isFinishing || activity.isDestroyed) return
        // 显示下拉刷新进度条并隐藏空状态
        (activity.binding!! as ListScreenBinding).refreshLayout.isRefreshing = true
        (activity.binding!! as ListScreenBinding).emptyState.visibility = View.GONE
        // 异步加载文件列表，完成后交给 MediaFileAllListUpdater 处理
        (activity.viewModel as FileListLoader).loadFilesAsync(
            activity,
            false,
            MediaFileAllListUpdater(activity, 2)
        )
    }

}
