/*
 * Holds the profile and settings screen state as observable values. These are seeded at
 * construction from the selected search engine, the download directory, the session and the stored
 * notification setting. On each ON_RESUME the account fields and the default-browser flag are
 * refreshed with postValue, which is why the refresh can run off the main thread.
 */
package app.home.background

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.base.BaseViewModel
import app.browser.ads.AppHelper
import app.browser.ads.DefaultBrowserHelper
import app.browser.ads.MmkvStore
import app.browser.ads.SearchEngines
import app.browser.ads.SessionManager
import app.download.DownloadHelper
import app.widget.ObservableValue

class MeViewModel : BaseViewModel() {

    /**
     * fontSize and zoomLevel take the selected engine's icon and desc once, at construction, and
     * resume does not refresh them.
     */
    val fontSize = ObservableValue<Int?>(SearchEngines.getSelectedEngine().icon)
    val zoomLevel = ObservableValue<Int?>(SearchEngines.getSelectedEngine().desc)
    val desktopMode = ObservableValue(false)
    val versionName = ObservableValue(DownloadHelper.downloadDir)
    val tabCount = ObservableValue(0)
    val bookmarkCount = ObservableValue(0)
    val historyCount = ObservableValue(0)
    val syncEnabled = ObservableValue(false)

    /** Whether the privacy (consent) row shows: [syncEnabled] under the name the consent callback uses. */
    fun showState() = syncEnabled
    val loggedIn = ObservableValue(SessionManager.apiType != 0)
    val userName = ObservableValue("")
    val displayName = ObservableValue("")
    val userId = ObservableValue("")

    /**
     * Without notification permission, the stored flag is forced to false so that it matches.
     * Otherwise the stored value is read, defaulting to true.
     */
    val notifyOpen = ObservableValue(if (AppHelper.checkNotifyPermission(true)) {
        MmkvStore.getBoolean("KEY_STATIC_NOTIFY_OPEN", true)
    } else {
        MmkvStore.put(false, "KEY_STATIC_NOTIFY_OPEN")
        false
    })

    val actions = ActionSet(this)

    /** [actions] under the name the settings binding reads. */
    val observer get() = actions

    /** The header holder the settings binding reads; nothing sets a header command, so its icon takes no click. */
    val bannerData = app.base.BannerData()

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        super.onStateChanged(source, event)
        if (event == Lifecycle.Event.ON_RESUME) {
            userId.postValue("ID:${SessionManager.accountId}")
            // An apiType of 0 counts as logged out: userName is cleared, but displayName keeps its
            // last value. Otherwise a missing photo becomes "" and a missing name becomes, for
            // account id 42, "User42".
            if (SessionManager.apiType == 0) {
                loggedIn.postValue(false)
                userName.postValue("")
            } else {
                loggedIn.postValue(true)
                val info = SessionManager.accountInfo
                userName.postValue(info?.thirdAccountPhoto ?: "")
                displayName.postValue(info?.thirdAccountName
                    ?: "User${SessionManager.accountId}")
            }
            // Rechecked on every resume, so a default-browser change made in system settings shows
            // on return.
            desktopMode.postValue(DefaultBrowserHelper.isDefaultBrowser())
        }
    }
}
