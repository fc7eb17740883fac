package device

import com.blankj.utilcode.util.DeviceUtils

/** Identifies this device for reports: an id that stays the same across launches. */
object DeviceInfo {

    /** The advertising id an OAID provider reported, and whether ad tracking is limited for it. */
    @JvmField
    var oaid: String? = null

    @JvmField
    var oaidTrackLimited = false

    @JvmStatic
    fun getDeviceId(): String? = runCatching { DeviceUtils.getUniqueDeviceId() }.getOrNull()
}
