/*
 * Runs the batch commands of the download page: opening history, selecting or clearing all items,
 * downloading from a typed link, and pausing, resuming or cancelling the selected downloads. One
 * instance stands for one command, picked by actionId when it is invoked, and every command works
 * on the NewsFeedViewModel it was built with. The pause, resume and cancel commands first copy the
 * checked items out of viewModel.items while holding viewModel.lock, then act on that copy. They
 * skip items whose retryLimit is 4 or 5, and all of them stop early when the view model has no
 * activity.
 */
package app.feed

import android.content.Intent
import app.background.EventReporter
import app.browser.ads.ToastHelper
import app.browser.ads.UrlUtils
import app.data.StreamInfo
import app.dialogs.ConfirmDialogFragment
import app.download.DownloadHelper
import app.media.ProgressInfo
import app.media3.MediaItemViewModel
import app.settings.AppSettings
import app.subtitle.SubtitleHelper
import app.translate.DeferredAction
import com.tools.web.hi.browser.ui.download.DownloadHistoryActivity

/**
 * Implements the no-argument function type, so an instance can be passed wherever a plain callback
 * is expected.
 */
class DownloadPageActions(
    val viewModel: NewsFeedViewModel,
    val actionId: Int
) : () -> Unit {

    // Always builds the link download action.
    constructor(viewModel: NewsFeedViewModel, trigger: LiveDataHolder) : this(viewModel, 2)

    /**
     * Maps 0 to history, 1 to select all, 2 to link download, 3 to pause and 4 to resume; any
     * other id, negative ones included, cancels the selection.
     */
    override fun invoke() {
        when (actionId) {
            0 -> openHistory(viewModel)
            1 -> toggleSelectAll(viewModel)
            2 -> downloadLink(viewModel)
            3 -> pauseSelected(viewModel)
            4 -> resumeSelected(viewModel)
            else -> cancelSelected(viewModel)
        }
    }

    /**
     * The commands are static helpers that take the view model as an argument, so they keep no
     * state between calls.
     */
    companion object {

        /**
         * The click is tracked before the activity check, so it is counted even when no activity
         * is attached.
         */
        private fun openHistory(viewModel: NewsFeedViewModel) {
            EventReporter.trackEvent("HB_Download_page_history", null)
            val activity = viewModel.activity ?: return
            activity.startActivityForResult(Intent(activity, DownloadHistoryActivity::class.java), 1358)
        }

        /**
         * isHistoryMode works here as the all-selected flag: when it is true, every eligible item
         * is unchecked and the flag is cleared, and when it is false, they are all checked and the
         * flag is set; an item in state 4 keeps whatever checked state it had.
         */
        private fun toggleSelectAll(viewModel: NewsFeedViewModel) {
            // Items in state 4 or 5 are never (de)selected.
            if (viewModel.isHistoryMode.value as Boolean) {
                for (item in viewModel.items) {
                    if (item is MediaItemViewModel) {
                        if (item.entity.retryLimit != 4 && item.entity.retryLimit != 5) {
                            item.checked.value = false
                        }
                    }
                }
                viewModel.isHistoryMode.value = false
            } else {
                for (item in viewModel.items) {
                    if (item is MediaItemViewModel) {
                        if (item.entity.retryLimit != 4 && item.entity.retryLimit != 5) {
                            item.checked.value = true
                        }
                    }
                }
                viewModel.isHistoryMode.value = true
            }
        }

        private fun downloadLink(viewModel: NewsFeedViewModel) {
            val activity = viewModel.activity ?: return
            EventReporter.trackEvent("HB_Download_page_link_download", null)
            // query must hold a String; only the first URL found in it is opened, and any others
            // are dropped.
            val firstUrl = UrlUtils.parseUrls(viewModel.query.value as String).firstOrNull()
            if (firstUrl == null) {
                viewModel.showToast()
            } else {
                SubtitleHelper.openWebViewActivity(activity, firstUrl)
                // The query is cleared only after a URL was opened, so text with no URL stays in
                // place under the toast.
                viewModel.query.value = ""
            }
        }

        private fun pauseSelected(viewModel: NewsFeedViewModel) {
            EventReporter.trackEvent("HB_download_page_puase_batch", null)
            if (viewModel.activity == null) return
            val arrayList = ArrayList<StreamInfo>()
            // Only the snapshot is taken under the lock; the cancel calls below run after it is
            // released.
            synchronized(viewModel.lock) {
                for (item in viewModel.items) {
                    if (item is MediaItemViewModel && item.checked.value as Boolean &&
                        item.entity.retryLimit != 4 && item.entity.retryLimit != 5
                    ) {
                        arrayList.add(item.entity)
                    }
                }
            }
            if (arrayList.size == 0) return
            for (info in arrayList) {
                val status = info.retryLimit
                // Tasks in states 3, 9, 4 and 5 are left alone; every other selected item has its
                // task cancelled by id.
                if (status != 3 && status != 9 && status != 4 && status != 5) {
                    DownloadHelper.cancelTasks(info.id)
                }
            }
            // This is set whenever something was selected, even if no task was cancelled.
            viewModel.itemCount.value = 2
        }

        private fun resumeSelected(viewModel: NewsFeedViewModel) {
            EventReporter.trackEvent("HB_download_page_continue_batch", null)
            val activity = viewModel.activity ?: return
            val arrayList = ArrayList<MediaItemViewModel>()
            synchronized(viewModel.lock) {
                for (item in viewModel.items) {
                    if (item is MediaItemViewModel && item.checked.value as Boolean &&
                        item.entity.retryLimit != 4 && item.entity.retryLimit != 5
                    ) {
                        arrayList.add(item)
                    }
                }
            }
            if (arrayList.size == 0) return
            var skipped = false
            for (item in arrayList) {
                val info = item.entity
                val status = info.retryLimit
                // Only states 9 and 3 start a new download, and any other selected state is just
                // relabelled below. For example, a state-3 item with a session downloads into
                // session.dir under session.name, or under an empty name if that is null.
                if (status == 9 || status == 3) {
                    // State 9 items stay untouched while the setting forbids the download.
                    if (status == 9 && !AppSettings.isCellularDownloadAllowed()) {
                        skipped = true
                        continue
                    }
                    if (info.session != null) {
                        val progressInfo = ProgressInfo()
                        val session = info.session
                        progressInfo.savePath = session?.dir
                        progressInfo.fileName = session?.name ?: ""
                        DownloadHelper.startDownloadWithDefaults(activity, info.subtitle, info.url, progressInfo)
                    } else {
                        DownloadHelper.startDownloadWithDefaults(activity, info.subtitle, info.url)
                    }
                }
                // Every item that was not skipped is set to state 1 and refreshed, whether or not
                // a download was started for it.
                info.retryLimit = 1
                item.refresh()
            }
            if (skipped) {
                // One toast is shown no matter how many state-9 items were skipped.
                ToastHelper.toastRes(2131952389)
            }
            viewModel.itemCount.value = 2
        }

        private fun cancelSelected(viewModel: NewsFeedViewModel) {
            EventReporter.trackEvent("HB_download_page_cancel_batch", null)
            val activity = viewModel.activity ?: return
            val list = ArrayList<MediaItemViewModel>()
            synchronized(viewModel.lock) {
                for (item in viewModel.items) {
                    if (item is MediaItemViewModel && item.checked.value as Boolean &&
                        item.entity.retryLimit != 4 && item.entity.retryLimit != 5
                    ) {
                        list.add(item)
                    }
                }
            }
            // With nothing selected, no dialog appears.
            if (list.size <= 0) return
            val confirmDialogFragment = ConfirmDialogFragment()
            confirmDialogFragment.setTitleAndDescription(activity.getString(2131952283), activity.getString(2131952311))
            confirmDialogFragment.setButtonTexts(activity.getString(2131952164), activity.getString(2131952201))
            // The cancellation is handed to DeferredAction together with this snapshot of the
            // selected items, so items checked after the dialog opens are not included.
            confirmDialogFragment.onConfirmCallback = DeferredAction(8, activity, list, viewModel)
            confirmDialogFragment.showSafely(activity.supportFragmentManager)
        }
    }
}
