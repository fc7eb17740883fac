package ads

import app.core2.CallbackAdapter
import app.listener.NativeAdListener
import app.model.AdInfoCache
import app.show.ShowError

/** Tells the interstitial screen of [positionId] when its native ad ended with an error. */
class DismissListener(@JvmField val callback: CallbackAdapter, @JvmField val positionId: String) : NativeAdListener {
    override fun onUpdate(info: AdInfoCache?, error: ShowError?) {
        if (error != null) callback.onDismissed()
    }
}
