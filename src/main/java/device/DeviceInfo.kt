package device

import com.blankj.utilcode.util.DeviceUtils

/** Identifies this device for reports: an id that stays the same across launches. */
object DeviceInfo {

    @JvmStatic
    fun getDeviceId(): String? = runCatching { DeviceUtils.getUniqueDeviceId() }.getOrNull()
}
