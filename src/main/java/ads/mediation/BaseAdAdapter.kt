package ads.mediation

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import app.data.LogTag

/**
 * Base of the adapters that load and show one network's ad for an ad session. [adSpec] is what
 * the adapter reports to (a [LogTag] for the session that built it). Adapters override the
 * operations under the names they use; each default passes on to the next name of the same
 * operation, so a caller reaches the adapter's own version under any of them.
 */
abstract class BaseAdAdapter @JvmOverloads constructor(
    @JvmField val adSpec: Any?,
    @JvmField val isPreload: Boolean = false,
) {
    /** What the adapter reports to, under the names some adapters use. */
    @JvmField val slot: Any? = adSpec
    @JvmField val session: Any? = adSpec
    @JvmField val type: Any? = adSpec

    /** The code of the network that filled the last load. */
    @JvmField var networkCode: Int = 0

    /** Records the network that filled the load (its code, as AdRequestUtils maps it). */
    fun setSource(code: Int) {
        networkCode = code
    }

    /** The price the last load reported. */
    @JvmField var price: Double = 0.0
    @JvmField var loaded: Boolean = false

    /** Sets [loaded], for the coroutines that mark a held ad as loaded. */
    fun setLoaded(value: Boolean) {
        loaded = value
    }
    @JvmField var showing: Boolean = false

    /**
     * The session the reports go to: a LogTag's target, the session itself, or the public
     * "session" field of what the adapter was built with (a banner callback).
     */
    private fun owner(): AbstractAdSession? = when (val spec = adSpec) {
        null -> null
        is LogTag -> spec.target as? AbstractAdSession
        is AbstractAdSession -> spec
        else -> try {
            spec.javaClass.getField("session").get(spec) as? AbstractAdSession
        } catch (e: ReflectiveOperationException) {
            null
        }
    }

    /** The network (platform) of the session's request; 0 without a session. */
    val platform: Int get() = owner()?.adInfo?.platform ?: 0

    // ---- load: load -> load(.., false, ..) -> loadAd -> loadWithPayload
    open fun load(unitId: String, params: HashMap<*, *>) {
        load(unitId, false, params)
    }

    open fun load(unitId: String, flag: Boolean, params: HashMap<*, *>) {
        @Suppress("UNCHECKED_CAST")
        loadAd(unitId, params as HashMap<String, Any?>)
    }

    open fun load(unitId: String, placementId: String?, params: HashMap<*, *>) {
        load(unitId, params)
    }

    open fun loadAd(unitId: String, params: HashMap<String, Any?>) {
        loadWithPayload(unitId, params)
    }

    open fun loadWithPayload(placementId: String, customMap: HashMap<String, Any?>) {
        reportLoadFail(-10003, "ERROR_NOT_SUPPORTED_PLATFORM")
    }

    // ---- release: releaseAd -> dispose -> release -> destroy
    open fun releaseAd() = dispose()
    open fun dispose() = release()
    open fun release() = destroy()
    open fun destroy() {}

    // ---- the session says the ad is gone: onDestroyed -> cleanup -> onExpired
    open fun onDestroyed() = cleanup()
    open fun cleanup() = onExpired()
    open fun onExpired() {}

    // ---- no ad held: isAdNull -> isNotReady -> isUnavailable -> !isCached
    open fun isAdNull(): Boolean = isNotReady()
    open fun isNotReady(): Boolean = isUnavailable()
    open fun isUnavailable(): Boolean = !isCached()
    open fun isCached(): Boolean = loaded

    open fun isShowing(): Boolean = showing

    /** Drops what the network SDK keeps for this unit. */
    open fun clearCache() {}

    /** Drops the held ad so that the next load asks the network again. */
    open fun reload() = clearCache()

    open fun removeCached() {}

    open fun prepare() {}

    // ---- show: showAd -> show -> show(.., container)
    open fun showAd(activity: Activity): Boolean = show(activity)

    open fun show(activity: Activity): Boolean = show(activity, null)

    open fun show(activity: Activity, container: ViewGroup?): Boolean = false

    fun getContext(): Context? = AdSdkState.resolveContext()

    protected fun String.checkPlacement(): String {
        if (isBlank()) Log.w("BaseAdAdapter", "${this@BaseAdAdapter.javaClass.simpleName}: empty placement id")
        return this
    }

    // ---- reports to the session
    fun notifyLoaded() {
        loaded = true
        owner()?.markSuccess()
    }

    fun onLoaded() = notifyLoaded()

    fun notifyAdLoaded() = notifyLoaded()

    fun failLoad(code: Int, message: String?) = reportLoadFail(code, message)

    fun reportLoadFail(code: Int, message: String?) {
        loaded = false
        owner()?.failLoad(code, message ?: "")
    }

    fun notifyLoadFailed(code: Int, message: String?) = reportLoadFail(code, message)

    fun reportLoadError(code: Int, message: String?) = reportLoadFail(code, message)

    fun onLoadFailed(code: Int, message: String?) = reportLoadFail(code, message)

    fun reportLoadPrice(value: Double) {
        price = value
        owner()?.updatePrice(value)
    }

    open fun setPrice(value: Double) = reportLoadPrice(value)

    fun setBidPrice(value: Double) = reportLoadPrice(value)

    /** Sets the rank the loaded ad stands at in its session's waterfall. */
    fun setStatus(status: Int) {
        owner()?.setAdStatus(status)
    }

    fun setState(status: Int) = setStatus(status)

    fun onImpression() {
        showing = true
        owner()?.startShow()
    }

    fun onShowFailed(code: Int, message: String?) {
        showing = false
        owner()?.reportError(code, message ?: "")
    }

    /** The app's listener of this adapter's ad (for instance the rewarded ad's event listener). */
    @JvmField var listener: Any? = null

    open fun notifyImpression() = onImpression()

    fun notifyClicked() = onClicked()

    fun notifyShown() = notifyImpression()

    fun notifyClosed(position: Int) = onClosed(position)

    fun onClicked() {
        owner()?.reportClick()
    }

    fun onClosed(position: Int) {
        showing = false
        loaded = false
        owner()?.sendCloseEvent(position)
    }

    fun onPaid(value: AdValueInfo) {
        reportLoadPrice(value.price)
    }
}
