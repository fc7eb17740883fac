/*
 * Wraps a LoadAdListener and relays its callbacks to delegate through ListenerDispatch, passing
 * the callback's name and its arguments in their original order. onBiddingEnd is the only callback
 * handled differently. For waterfall ids "1" and "2" it builds a TPAdInfo for placement and sends
 * it, with a TPAdError, to a per-layer listener that it reads by reflection from owner, and
 * delegate does not get the event. If anything on that path throws, it falls back to the plain
 * relay, so delegate still gets the event.
 */
package ads.mediation

import com.tradplus.ads.base.adapter.TPBaseAdapter
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.base.common.NetworkSourceManager
import com.tradplus.ads.base.network.response.ConfigResponse
import com.tradplus.ads.core.cache.AdCache
import com.tradplus.ads.core.track.LoadAdListener
import com.tradplus.ads.core.track.LoadLifecycleCallback
import com.tradplus.ads.open.LoadAdEveryLayerListener

/**
 * owner's own class must declare a field named j that holds a LoadAdEveryLayerListener, because
 * getDeclaredField does not search superclasses. placement becomes the placement id of each
 * TPAdInfo built here.
 */
class ForwardingLoadAdListener(val owner: Any, val placement: String, val delegate: LoadAdListener) : LoadAdListener() {
    /**
     * The string is the only link to the delegate's method, so it must change with the method name
     * when that is renamed.
     */
    override fun onAdAgainShow(adapter: TPBaseAdapter?) = ListenerDispatch.dispatch(delegate, "onAdAgainShow", adapter)

    override fun onAdAgainVideoClicked(adapter: TPBaseAdapter?) = ListenerDispatch.dispatch(delegate, "onAdAgainVideoClicked", adapter)

    override fun onAdAgainVideoEnd(adapter: TPBaseAdapter?) = ListenerDispatch.dispatch(delegate, "onAdAgainVideoEnd", adapter)

    override fun onAdAgainVideoStart(adapter: TPBaseAdapter?) = ListenerDispatch.dispatch(delegate, "onAdAgainVideoStart", adapter)

    override fun onAdAllLoaded(first: Boolean, second: Boolean) = ListenerDispatch.dispatch(delegate, "onAdAllLoaded", first, second)

    override fun onAdClicked(adapter: TPBaseAdapter?) = ListenerDispatch.dispatch(delegate, "onAdClicked", adapter)

    override fun onPlayAgainReward(adapter: TPBaseAdapter?) = ListenerDispatch.dispatch(delegate, "onPlayAgainReward", adapter)

    override fun onReward(adapter: TPBaseAdapter?) = ListenerDispatch.dispatch(delegate, "onReward", adapter)

    /**
     * Overloads share a name and differ only in the extra arguments passed. Each relay must keep
     * the argument count and order of its own overload.
     */
    override fun onAdClicked(adapter: TPBaseAdapter?, bidId: String?) = ListenerDispatch.dispatch(delegate, "onAdClicked", adapter, bidId)

    override fun onPlayAgainReward(adapter: TPBaseAdapter?, info: Map<*, *>?) = ListenerDispatch.dispatch(delegate, "onPlayAgainReward", adapter, info)

    override fun onReward(adapter: TPBaseAdapter?, info: Map<*, *>?) = ListenerDispatch.dispatch(delegate, "onReward", adapter, info)

    override fun onPlayAgainReward(adapter: TPBaseAdapter?, name: String?, amount: Int) = ListenerDispatch.dispatch(delegate, "onPlayAgainReward", adapter, name, amount)

    override fun onReward(adapter: TPBaseAdapter?, name: String?, amount: Int) = ListenerDispatch.dispatch(delegate, "onReward", adapter, name, amount)

    override fun onAdClosed(adapter: TPBaseAdapter?) = ListenerDispatch.dispatch(delegate, "onAdClosed", adapter)

    override fun onAdLoadFailed(errorMessage: String?) = ListenerDispatch.dispatch(delegate, "onAdLoadFailed", errorMessage)

    override fun onAdLoaded(cache: AdCache?) = ListenerDispatch.dispatch(delegate, "onAdLoaded", cache)

    override fun onAdPause(adapter: TPBaseAdapter?) = ListenerDispatch.dispatch(delegate, "onAdPause", adapter)

    override fun onAdProgress(adapter: TPBaseAdapter?, t: Float, d: Double) = ListenerDispatch.dispatch(delegate, "onAdProgress", adapter, t, d)

    override fun onAdResume(adapter: TPBaseAdapter?) = ListenerDispatch.dispatch(delegate, "onAdResume", adapter)

    override fun onAdShow(adapter: TPBaseAdapter?) = ListenerDispatch.dispatch(delegate, "onAdShow", adapter)

    /**
     * onAdSkiped, like onLoadBefor below, keeps the base class spelling, and the relayed string
     * uses the same spelling.
     */
    override fun onAdSkiped(adapter: TPBaseAdapter?) = ListenerDispatch.dispatch(delegate, "onAdSkiped", adapter)

    override fun onAdStartLoad() = ListenerDispatch.dispatch(delegate, "onAdStartLoad")

    override fun onAdTapped(adapter: TPBaseAdapter?) = ListenerDispatch.dispatch(delegate, "onAdTapped", adapter)

    override fun onAdVideoEnd(adapter: TPBaseAdapter?) = ListenerDispatch.dispatch(delegate, "onAdVideoEnd", adapter)

    /**
     * The order is String, adapter, String, unlike most callbacks that lead with the adapter, and
     * it is relayed unchanged.
     */
    override fun onAdVideoError(t1: String?, t2: TPBaseAdapter?, t3: String?) = ListenerDispatch.dispatch(delegate, "onAdVideoError", t1, t2, t3)

    override fun onAdVideoStart(adapter: TPBaseAdapter?) = ListenerDispatch.dispatch(delegate, "onAdVideoStart", adapter)

    /**
     * Routes bidding results for two waterfall ids to the owner's per-layer listener as a TPAdInfo
     * plus TPAdError. Every other id goes to the delegate as is.
     */
    override fun onBiddingEnd(waterfall: ConfigResponse.WaterfallBean?, bidLossCode: Long, isSuccess: Boolean, errorCode: String?, errorMessage: String?) {
        try {
            // A null waterfall gives a null id, which fails both tests, so the event is relayed.
            // For example, id "3" is relayed, while "1" or "2" takes the layer path.
            if (waterfall?.id != "2" && waterfall?.id != "1")
                ListenerDispatch.dispatch(delegate, "onBiddingEnd", waterfall, bidLossCode, isSuccess, errorCode, errorMessage)
            else {
                // A single value converted to a string fills both ecpmExact and ecpm, so the two
                // always match here.
                val networkValue = NetworkSourceManager.getNetworkValue(waterfall).toString()
                // Carries placement, the waterfall, the loss code, the message and the success
                // flag. The error code goes separately into TPAdError.
                val info = TPAdInfo(placement, waterfall, bidLossCode, errorMessage, isSuccess)
                info.ecpmExact = networkValue
                info.ecpm = networkValue
                // the owner keeps its per-layer listener in the private field "j"
                val declaredField = owner.javaClass.getDeclaredField("j")
                // isAccessible allows reading a private field. A missing field throws
                // NoSuchFieldException, and a wrong type or null value fails the cast. The catch
                // below handles both cases.
                declaredField.isAccessible = true
                (declaredField.get(owner) as LoadAdEveryLayerListener).onBiddingEnd(info, TPAdError(errorCode))
            }
        } catch (e: Exception) {
            // Any exception on the layer path, including one thrown by the layer listener's own
            // onBiddingEnd, sends the original arguments to delegate. If the throw comes after the
            // listener started, both of them may see the event.
            ListenerDispatch.dispatch(delegate, "onBiddingEnd", waterfall, bidLossCode, isSuccess, errorCode, errorMessage)
        }
    }

    /**
     * Unlike onBiddingEnd, bidding start is relayed for every waterfall id, including "1" and "2".
     */
    override fun onBiddingStart(waterfall: ConfigResponse.WaterfallBean?, errorMessage: String?) = ListenerDispatch.dispatch(delegate, "onBiddingStart", waterfall, errorMessage)

    override fun onClickSkip(adapter: TPBaseAdapter?) = ListenerDispatch.dispatch(delegate, "onClickSkip", adapter)

    override fun onCountDown(adapter: TPBaseAdapter?, t: Int) = ListenerDispatch.dispatch(delegate, "onCountDown", adapter, t)

    override fun onDownloadFail(adapter: TPBaseAdapter?, totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) = ListenerDispatch.dispatch(delegate, "onDownloadFail", adapter, totalBytes, currBytes, fileName, appName)

    override fun onDownloadFinish(adapter: TPBaseAdapter?, totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) = ListenerDispatch.dispatch(delegate, "onDownloadFinish", adapter, totalBytes, currBytes, fileName, appName)

    override fun onDownloadPause(adapter: TPBaseAdapter?, totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) = ListenerDispatch.dispatch(delegate, "onDownloadPause", adapter, totalBytes, currBytes, fileName, appName)

    override fun onDownloadStart(adapter: TPBaseAdapter?, totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) = ListenerDispatch.dispatch(delegate, "onDownloadStart", adapter, totalBytes, currBytes, fileName, appName)

    /**
     * Unlike the other download callbacks, the values after the adapter here are two Longs, two
     * Strings and an Int, relayed in that order.
     */
    override fun onDownloadUpdate(adapter: TPBaseAdapter?, progress: Long, totalSize: Long, currBytes: String?, fileName: String?, appName: Int) = ListenerDispatch.dispatch(delegate, "onDownloadUpdate", adapter, progress, totalSize, currBytes, fileName, appName)

    override fun onInstalled(adapter: TPBaseAdapter?, totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) = ListenerDispatch.dispatch(delegate, "onInstalled", adapter, totalBytes, currBytes, fileName, appName)

    /**
     * The lifecycle callback comes before the adapter and is relayed unchanged, even when null.
     */
    override fun onLoadBefor(cb: LoadLifecycleCallback?, adapter: TPBaseAdapter?) = ListenerDispatch.dispatch(delegate, "onLoadBefor", cb, adapter)

    override fun onShowSkip(adapter: TPBaseAdapter?) = ListenerDispatch.dispatch(delegate, "onShowSkip", adapter)

    override fun onZoomOutEnd(adapter: TPBaseAdapter?) = ListenerDispatch.dispatch(delegate, "onZoomOutEnd", adapter)

    override fun onZoomOutStart(adapter: TPBaseAdapter?) = ListenerDispatch.dispatch(delegate, "onZoomOutStart", adapter)

    /**
     * The error code, adapter and message keep their order, which differs from the order of
     * onAdVideoError's String, adapter, String arguments.
     */
    override fun oneLayerLoadFailed(errorCode: String?, adapter: TPBaseAdapter?, errorMessage: String?) = ListenerDispatch.dispatch(delegate, "oneLayerLoadFailed", errorCode, adapter, errorMessage)

    override fun oneLayerLoadStart(adapter: TPBaseAdapter?) = ListenerDispatch.dispatch(delegate, "oneLayerLoadStart", adapter)

    /**
     * Relays each per-layer load result as its AdCache, unchanged.
     */
    override fun oneLayerLoaded(cache: AdCache?) = ListenerDispatch.dispatch(delegate, "oneLayerLoaded", cache)
}
