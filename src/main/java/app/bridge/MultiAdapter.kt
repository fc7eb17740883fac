package app.bridge

import ads.mediation.BidInfo
import ads.mediation.LossReason
import app.camera.PermissionRequestThunk
import app.focus.ResultDialogFragment
import com.bytedance.sdk.openadsdk.api.PAGClientBidding
import com.hjq.permissions.OnPermissionCallback
import com.tools.web.hi.browser.ui.translate.camera.CameraTransActivity
import com.tp.adx.sdk.util.InnerLog
import device.DeviceInfo
import mediation.BiddingListener

/**
 * One adapter for several callbacks; kind picks the role and what target is:
 * - 3: the camera permission answer of a CameraTransActivity. Granted opens the camera; denied
 *   shows the explanation dialog, whose confirm asks again or opens the settings.
 * - 17: the OAID a device provider reported (target is the provider lookup).
 * - 25: the auction outcome of a Pangle ad in target.
 */
class MultiAdapter(@JvmField val target: Any?, @JvmField val kind: Int) : OnPermissionCallback, BiddingListener, ads.mediation.ObserverWrapper {

    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        if (kind == 3 && allGranted) {
            val activity = target as CameraTransActivity
            activity.openCamera(activity.textureView.width, activity.textureView.height)
        }
    }

    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        if (kind != 3) return
        val activity = target as CameraTransActivity
        val dialog = ResultDialogFragment()
        dialog.selectedIndex = 0
        val retry = PermissionRequestThunk(doNotAskAgain, activity, permissions, 0)
        dialog.onConfirm = { retry.invoke() }
        dialog.showSafely(activity.supportFragmentManager)
    }

    /** Kind 17: the provider's answer; the id and its tracking limit go to [DeviceInfo]. */
    fun reportOaidResult(isOaidTrackLimited: Boolean, oaid: String?) {
        InnerLog.i("tradplus", "oaid = $oaid isOaidTrackLimited = $isOaidTrackLimited")
        DeviceInfo.oaid = oaid
        DeviceInfo.oaidTrackLimited = isOaidTrackLimited
    }

    /** Kind 17: the provider gave no id. */
    fun reportOaidError(error: String?) {
        InnerLog.i("tradplus", "oaid errMsg = $error")
    }

    /** Kind 25: the win is reported as 0.0 whatever the winning bid holds. */
    override fun notifyWin(winner: BidInfo?) {
        (target as PAGClientBidding).win(0.0)
    }

    /** Kind 25: "2" when the bid won but was not shown, "1" for internal errors and timeouts, else "102". */
    override fun notifyLoss(winner: BidInfo?, loser: BidInfo?, reason: LossReason?) {
        val code = when (reason) {
            LossReason.BID_WIN_NOT_SHOW -> "2"
            LossReason.INTERNAL, LossReason.TIMEOUT -> "1"
            else -> "102"
        }
        (target as PAGClientBidding).loss(loser?.price ?: 0.0, code, "")
    }
}
