/*
 * Runs one ad load-and-show session on top of a subclass that supplies loadAd, release and
 * buildRequest. A caller starts with dispatchLoad, which initializes the provider for the ad type;
 * requestAd then checks connectivity, arms a load timeout and hands a parameter map to
 * buildRequest. The outcome arrives through failLoad or markSuccess, and both cancel the timer.
 * The state field moves from OM_NONE through OM_PENDING to OM_SUCCESS or OM_FAILED, while
 * requestTime, loadedTime and showStartTime feed elapsed-time reports, expiry, and click and close
 * events. Listener callbacks run on the calling thread, and adDelegate callbacks are posted to the
 * main dispatcher.
 */
package ads.mediation

import android.content.Context
import android.net.ConnectivityManager
import app.dispatch.AdAnalyticsLogger
import app.listener.ProgressListener
import app.model.AdInfoCache
import app.model.AdRequestInfo
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.HashMap
import java.util.Timer
import java.util.UUID

/**
 * Base abstract class for ad sessions.
 * Handles the request, load timeout, lifecycle callbacks and event reporting.
 *
 * @property adInfo Request configuration for this ad
 * @property bidPrice Price from bidding (0.0 if not bidding)
 * @property listener Callback interface for session events
 */
abstract class AbstractAdSession(
    @JvmField val adInfo: AdRequestInfo,
    @JvmField val bidPrice: Double,
    @JvmField val listener: AdSessionListener
) {
    /**
     * Random per-session id; its string form goes with this session's analytics calls, request map
     * and event payloads.
     */
    @JvmField val sessionId = UUID.randomUUID()
    /**
     * Built from adInfo at construction; later rank and price changes are written to both this and
     * adInfo so the two stay in step.
     */
    @JvmField val infoCache: AdInfoCache = AdInfoCache(adInfo.placementId, adInfo.unitId, adInfo.price, adInfo.platform, adInfo.rank)
    var state = AdState.OM_NONE
    @JvmField var requestTime = 0L
    @JvmField var showStartTime = 0L
    /**
     * Stays 0 until markSuccess, and isExpired treats 0 as never loaded.
     */
    @JvmField var loadedTime = 0L

    // Configuration
    @JvmField var validityMillis = 50 * 60 * 1000L
    /**
     * Delay for the timeout task that requestAd schedules: 20,000 ms after the request starts.
     */
    @JvmField val loadTimeoutMillis = 20_000L
    @JvmField val retryDelayMillis = 5_000L

    // Timers and delegate
    @JvmField var timeoutTimer: Timer? = null
    @JvmField var displayTimer: Timer? = null
    @JvmField var adDelegate: ProgressListener? = null

    /**
     * For platform 5 with adType 4 the validity becomes 13,800,000 ms (230 minutes). The cache is
     * attached at the configured price before any result price arrives.
     */
    init {
        if (adInfo.platform == 5 && adInfo.adType == 4) {
            validityMillis = 13_800_000L
        }
        adInfo.isUsed = false
        adInfo.attachCache(adInfo.price, infoCache)
    }

    abstract fun loadAd()
    
    abstract fun release()
    
    abstract fun buildRequest(extraParams: HashMap<String, Any?>)

    /**
     * Starts a load by looking up the provider registered for adType and initializing it with a
     * callback bound to this session.
     */
    fun dispatchLoad() {
        var provider = EventRegistry.find(adInfo.adType)
        if (provider != null) {
            // The elapsed time of a failed SDK start (InitCallback) counts from here; requestAd resets it.
            requestTime = System.currentTimeMillis()
            provider.initialize2(
                InitCallback(this, 1)
            )
        } else {
            timeoutTimer?.cancel()
            timeoutTimer = null
            // This path sets OM_FAILED directly and sends no elapsed-time event, whatever the
            // current state was.
            state = AdState.OM_FAILED
            listener?.onFailure(this, adInfo, -10003, "ERROR_NOT_SUPPORTED_PLATFORM")
        }
    }

    /**
     * Puts the session into OM_PENDING before anything else, so a failure from here on passes
     * failLoad's pending check and is logged and reported.
     */
    fun requestAd() {
        state = AdState.OM_PENDING
        val currentState = state
        val ctx = AdSdkState.resolveContext()
        var isNetworkAvailable = false

        if (ctx != null) {
            try {
                // A null context or an exception here leaves isNetworkAvailable false, which ends
                // in the -10001 no-network failure.
                var connectivityManager = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                var activeNetwork = connectivityManager.activeNetworkInfo
                if (activeNetwork != null) {
                    isNetworkAvailable = activeNetwork.isAvailable
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        requestTime = System.currentTimeMillis()
        if (!isNetworkAvailable) {
            failLoad(-10001, "ERROR_NO_NETWORK")
            return
        }

        if (state == currentState) {
            timeoutTimer?.cancel()
            timeoutTimer = null
            // Any earlier timer is cancelled first, so only one timeout is pending per session.
            timeoutTimer = Timer()
            timeoutTimer?.schedule(AdTimeoutTask(this, 0), loadTimeoutMillis)
        }

        // These three keys start as empty strings, so buildRequest always finds them even without
        // bid data.
        var extra = hashMapOf<String, Any?>("gipAsAJt" to "", "i8MUBtyS" to "")
        extra["TYcc9g2u"] = ""
        var bidInfo = adInfo.bidInfo
        if (bidInfo?.markup != null) {
            extra["gipAsAJt"] = bidInfo.markup
        }

        if (adInfo.extraData.isNotEmpty()) {
            extra["data1"] = adInfo.extraData
        }

        if (bidPrice > 0) {
            // The bid is sent both in hundredths rounded up and as plain text. Going through the
            // string form keeps the decimal value: 0.07 gives "7", whereas the exact double just
            // above 0.07 would round up to 8; 1.234 gives 123.4 and then "124".
            extra["i8MUBtyS"] = java.math.BigDecimal(bidPrice.toString()).movePointRight(2).setScale(0, java.math.RoundingMode.CEILING).toInt().toString()
            extra["TYcc9g2u"] = bidPrice.toString()
        }

        if (adInfo.adType == 6) {
            extra["ad_info"] = adInfo
        }

        extra["efbl"] = adInfo.unitId
        var prevAd = AdSdkState.get(adInfo.unitId)
        // Uses the priority of an ad already stored for this unit id, else "0".
        extra["strategy"] = if (prevAd != null) prevAd.priority else "0"
        extra["zqin"] = sessionId.toString()

        buildRequest(extra)
    }

    /**
     * Cancels the timeout in every case, but logs and notifies only while OM_PENDING, so a late
     * call after success or an earlier failure changes nothing else.
     */
    fun failLoad(errorCode: Int, errorMsg: String) {
        timeoutTimer?.cancel()
        timeoutTimer = null

        if (state == AdState.OM_PENDING) {
            // Integer seconds: 20,500 ms elapsed is logged as 20.
            val elapsed = (System.currentTimeMillis() - requestTime) / 1000
            val sid = sessionId.toString()
            AdAnalyticsLogger.logOmEvent(elapsed, 0, adInfo, sid)
            state = AdState.OM_FAILED
            listener?.onFailure(this, adInfo, errorCode, errorMsg)
        }
    }

    /**
     * Always logs success and stamps loadedTime, which starts the expiry clock. A session that was
     * pending gets onVerified; one in any other state gets onCompleted.
     */
    fun markSuccess() {
        timeoutTimer?.cancel()
        timeoutTimer = null

        val elapsed = (System.currentTimeMillis() - requestTime) / 1000
        val sid = sessionId.toString()
        AdAnalyticsLogger.logOmEvent(elapsed, 1, adInfo, sid)
        loadedTime = System.currentTimeMillis()

        val currentState = state
        state = AdState.OM_SUCCESS
        if (currentState == AdState.OM_PENDING) {
            listener?.onVerified(this, adInfo)
        } else {
            listener?.onCompleted(this)
        }
    }

    fun dispatchEvent(type: Int) {
        GlobalScope.launch(Dispatchers.Main) {
        }
    }

    /**
     * The close duration counts from showStartTime; without a prior startShow it equals the
     * current epoch milliseconds.
     */
    fun sendCloseEvent(position: Int) {
        val closeDuration = System.currentTimeMillis() - showStartTime
        val sid = sessionId.toString()
        val eventTime = System.currentTimeMillis()
        val p = JsonObject()
        p.addProperty("xvzu", "ad_close")
        p.addProperty("timestamp", eventTime)
        p.addProperty("hoek", AdSdkState.appKey)
        p.addProperty("f6qu", adInfo.sourceTime)
        p.addProperty("snbr", adInfo.adType)
        p.addProperty("gmn8", adInfo.platform)
        p.addProperty("sphi", adInfo.platform)
        p.addProperty("b1oj", adInfo.requestKey)
        p.addProperty("xewz", adInfo.rank)
        p.addProperty("efbl", app.dispatch.AdAnalyticsLogger.encodeUnit(adInfo.unitId))
        p.addProperty("close_time", closeDuration)
        p.addProperty("zqin", sid)
        if (AdSdkState.adHolder != null) {
            app.dispatch.MultiRoleHandler.addDefaultEventFields(p)
        }
        listener?.onSessionClosed(adInfo)
        GlobalScope.launch(Dispatchers.Main) {
            adDelegate?.onFinish(infoCache)
        }
    }

    /**
     * Records the click time and this ad in shared SDK state, then builds a click payload with
     * time since show and time since load.
     */
    fun reportClick() {
        val showDuration = System.currentTimeMillis() - showStartTime
        val applicationStorage = AdSdkState.application
        AdSdkState.lastLoadTime = System.currentTimeMillis()
        AdSdkState.placementStore = adInfo
        val sid = sessionId.toString()
        val cacheDuration = System.currentTimeMillis() - loadedTime
        val now = System.currentTimeMillis()
        val appKey = AdSdkState.appKey
        val sourceTime = adInfo.sourceTime
        val platform = adInfo.platform
        val reqKey = adInfo.requestKey
        val position = adInfo.rank
        val unitId = adInfo.unitId
        var p = com.google.gson.JsonObject()
        p.addProperty("xvzu", "ad_click")
        p.addProperty("timestamp", now)
        p.addProperty("hoek", appKey)
        p.addProperty("f6qu", sourceTime)
        p.addProperty("snbr", adInfo.adType)
        p.addProperty("gmn8", platform)
        p.addProperty("sphi", platform)
        p.addProperty("b1oj", reqKey)
        p.addProperty("xewz", position)
        p.addProperty("efbl", app.dispatch.AdAnalyticsLogger.encodeUnit(unitId))
        p.addProperty("lnhj", showDuration)
        p.addProperty("rzcn", cacheDuration)
        p.addProperty("zqin", sid)
        if (AdSdkState.adHolder != null) {
            app.dispatch.MultiRoleHandler.addDefaultEventFields(p)
        }
        // A click shortly after the show is reported separately
        if (showDuration < 2500) {
            val clickTime = System.currentTimeMillis()
            val clickAppKey = AdSdkState.appKey
            val clickPlatform = adInfo.platform
            val clickReqKey = adInfo.requestKey
            val clickPosition = adInfo.rank
            val clickUnitId = adInfo.unitId
            val clickP = JsonObject()
            clickP.addProperty("xvzu", "ad_show_click")
            clickP.addProperty("timestamp", clickTime)
            clickP.addProperty("hoek", clickAppKey)
            clickP.addProperty("f6qu", adInfo.sourceTime)
            clickP.addProperty("snbr", adInfo.adType)
            clickP.addProperty("gmn8", clickPlatform)
            clickP.addProperty("sphi", clickPlatform)
            clickP.addProperty("b1oj", clickReqKey)
            clickP.addProperty("xewz", clickPosition)
            clickP.addProperty("efbl", app.dispatch.AdAnalyticsLogger.encodeUnit(clickUnitId))
            clickP.addProperty("e427", showDuration)
            if (AdSdkState.adHolder != null) {
                app.dispatch.MultiRoleHandler.addDefaultEventFields(clickP)
            }
        }
        GlobalScope.launch(Dispatchers.Main) {
        }
    }

    /**
     * Sets the show start used by the click and close durations and stops any pending display
     * timer.
     */
    fun startShow() {
        showStartTime = System.currentTimeMillis()
        cancelDisplayTimer()
        val sid = sessionId.toString()
        app.dispatch.AdAnalyticsLogger.logOmStatus(1, adInfo, sid)
        listener?.onShow(this, adInfo)
        GlobalScope.launch(Dispatchers.Main) {
        }
    }

    fun cancelDisplayTimer() {
        displayTimer?.cancel()
        displayTimer = null
    }

    /**
     * Reattaches the cache at the new price, then lets the delegate react by ad type: 4 and 7
     * report an impression, 5 reports progress with the price, and other types get no delegate
     * call.
     */
    fun updatePrice(price: Double) {
        adInfo.attachCache(price, infoCache)
        val sid = sessionId.toString()
        app.dispatch.AdAnalyticsLogger.logAdEvent(0, adInfo, sid)
        listener?.onStateChanged(this)
        GlobalScope.launch(Dispatchers.Main) {
            when (adInfo.adType) {
                4 -> adDelegate?.onAdImpression(infoCache)
                5 -> adDelegate?.notifyProgress(infoCache, price.toDouble())
                7 -> adDelegate?.onAdImpression(infoCache)
            }
        }
    }

    /**
     * Writes the rank to both adInfo and infoCache. For platform 5, status 4 also extends validity
     * to 13,800,000 ms, mirroring the adType check in init.
     */
    fun setAdStatus(status: Int) {
        adInfo.rank = status
        infoCache.rank = status
        if (adInfo.platform == 5 && status == 4) {
            validityMillis = 13_800_000L
        }
    }

    /**
     * Stops the display timer, logs status 0, then notifies the listener at once and the delegate
     * on the main thread.
     */
    fun reportError(code: Int, events: String) {
        cancelDisplayTimer()
        val sid = sessionId.toString()
        app.dispatch.AdAnalyticsLogger.logOmStatus(0, adInfo, sid)
        listener?.onError(code, adInfo, events)
        GlobalScope.launch(Dispatchers.Main) {
            adDelegate?.onError(infoCache, code, events)
        }
    }

    /**
     * Loaded at T with the default validity, it reports expired from T + 3,000,000 ms onward;
     * before any load it is never expired.
     */
    open fun isExpired(): Boolean {
        return loadedTime > 0 && (System.currentTimeMillis() - loadedTime >= validityMillis)
    }

    /**
     * Applies the rank and price from the result to adInfo and infoCache, logs event kind 1 for
     * bidding ads of type 4 and 0 otherwise, and for type 4 records the price with the placement's
     * provider.
     */
    fun handleResult(vd: AdValueInfo) {
        var resolvedStatus = vd.rank
        
        adInfo.rank = resolvedStatus
        infoCache.rank = resolvedStatus
        adInfo.attachCache(vd.price, infoCache)
        
        var adType = adInfo.adType
        var sid = sessionId.toString()
        
        if (adType == 4 && adInfo.isBidding) {
            app.dispatch.AdAnalyticsLogger.logAdEvent(1, adInfo, sid)
        } else {
            app.dispatch.AdAnalyticsLogger.logAdEvent(0, adInfo, sid)
        }

        if (adType == 4) {
            // In-memory cache first, then the persisted entry, else a new one
            val cache = AdPriceResolver.cache
            val placementId = adInfo.placementId
            var random = cache[placementId]
            if (random == null) {
                random = AdPriceResolver.find(placementId)
                if (random == null) {
                    random = RandomProvider(placementId)
                    AdPriceResolver.store(placementId, random)
                }
                // A persisted or newly created provider is also put in the in-memory map, so later
                // results for this placement skip the lookup.
                cache[placementId] = random
            }
            random.record(vd.price)
        }

        listener?.onStateChanged(this)
        GlobalScope.launch(Dispatchers.Main) {
        }
    }
}
