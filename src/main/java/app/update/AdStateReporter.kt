package app.update

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.remote.UpdateInfo

/**
 * App-update state shared by the screens: the update the server offered (updateInfo, observed by
 * the main and about screens), the update prompt and the store and link pages it opens, and the
 * visibility reports of the ad slot that the about screen and the widget follow.
 */
object AdStateReporter {

    /** Whether an ad slot is shown, as the last report said. */
    class AdState(@JvmField val visible: Boolean)

    /** The update waiting to be shown; set to null once a screen has handled it. */
    @JvmField
    val updateInfo = MutableLiveData<UpdateInfo?>()

    val updateLiveData: LiveData<UpdateInfo?> get() = updateInfo

    val pendingUpdate: MutableLiveData<UpdateInfo?> get() = updateInfo

    /** True while the update prompt is on screen. */
    @JvmField
    var isShowingUpdate = false

    /** True while a Play update check is running. */
    @JvmField
    var isReporting = false

    /** Set once the start screen has checked its open ad. */
    @JvmField
    var checked = false

    @JvmField
    val adState = MutableLiveData<AdState>()

    private var hiddenReported = false

    /** Shows the update prompt; a forced update cannot be dismissed. */
    @JvmStatic
    fun showUpdateDialog(activity: Activity, info: UpdateInfo) {
        if (activity.isFinishing || activity.isDestroyed || isShowingUpdate) return
        val forced = info.forceUpdate == 1
        val builder = AlertDialog.Builder(activity)
            .setMessage(info.content)
            .setCancelable(!forced)
            .setPositiveButton(android.R.string.ok) { _, _ -> showUpdatePage(activity, info) }
        if (!forced) builder.setNegativeButton(android.R.string.cancel, null)
        val dialog = builder.create()
        dialog.setOnDismissListener { isShowingUpdate = false }
        isShowingUpdate = true
        dialog.show()
        if (forced) dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { showUpdatePage(activity, info) }
    }

    /** Opens the page of the update: its redirect or download link, else the store page. */
    @JvmStatic
    fun showUpdatePage(activity: Activity, info: UpdateInfo) {
        val link = info.redirectUrl?.takeIf { it.isNotEmpty() } ?: info.downloadUrl
        if (!link.isNullOrEmpty()) openLink(activity, link) else openStore(activity, activity.packageName)
    }

    @JvmStatic
    fun showUpdate(activity: Activity, info: UpdateInfo) = showUpdateDialog(activity, info)

    @JvmStatic
    fun showForceUpdate(activity: Activity, info: UpdateInfo) = showUpdatePage(activity, info)

    @JvmStatic
    fun openLink(activity: Activity, link: String?) {
        if (link.isNullOrEmpty()) return
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (e: ActivityNotFoundException) {
        }
    }

    /** Opens the store page of packageName, in the store app when there is one. */
    @JvmStatic
    fun openStore(activity: Activity, packageName: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            openLink(activity, "https://play.google.com/store/apps/details?id=$packageName")
        }
    }

    @JvmStatic
    fun markChecked(value: Boolean) {
        checked = value
    }

    /** Reports whether the ad slot is shown. */
    @JvmStatic
    fun report(visible: Boolean) {
        if (visible) hiddenReported = false
        adState.postValue(AdState(visible))
    }

    /** Reports the slot hidden, once until it is shown again. */
    @JvmStatic
    fun reportOnceForCurrentPlacement() {
        if (hiddenReported) return
        hiddenReported = true
        adState.postValue(AdState(false))
    }
}
