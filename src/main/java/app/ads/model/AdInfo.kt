package app.ads.model

import app.ads.CloseReason

/**
 * What an ad session serves (part of the ad SDK's session internals that were merged into the app's
 * classes; no SDK runs here): its [id], ad [type] and [subType], the [adUnit] it fills, and who is
 * told when it ends.
 */
class AdInfo(@JvmField val id: String, @JvmField val type: Int, @JvmField val subType: Int, @JvmField val adUnit: String) {
    /** Told when the ad's session ends, and why. */
    fun interface Listener {
        fun onFinished(info: AdInfo, result: Any?, reason: CloseReason)
    }

    class ListenerHolder(@JvmField var listener: Listener?)

    @JvmField
    var listenerHolder: ListenerHolder? = null
}
