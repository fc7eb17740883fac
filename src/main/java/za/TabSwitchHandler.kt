/*
 * Handles two switcher events chosen by kind. Kind 0 shows an interstitial and closes the screen,
 * unless the activity is already destroyed or finishing. Any other kind treats the argument as the
 * index of a tab to close. It removes that tab from the normal or private list and adjusts
 * TabManager's selected index. It then saves and deletes the closed tab's cached state files.
 * interstitialEnabled ends up true only when the list became empty or the selected tab was the one
 * closed.
 */
package za

import app.ads2.AdManager
import android.content.Context
import com.tools.web.hi.browser.ui.switcher.SwitchTabActivity
import files.FileUtils
import tab.BreakpadCrashHandler
import app.tabs.TabManager
import app.util2.AppUtils
import java.io.File

class TabSwitchHandler(
    private val activity: SwitchTabActivity,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                (p1 as Boolean)
                if (!activity.isDestroyedOrFinishing()) {
                    AdManager.showInterstitialAd(activity, "HB_Ad_web_Back")
                    activity.finish()
                }
            }

            else -> {
                val index = p1 as Int
                if (activity.isAdLoaded) return
                val isPrivate = (activity.viewModel as TabListViewModel).privateMode.value as Boolean?
                var tabs = TabManager.tabs
                val privateTabs = TabManager.privateTabs
                // The view model's flag decides the list; TabManager's flag is used only when that
                // one is null.
                if (isPrivate ?: (TabManager.privateMode.value as Boolean)) {
                    tabs = privateTabs
                }
                var interstitialEnabled = false
                // An out-of-range index changes nothing and leaves interstitialEnabled false.
                if (index >= 0 && index < tabs.size) {
                    val id = (tabs[index] as BreakpadCrashHandler).id
                    tabs.removeAt(index)
                    if (tabs.size == 0) {
                        TabManager.selectedIndex = 0
                        interstitialEnabled = true
                    } else {
                        val selected = TabManager.selectedIndex
                        if (selected != index) {
                            // Closing a tab before the selected one shifts the selection down; for
                            // example, selected 3 with index 1 closed gives 2.
                            if (index <= selected) {
                                TabManager.selectedIndex = selected - 1
                            }
                        } else {
                            // Closing the selected last tab selects the new last one, so with 4
                            // tabs, closing index 3 selects 2; otherwise the next tab slides into
                            // the same index.
                            if (index == tabs.size) {
                                TabManager.selectedIndex = tabs.size - 1
                            }
                            interstitialEnabled = true
                        }
                    }

                    TabManager.save()
                    // Remove the files kept for the closed tab
                    val context: Context = AppUtils.getApplication()
                    val str: String = "STATE.cache" + id
                    // Both per-tab files sit in the app's files directory and are named by a
                    // prefix plus the tab id.
                    val file = File(context.getFilesDir(), str)
                    if (file.exists()) {
                        file.delete()
                    }
                    FileUtils.delete(
                        File(
                            AppUtils.getApplication().getFilesDir(),
                            "STATE.back" + id
                        )
                    )
                }

                activity.interstitialEnabled = interstitialEnabled
            }
        }
    }
}
