/*
 * Routes the media file list screen's events through one function object whose branch is fixed by
 * kind at construction. The tab branches (7 and else) turn on the refresh spinner and request
 * storage permission, passing a MediaFileAllCallback and a MediaFileAllRefreshAction of the same
 * kind, 0 or 1. Kinds 0 and 1 then start a load whose results go to a MediaFileAllListUpdater,
 * which fills the adapter and stops the spinner. The state shared across all this is
 * activity.shouldAutoLoad, which records the selected tab, and refreshLayout.isRefreshing, which
 * the tap branches read as a busy flag.
 */
package app.media3

import app.data.ListEntry
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.browser.ads.AppHelper
import app.browser.ads.MmkvStore as SafeOptions
import app.dispatch2.CallbackDispatcher
import app.popup.NaviPopupWindow
import app.popup.NaviPopupWindow.SimplyMenuAdapter
import app.popup.SortOption
import kotlinx.coroutines.launch
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.file.MediaFileAllActivity

// kind 决定执行哪个分支：0/1 加载结果，2/3 刷新列表，4 启动刷新任务，5 返回，6 排序菜单，7/其他 切换标签
class MediaFileAllCallback(
    val activity: MediaFileAllActivity,
    val kind: Int,
) : (Any?) -> Unit {
    /**
     * Each branch casts value to the type it expects, so a wrong argument type throws
     * ClassCastException before any work is done.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The Boolean is only checked by the cast and not read; the load always passes
                // false.
                value as Boolean
                // The updater receives the file list, the count and the total size and fills the
                // list from them.
                activity.viewModel.loadAllFiles(activity, false, MediaFileAllListUpdater(activity, 0))
            }

            1 -> {
                value as Boolean
                activity.viewModel.loadFilesAsync(activity, false, MediaFileAllListUpdater(activity, 1))
            }

            2 -> {
                val files = value as List<ListEntry>
                // Unlike kind 3, this branch has no destroyed check and hard-casts the adapter, so
                // it needs a live activity whose list already has a MediaFileAdapter.
                activity.getBinding().refreshLayout.isRefreshing = false
                val adapter = activity.getBinding().listView.adapter as MediaFileAdapter
                val adapterItems = adapter.items
                adapterItems.clear()
                adapterItems.addAll(files)
                adapter.notifyDataSetChanged()
            }

            3 -> {
                val files = value as List<ListEntry>
                // Results that arrive after the screen is closing are dropped, so no views of a
                // finished activity are touched.
                if (activity.isDestroyedOrFinishing()) return
                activity.getBinding().refreshLayout.isRefreshing = false
                // With no adapter set, or an adapter of another type, the branch returns without
                // updating anything.
                val adapter = activity.getBinding().listView.adapter as? MediaFileAdapter ?: return
                val adapterItems = adapter.items
                adapterItems.clear()
                adapterItems.addAll(files)
                adapter.notifyDataSetChanged()
            }

            4 -> {
                value as Boolean
                // The Boolean is only cast. Every call launches a new RefreshFileListJob on the main scope.
                Lb.G_2.d().launch { RefreshFileListJob(activity).run() }
            }

            5 -> {
                value as View
                activity.onBackPressed()
            }

            6 -> {
                value as View
                // While a load is running, taps on the sort button are ignored.
                if (activity.getBinding().refreshLayout.isRefreshing) return
                // Menu positions follow this order: the pairs 0/1 and 2/3 share a label and
                // alternate icons, so the stored sort value is read as an index into these four
                // entries.
                val items = arrayListOf<SortOption>(
                    SortOption(R.drawable.sort_image, null, activity.getString(R.string.text_1726444201771)),
                    SortOption(R.drawable.sort_add_file, null, activity.getString(R.string.text_1726444201771)),
                    SortOption(R.drawable.sort_image, null, activity.getString(R.string.text_1726444204831)),
                    SortOption(R.drawable.sort_add_file, null, activity.getString(R.string.text_1726444204831)),
                )
                // With nothing stored the default is 1, so the second entry shows as selected.
                val oc = SafeOptions.getInt("KEY_LAST_SORT_WAY", 1)
                val menuWindow = NaviPopupWindow(activity, items, CallbackDispatcher(activity, 29), true)
                // The !! throws if the popup layout has no rv_content view.
                val popAdapter = menuWindow.contentView.findViewById<RecyclerView>(R.id.rv_content)!!.adapter as SimplyMenuAdapter
                popAdapter.selectedPosition = oc
                popAdapter.notifyDataSetChanged()
                menuWindow.show(activity.getBinding().rightIcon)
                // The open menu is kept on the activity as popupWindow, which the menu click dismisses.
                activity.popupWindow = menuWindow
            }

            7 -> {
                value as View
                if (activity.getBinding().refreshLayout.isRefreshing) return
                // Acts only when shouldAutoLoad is true and sets it to false, so a second tap on
                // the same tab does nothing. For example, true, then a tap here gives false with
                // the title disabled and the right icon hidden; further taps are ignored until the
                // other tab sets it back to true.
                if (activity.shouldAutoLoad) {
                    // The spinner is set before the permission request, so the guard above blocks
                    // repeated taps until the updater or the refresh action clears it.
                    activity.getBinding().refreshLayout.isRefreshing = true
                    activity.shouldAutoLoad = false
                    activity.getBinding().rightIcon.visibility = View.INVISIBLE//隐藏掉
                    activity.getBinding().titleText.isEnabled = false
                    activity.getBinding().subtitleText.isEnabled = true
                    activity.getBinding().titleText.setBackgroundResource(R.drawable.tab_select_bg)
                    activity.getBinding().subtitleText.setBackgroundResource(R.drawable.tranadding_pun_no)
                    // The empty view is hidden while loading; the updater or the refresh action
                    // shows it again when there is nothing to list.
                    activity.getBinding().emptyState.visibility = View.GONE
                    AppHelper.requestStoragePermission(
                        activity,
                        MediaFileAllCallback(activity, 0),
                        MediaFileAllRefreshAction(activity, 0)
                    )
                }
            }

            else -> {
                value as View
                if (activity.getBinding().refreshLayout.isRefreshing) return
                // This mirrors kind 7: it runs only when shouldAutoLoad is false, shows the sort
                // icon and loads through kind 1 callbacks.
                if (!activity.shouldAutoLoad) {
                    activity.shouldAutoLoad = true
                    activity.getBinding().refreshLayout.isRefreshing = true
                    activity.getBinding().rightIcon.visibility = View.VISIBLE//显示出来
                    activity.getBinding().subtitleText.isEnabled = false
                    activity.getBinding().titleText.isEnabled = true
                    activity.getBinding().subtitleText.setBackgroundResource(R.drawable.tab_select_bg)
                    activity.getBinding().titleText.setBackgroundResource(R.drawable.tranadding_pun_no)
                    activity.getBinding().emptyState.visibility = View.GONE
                    AppHelper.requestStoragePermission(
                        activity,
                        MediaFileAllCallback(activity, 1),
                        MediaFileAllRefreshAction(activity, 1)
                    )
                }
            }
        }
    }
}
