package ads

import ads.mediation.ListenerDispatch
import app.listener.NativeAdListener
import app.model.AdInfoCache
import app.show.ShowError

/**
 * Tells a screen's callback when the native ad it asked for is gone: a show that ended with an
 * error dismisses it (its onDismissed runs). [kind] is the role the holder plays for the screen.
 */
class InitCallbackHolder(@JvmField val callback: Any?, @JvmField val kind: Int) : NativeAdListener {
    override fun onUpdate(info: AdInfoCache?, error: ShowError?) {
        if (error == null) return
        when (val target = callback) {
            null -> {}
            is Function0<*> -> target.invoke()
            else -> ListenerDispatch.dispatch(target, "onDismissed")
        }
    }
}
