/*
 * Runs one of the audio browser screen's actions, chosen by a fixed id, so one callback class can
 * serve buttons, permission results and loaders. Each id reads or changes fields on the activity.
 * Id 5 passes a new handler with id 7 to the permission request, so id 7's loading follows the
 * permission flow.
 */
package app.media3

import app.browser.ads.AppHelper
import app.browser.ads.ToastHelper
import app.feedback.LazyProvider
import app.ads2.AdManager
import app.data.StreamInfo as HiddenFile
import app.ui.binding.PlayerItemBinding
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.file.BrowseAudioActivity
import kotlinx.coroutines.launch

class ActivityActionHandler(
    val activity: BrowseAudioActivity,
    val actionId: Int
) : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        when (actionId) {
            0 -> {
                // Skipped once the activity is going away, so no ad is shown over a closing screen
                // and finish is not called again.
                if (!activity.isDestroyedOrFinishing()) {
                    AdManager.showInterstitialAd(activity, "HB_Player_Back_Insert")
                    activity.finish()
                }
            }
            1 -> {
                // Flips between 1 and 0; any value other than 1 becomes 1.
                activity.requestedOrientation = if (activity.requestedOrientation == 1) 0 else 1
            }
            2 -> {
                activity.onBackPressed()
            }
            3 -> {
                // pendingRefresh true means the player is muted, so this branch restores the
                // volume saved when muting and shows the volume-on icon.
                if (activity.pendingRefresh) {
                    val volume = activity.launchOption as RandomProvider
                    volume.setVolume(activity.savedPosition)
                    val binding = activity.binding!! as PlayerItemBinding
                    binding.imageControl2.setImageResource(R.drawable.ic_volume_on)
                } else {
                    val volume = activity.launchOption as RandomProvider
                    // Saves the current stream volume before setting it to zero, so the next
                    // toggle can restore it.
                    activity.savedPosition = volume.audioManager.getStreamVolume(3)
                    volume.setVolume(0)
                    val binding = activity.binding!! as PlayerItemBinding
                    binding.imageControl2.setImageResource(R.drawable.ic_volume_off)
                }
                activity.pendingRefresh = !activity.pendingRefresh
            }
            4 -> {
                ToastHelper.appScope.launch {
                    AudioListLoader(activity).invoke()
                }
            }
            5 -> {
                if (AppHelper.hasMediaPermission()) {
                    activity.pendingTabs = 1
                    activity.showBrowseSheet()
                } else {
                    AppHelper.requestStoragePermission(activity, ActivityActionHandler(activity, 7), LazyProvider(2))
                }
            }
            6 -> {
                activity.hideAd()
            }
            7 -> {
                // With no tabTitle, tab 2 is selected and all files are loaded as well; otherwise
                // only the async load runs, on tab 1.
                if (activity.tabTitle == null) {
                    activity.pendingTabs = 2
                } else {
                    activity.pendingTabs = 1
                }
                if (activity.tabTitle == null) {
                    (activity.viewModel as FileListLoader).loadAllFiles(activity, true, AudioListUpdater(activity, 0))
                }
                (activity.viewModel as FileListLoader).loadFilesAsync(activity, true, AudioListUpdater(activity, 1))
            }
            8 -> {
                // Only the List cast is checked at runtime; the element type is not.
                val files = result as List<HiddenFile>
                if (!activity.isDestroyedOrFinishing()) {
                    activity.extraList = files
                    ToastHelper.appScope.launch {
                        audioListLoader2(activity)
                    }
                }
            }
            else -> {
                val files = result as List<HiddenFile>
                if (!activity.isDestroyedOrFinishing()) {
                    activity.fileList = files
                }
            }
        }
    }
}
