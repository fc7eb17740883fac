/*
 * Updates the media file page after files are removed: it shows a toast, removes the given entries
 * from the adapter, redraws the whole list, then stops the refresh spinner and closes the progress
 * dialog.
 */
package app.media3

import app.browser.ads.ToastHelper
import kotlin.jvm.internal.Ref.ObjectRef
import com.tools.web.hi.browser.ui.file.MediaFileAllActivity

/**
 * 移除文件后的界面更新任务：显示提示，从列表中移除条目，刷新适配器，结束下拉刷新并关闭进度对话框。
 *
 * @param activity 媒体文件页面
 * @param listItemId 需要从列表中移除的条目集合
 */
class RemoveFilesJob(
    private val activity: MediaFileAllActivity,
    private val listItemId: ObjectRef<*>
) {
    suspend fun run() {
        ToastHelper.showToastRes(activity, 2131952174)
        val downloadListAdapter =
            MediaFileAllActivity.viewBinding(activity).listView.adapter as MediaFileAdapter
        @Suppress("UNCHECKED_CAST")
        downloadListAdapter.items.removeAll(listItemId.element as Collection<Nothing>)
        downloadListAdapter.notifyDataSetChanged()
        MediaFileAllActivity.viewBinding(activity).refreshLayout.isRefreshing = false
        activity.progressDialog?.dismiss()
    }

}
