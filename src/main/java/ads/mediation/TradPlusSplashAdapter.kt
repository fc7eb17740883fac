/*
 * Adapts a TradPlus TPSplash to the BaseAdAdapter contract used by mediation. Both load paths
 * record the placement and custom data, and they return early if mAdLoader.tryAcquire refuses.
 * They create the TPSplash once and reuse it until destroy clears it, then start either a normal
 * load or a payload load. Whenever the ad is found not ready, removeCachedAd drops the placement
 * from the shared AdRequestSet so a fresh request follows. show places the ready ad in a
 * full-screen FrameLayout over the activity content, or in a container view named by an intent
 * extra.
 */
package ads.mediation

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.data.LogTag
import com.tradplus.ads.base.GlobalTradPlus
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.open.TradPlusSdk
import com.tradplus.ads.open.splash.TPSplash

class TradPlusSplashAdapter(adTag: LogTag) : BaseAdAdapter(adTag) {

    /**
     * Written only by updateLoadPrice, on a successful price read.
     */
    private var lastPrice = 0.0
    private var splashAd: TPSplash? = null
    private var mRootView: ViewGroup? = null
    private var mContainer: ViewGroup? = null
    private var mPlacementId = ""
    private var mApsCustomData = ""
    private var mPreToken = ""

    private val bidStatsTracker = BidStatsTracker()
    private val mAdLoader =
        AdLoader2(adSpec = adSpec, AdConfig2.TYPE_OPEN, reloadLimit = 2)

    /**
     * Returns 0.0 when info is null or when anything in the block throws. If getPrice throws,
     * lastPrice keeps its earlier value and nothing is reported.
     */
    fun updateLoadPrice(info: TPAdInfo?): Double {
        var price = 0.0
        if (info != null) {
            runCatching {
                val value = AdSdkState.getPrice(info)
                lastPrice = value
                reportLoadPrice(value)
                price = value
            }.exceptionOrNull()?.printStackTrace()
        }
        return price
    }

    override fun clearCache() {
        TradPlusSdk.clearCache(mPlacementId)
    }

    fun loadAd(placementId: String, ecpm: String?, customMap: HashMap<String, Any?>) {
        placementId.checkPlacement()
        mPlacementId = placementId
        // Missing or non-String values become empty strings.
        mApsCustomData = customMap["zqin"] as? String ?: ""
        mPreToken = customMap["efbl"] as? String ?: ""

        // When refused, the method returns without loading and without reporting a failure.
        if (!mAdLoader.tryAcquire(placementId, this@TradPlusSplashAdapter)) return
        val appCtx = getContext()
        if (appCtx != null) {
            if (splashAd == null) {
                val splash = TPSplash(appCtx, placementId)
                com.facebook.appevents.g_2.c(splash)
                splashAd = splash
                // The map is copied only when the custom bid price parses above zero, so the
                // caller's map is never mutated. For example, "1.5" yields a copy with
                // customBidPrice set to "1.5", while "0" or "abc" passes the original map
                // unchanged.
                var bidCustomMap = customMap
                (customMap["TYcc9g2u"] as? String)?.let { customBidPrice ->
                    if ((customBidPrice.toDoubleOrNull() ?: 0.0) > 0.0) {
                        bidCustomMap = HashMap(customMap)
                        bidCustomMap["customBidPrice"] = customBidPrice
                    }
                }
                splashAd?.setCustomParams(bidCustomMap)
                // A null or blank ecpm leaves the default config unset.
                ecpm.takeIf { it?.isNotBlank() == true }
                    ?.apply {
                        splashAd?.setDefaultConfig(this)
                    }
                if (splashAd?.isReady() == false) {
                    removeCachedAd()
                }
                // Listeners and custom params are set only here, when the TPSplash is first
                // created, so later calls keep the first listeners.
                splashAd?.setAutoLoadCallback(true)
                splashAd?.setAdListener(TradPlusSplashListener(this, placementId, 0))
                splashAd?.setAllAdLoadListener(SplashLoadLayerListener(placementId, this, mPreToken, 0))
            } else if (splashAd?.isReady() != true) {
                removeCachedAd()
            }
            // splashAd is non-null at this point, so the failure below is reached when
            // getContext() returns null.
            splashAd?.let {
                it.loadAd(null)
                return
            }
        }
        reportLoadFail(-10008, "ERROR_LOAD_NULL")
    }

    // Drops this placement from the shared cache so that a fresh ad gets requested
    fun removeCachedAd() {
        val cache = AdSdkRegistry.get(22)
        if (cache is AdRequestSet) {
            cache.placements.remove(mPlacementId)
        }
    }

    /**
     * An empty or missing payload falls back to a normal loadAd, using the stored default config
     * when one exists. Otherwise this path repeats the setup with listener mode 1, an
     * EmptyLoadLayerListener and no custom params.
     */
    override fun loadWithPayload(placementId: String, customMap: HashMap<String, Any?>) {
        val p = customMap["gipAsAJt"]?.toString()
        if (p.isNullOrEmpty()) {
            val ctx = getContext()
            if (ctx != null) {
                if (AdSdkState.hasDefaultConfig(placementId)) {
                    loadAd(
                        placementId,
                        AdSdkState.readDefaultConfig(ctx, placementId),
                        customMap,
                    )
                } else loadAd(placementId, null, customMap)
            }
            // When the context is null, this path returns without reporting a failure.
            return
        }
        placementId.checkPlacement()
        mPlacementId = placementId
        mApsCustomData = customMap["zqin"] as? String ?: ""
        mPreToken = customMap["efbl"] as? String ?: ""

        if (!mAdLoader.tryAcquire(placementId, this@TradPlusSplashAdapter)) return
        val appCtx = getContext()
        if (appCtx != null) {
            if (splashAd == null) {
                splashAd = TPSplash(appCtx, placementId)
                if (splashAd?.isReady() != true) {
                    removeCachedAd()
                }
                splashAd?.setAutoLoadCallback(true)
                splashAd?.setAdListener(TradPlusSplashListener(this, placementId, 1))
                splashAd?.setAllAdLoadListener(EmptyLoadLayerListener())
            } else if (splashAd?.isReady() != true) {
                removeCachedAd()
            }
            splashAd?.let {
                it.loadPayload(null, p)
                return
            }
        }
        reportLoadFail(-10008, "ERROR_LOAD_NULL")
    }

    /**
     * Besides answering, this clears the cached placement whenever an existing ad is not ready.
     */
    override fun isNotReady(): Boolean {
        if (splashAd?.isReady() == false) {
            removeCachedAd()
        }
        return splashAd == null || !splashAd!!.isReady()
    }

    override fun show(activity: Activity): Boolean {
        // The SDK gets the showing activity before any ready check.
        GlobalTradPlus.getInstance().refreshContext(activity)
        splashAd?.takeIf { it.isReady() }?.apply {
            // Optional resource name of a container view supplied by the launching intent
            val currentActivityName =
                (activity.intent ?: Intent()).getStringExtra("zH5JSpGN")
            if (TextUtils.isEmpty(currentActivityName)) {
                try {
                    if (mContainer == null) {
                        mContainer = FrameLayout(activity).apply {
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                            )
                        }
                    }
                    // Removing before adding keeps a single copy of the container, appended as the
                    // topmost child of the content view.
                    mContainer?.removeAllViews()
                    mRootView = activity.findViewById(android.R.id.content)
                    mRootView?.removeView(mContainer)
                    mRootView?.addView(mContainer)
                    showAd(mContainer)
                } catch (e: Exception) {
                    e.printStackTrace()
                    showAd()
                }
            } else {
                // getIdentifier returns 0 for an unknown name, and that makes show return false.
                val resId = activity.resources.getIdentifier(currentActivityName, "id", activity.packageName)
                if (resId <= 0) return false
                val container = activity.findViewById<View>(resId) as? ViewGroup ?: return false
                mContainer = container
                container.visibility = View.VISIBLE
                showAd(mContainer)
            }

            return true
        }
        return false
    }

    override fun reload() {
        removeCachedAd()
    }

    override fun destroy() {
        // The listener is cleared before onDestroy, and nulling the field makes the next load
        // create a fresh TPSplash.
        splashAd?.setAdListener(null)
        splashAd?.onDestroy()
        splashAd = null
    }
}
