package adworker

import adloader.AdLoaderCallbacks
import adcallback.OpenAdCallback
import ads.mediation.AbstractAdSession
import ads.mediation.ListenerDispatch
import ads.mediation.AdSessionListener
import ads.mediation.AdState
import ads.mediation.BannerAd
import ads.mediation.LoadedAd
import app.ads2.AdListener2
import app.model.AdFormat
import app.model.AdInfoCache
import app.model.AdRequestInfo

/**
 * Follows the ad sessions of one placement: it is their [AdSessionListener], keeps the loaded ads
 * that wait for a show, and hands the next one to a show through [load]. [target] is the object
 * the worker answers for and [kind] the role it plays; subclasses hook the callbacks below.
 */
open class AdWorker(@JvmField val target: Any?, @JvmField val kind: Int) : AdSessionListener {

    /** The placement this worker serves (a String). */
    @JvmField var placementId: Any? = null
    /**
     * Told when a show took an ad or found none (an AdLoaderCallbacks). By default either asks for
     * the next ad of the placement.
     */
    @JvmField var callbacks: Any? = object : AdLoaderCallbacks {
        override fun onAdLoaderBack(ad: LoadedAd) {
            requestedScene = ad.filterInfo.sceneId
        }

        override fun onAdLoaderBackFail(placementId: String, listener: Any?) {
            requestedScene = placementId
        }
    }
    /** The scene of the latest load request. */
    @JvmField var requestedScene: String? = null
    /** The ad shown last; its show's listener hears when it closes. */
    @JvmField var lastShown: LoadedAd? = null
    /** Loaded ads waiting for a show, oldest first. */
    @JvmField val ready = ArrayDeque<LoadedAd>()

    /**
     * The oldest loaded ad that has not expired, taken out of the queue, or null when none is
     * ready. listener and format belong to the show that asks.
     */
    open fun load(listener: Any?, format: AdFormat?): Any? {
        while (ready.isNotEmpty()) {
            val ad = ready.removeFirst()
            if (ad.state == AdState.OM_SUCCESS && !ad.isExpired()) return ad
        }
        return null
    }

    /** The first ready ad, left in the queue. */
    fun peek(): LoadedAd? = ready.firstOrNull { it.state == AdState.OM_SUCCESS }

    open fun onLoaded(session: AbstractAdSession, adRequestInfo: AdRequestInfo) {
        if (session is LoadedAd && session !in ready) ready.addLast(session)
    }

    open fun onLoadFailed(session: AbstractAdSession, adRequestInfo: AdRequestInfo, code: Int, message: String) {}

    open fun onShown(session: AbstractAdSession, adRequestInfo: AdRequestInfo) {
        ready.remove(session)
        lastShown = session as? LoadedAd
    }

    open fun onShowFailed(code: Int, adRequestInfo: AdRequestInfo, message: String) {}

    open fun onAdLoaded(banner: BannerAd, request: AdRequestInfo) {}

    open fun onAdFailed(banner: BannerAd, request: AdRequestInfo, code: Int, message: String) {}

    open fun onPriceUpdated(price: Double, network: String?) {}

    open fun onResult(success: Boolean) {}

    open fun onRetry(error: String?, network: String?) {}

    /** A session's load result for info: a success counts as a true result. */
    fun onResult(status: AdState, info: AdInfoCache) {
        onResult(status == AdState.OM_SUCCESS)
    }

    // AdSessionListener: the session events under the names the subclasses hook
    override fun onFailure(session: AbstractAdSession, info: AdRequestInfo, code: Int, message: String) {
        onLoadFailed(session, info, code, message)
        if (session is BannerAd) onAdFailed(session, info, code, message)
    }

    override fun onVerified(session: AbstractAdSession, info: AdRequestInfo) {
        onLoaded(session, info)
        if (session is BannerAd) onAdLoaded(session, info)
    }

    override fun onCompleted(session: AbstractAdSession) {
        onResult(true)
    }

    override fun onShow(session: AbstractAdSession, info: AdRequestInfo) {
        onShown(session, info)
    }

    /** Tells the listener of the closed ad's show that it closed. */
    override fun onSessionClosed(info: AdRequestInfo) {
        val ad = lastShown?.takeIf { it.adInfo === info } ?: return
        lastShown = null
        when (val listener = ad.localAdListener) {
            null -> {}
            is AdListener2 -> listener.onAdClose()
            is OpenAdCallback -> listener.onFinish()
            is Function0<*> -> listener.invoke()
            else -> ListenerDispatch.dispatch(listener, "onAdClose")
        }
    }

    override fun onStateChanged(session: AbstractAdSession) {
        onPriceUpdated(session.adInfo.price, session.adInfo.adNetworkId)
    }

    override fun onError(code: Int, info: AdRequestInfo, message: String) {
        onShowFailed(code, info, message)
    }
}
