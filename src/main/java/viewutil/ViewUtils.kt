package viewutil

/** Whether the ad views may show: the ad SDK's start turns it on once TopOn is set up (AdSdkInitializer). */
object ViewUtils {
    @JvmStatic
    var isEnabled: Boolean = false
}
