/*
 * Runs one of several player-screen actions, chosen by the mode number given at construction.
 * Instances are handed out as callbacks, and one branch builds another instance to run later.
 * Modes 9 and above also receive a list through the invoke argument.
 */
package app.media3

import app.data.StreamInfo
import app.ads2.AdManager
import app.background.EventReporter
import android.media.AudioManager
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.file.BrowseVideoActivity
import app.browser.ads.AppHelper
import app.browser.ads.ToastHelper
import app.ui.binding.PlayerItemBinding
import app.feedback.LazyProvider
import kotlinx.coroutines.launch
import java.io.File

class BrowseVideoAction(val activity: BrowseVideoActivity, val mode: Int) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // Skips the interstitial ad and finish when the activity is already going away.
                if (!activity.isDestroyedOrFinishing()) {
                    AdManager.showInterstitialAd(
                        activity,
                        "HB_Player_Back_Insert"
                    )
                    activity.finish()
                }
            }

            1 -> {
                // Switches portrait (1) to landscape (0). Any other value, such as unspecified,
                // switches to portrait.
                activity.requestedOrientation =
                    if (activity.requestedOrientation != 1) 1 else 0
            }

            2 -> activity.onBackPressed()
            3 -> {
                // isAdShown acts as the mute flag here. When it is true, the volume saved in
                // playCounter is restored. Otherwise the current music volume is saved there first
                // and the volume is set to 0.
                if (activity.isAdShown) {
                    activity.lazyState.value.setVolume(activity.playCounter)
                    (activity.binding!! as PlayerItemBinding).imageControl2.setImageResource(
                        R.mipmap.ic_player_item_sound
                    )
                } else {
                    activity.playCounter =
                        activity.lazyState.value.audioManager.getStreamVolume(
                            AudioManager.STREAM_MUSIC
                        )
                    activity.lazyState.value.setVolume(0)
                    (activity.binding!! as PlayerItemBinding).imageControl2.setImageResource(
                        R.mipmap.ic_player_item_sound_mute
                    )
                }
                // The flip comes last, so the branch chosen above reflects the state before this
                // tap.
                activity.isAdShown = !activity.isAdShown
            }

            4 -> ToastHelper.appScope.launch { activity.loadAdSuspend() }

            5 -> {
                if (AppHelper.hasMediaPermission()) {
                    activity.pendingTabLoads = 1
                    // With permission already granted, one pending load is recorded before the
                    // tabs are shown.
                    activity.showTabsWhenReady()
                } else {
                    // Passes a mode-8 instance of this class as the callback, so the file loading
                    // in branch 8 is what the permission request is given.
                    AppHelper.requestStoragePermission(
                        activity,
                        BrowseVideoAction(
                            activity,
                            8
                        ),
                        LazyProvider(3)
                    )
                }
            }

            6 -> {
                val filePath = activity.videoPath
                EventReporter.trackEvent(
                    "HB_Player_page_share",
                    null
                )
                DocumentScanner.shareFiles(activity, listOf(filePath))
            }

            7 -> activity.hideAd()
            8 -> {
                // pendingTabLoads equals the number of loads started below: 2 when titleLazy has
                // no value yet, because loadAllFiles also runs, and 1 otherwise.
                if (activity.titleLazy.value == null) {
                    activity.pendingTabLoads = 2
                } else {
                    activity.pendingTabLoads = 1
                }
                if (activity.titleLazy.value == null) {
                    (activity.getViewModel() as FileListLoader).loadAllFiles(
                        activity,
                        false,
                        ListUpdateHandler(activity, 0)
                    )
                }
                (activity.getViewModel() as FileListLoader).loadFilesAsync(
                    activity,
                    false,
                    ListUpdateHandler(activity, 1)
                )
            }

            9 -> {
                if (!activity.isDestroyedOrFinishing()) {
                    // An unchecked cast. A non-list argument throws here, and element types are
                    // not checked.
                    activity.fileList = p1 as List<StreamInfo>
                    ToastHelper.appScope.launch { LoadVideoFileCoroutine(activity)() }
                }
            }

            else -> {
                if (!activity.isDestroyedOrFinishing()) {
                    // Every mode not matched above stores its argument as excludedItems.
                    activity.excludedItems = p1 as List<StreamInfo>
                }
            }
        }
    }
}
