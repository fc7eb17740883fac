package app.ads2

import ad.show.InterstitialAdShower
import ad.show.NativeAdShower
import adcallback.OpenAdCallback
import ads.mediation.AdSdkRegistry
import ads.mediation.AdSdkState
import ads.mediation.AdState
import ads.mediation.AdSdkStorage
import ads.mediation.BannerAd
import ads.mediation.BannerAdLoader
import ads.mediation.AudienceNetworkBidder
import ads.mediation.EventRegistry
import ads.mediation.InterstitialAdLoader
import ads.mediation.InterstitialHolder
import ads.mediation.PangleInterstitialAdapter
import ads.mediation.ListenerDispatch
import ads.mediation.LoadedAd
import ads.mediation.NativeAdLoader
import ads.mediation.SceneGuard
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.listener.NativeAdListener
import app.model.AdRequestInfo
import app.model.AdFormat
import app.model.AdInfoCache
import app.nativead.NativeAdLayout
import app.show.ShowError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app's entry to its ads: the app-open, interstitial ("insert"), native and banner ads of
 * each scene. Each format has a shower over a worker that holds the loaded ads of its placement;
 * a show takes the oldest loaded ad, or tells the caller that none was shown. Shows per day are
 * counted, and [dailyShowLimit] (none by default) caps them.
 */
object AdManager {
    const val PLACEMENT_OPEN = "open"
    const val PLACEMENT_INSERT = "insert"
    const val PLACEMENT_NATIVE = "native"
    const val PLACEMENT_BANNER = "banner"
    /** An app-open ad counts as just loaded for this long. */
    const val RECENT_LOAD_MILLIS = 30_000L
    private const val KEY_SHOW_DAY = "ad_show_day"
    private const val KEY_SHOW_COUNT = "ad_show_count"

    /** The scene of the app-open ad; the start screen sets it before it shows one. */
    @JvmField var OPEN_AD_SCENE_ID = "HB_Ad_Open"

    @JvmField var insertAdShowing = false
    @JvmField var openAdInShow = false
    @JvmField var isShowingAd = false
    @JvmField var isLoading = false
    @JvmField var upTimeRecorded = false
    @JvmField var showPreviewRead = false
    @JvmField var openAdState = 0
    @JvmField var insertLoadCount = 0
    @JvmField var fetchLoadCount = 0
    @JvmField var openLoadStartTime = 0L
    @JvmField var pendingJob: Job? = null
    @JvmField var loadJob: Job? = null
    /** Whether the ad SDKs were asked to start, and by whom. */
    @JvmField var initState: String? = null
    @JvmField var loadMode = AdLoadMode.DEFAULT
    @JvmField var adMode: Any? = null
    @JvmField var adConsent = true
    /** Ads are off when false (for instance for a paying user). */
    @JvmField var adsEnabled = true
    @JvmField var dailyShowLimit = Int.MAX_VALUE

    private val primaryLoader = InterstitialAdLoader(PLACEMENT_OPEN)
    private val insertLoader = InterstitialAdLoader(PLACEMENT_INSERT)
    private val nativeLoader = NativeAdLoader(PLACEMENT_NATIVE)
    private val bannerLoader = BannerAdLoader(PLACEMENT_BANNER)
    private val primaryAdManager = InterstitialAdShower(primaryLoader, 0)
    private val openAdManager = InterstitialAdShower(insertLoader, 1)
    private val nativeAdManager = NativeAdShower(nativeLoader, 2)
    @JvmField val bannerAdManager: Lazy<ad.show.BannerAdShower> = lazy { ad.show.BannerAdShower(bannerLoader, 3) }

    /** The Pangle ad type (its sessions pass their request to the adapter as "ad_info"). */
    const val AD_TYPE_PANGLE = 6
    /** The interstitial waterfall of the insert placement; its Pangle adapter reports to the holder's latest session. */
    @JvmField val insertHolder = InterstitialHolder(AdRequestInfo(PLACEMENT_INSERT), PangleInterstitialAdapter(null))
        .apply { delegate = PangleInterstitialAdapter(this) }
    @JvmField var insertHolderJob: Job? = null

    /** The app-open ads. */
    @JvmStatic fun getPrimaryAdManager(): InterstitialAdShower = primaryAdManager

    /** The interstitials shown at launch in place of an app-open ad. */
    @JvmStatic fun getOpenAdManager(): InterstitialAdShower = openAdManager

    @JvmStatic fun getNativeAdManager(): NativeAdManager = nativeManager

    private val nativeManager = NativeAdManager(nativeAdManager)

    /** The native ads of the app, over the native shower. */
    class NativeAdManager(private val shower: NativeAdShower) {
        fun getCachedAd(): LoadedAd? = shower.getCachedAd()

        fun getLoadedAd(): LoadedAd? = shower.getLoadedAd()

        fun isLoaded(): Boolean = shower.isLoaded()

        fun loadAd(sceneId: String) = shower.loadAd(sceneId)

        /** Shows the ad in nativeAdView inside parent; null when none was shown. */
        fun showNativeAd(
            activity: Activity,
            parent: ViewGroup,
            nativeAdView: NativeAdLayout,
            sceneId: String,
            adFormat: AdFormat,
            dismissListener: Any?,
        ): LoadedAd? {
            val ad = shower.showNativeAd(activity, parent, nativeAdView, sceneId, adFormat, asNativeListener(dismissListener))
            if (ad != null) countShow()
            return ad
        }
    }

    // ---- whether ads may show

    @JvmStatic
    fun isAdEnabled(context: Context?): Boolean = adsEnabled && adConsent

    /** Whether today's shows are still under the daily limit. */
    @JvmStatic
    fun isAdAllowedToday(): Boolean = adsEnabled && showsToday() < dailyShowLimit

    @JvmStatic
    fun canShowNativeToday(): Boolean = isAdAllowedToday()

    private fun today(): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())

    private fun showsToday(): Int {
        if (AdSdkStorage.getString(KEY_SHOW_DAY) != today()) return 0
        return AdSdkStorage.getString(KEY_SHOW_COUNT)?.toIntOrNull() ?: 0
    }

    internal fun countShow() {
        val count = showsToday() + 1
        AdSdkStorage.putString(KEY_SHOW_DAY, today())
        AdSdkStorage.putString(KEY_SHOW_COUNT, count.toString())
    }

    // ---- state of the loaded ads

    @JvmStatic fun isBothAdsLoaded(): Boolean = primaryAdManager.isLoaded() || openAdManager.isLoaded()

    @JvmStatic fun hasReadyInsertAd(): Boolean = openAdManager.isLoaded()

    @JvmStatic fun isInterstitialReady(): Boolean = openAdManager.isLoaded()

    @JvmStatic
    fun isOpenAdRecentlyLoaded(): Boolean {
        val ad = primaryAdManager.getLoadedAd() ?: return false
        return System.currentTimeMillis() - ad.loadedTime < RECENT_LOAD_MILLIS
    }

    @JvmStatic
    fun isAdReady(activity: Activity?, scene: String, preload: Boolean = false): Boolean {
        if (preload) preloadInsertAd()
        return openAdManager.isLoaded() && !SceneGuard.isBlocked(scene, 5)
    }

    // ---- loads

    @JvmStatic fun setLoadMode(mode: AdLoadMode) { loadMode = mode }

    @JvmStatic fun setAdMode(mode: Any?) { adMode = mode }

    @JvmStatic fun preloadPrimaryAd() { if (adsEnabled) primaryAdManager.loadAd(OPEN_AD_SCENE_ID) }

    @JvmStatic fun preloadOpenAd() = preloadPrimaryAd()

    @JvmStatic @JvmOverloads
    fun preloadInsertAd(mode: AdLoadMode = loadMode) {
        if (!adsEnabled) return
        insertLoadCount++
        openAdManager.loadAd(PLACEMENT_INSERT)
        if (insertHolderJob?.isActive != true) insertHolderJob = GlobalScope.launch(Dispatchers.IO) { insertHolder.loadAll(PLACEMENT_INSERT) }
    }

    /** Preloads an interstitial only in the daytime (8:00 to 22:00), for a push of [source]. */
    @JvmStatic
    fun preloadInsertInDaytime(source: String) {
        val hour = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY)
        if (hour in 8..21) preloadInsertAd()
    }

    @JvmStatic fun preloadNativeAd() { if (adsEnabled) nativeAdManager.loadAd(PLACEMENT_NATIVE) }

    @JvmStatic fun preloadBanner() { if (adsEnabled) bannerAdManager.value.loadAd(PLACEMENT_BANNER) }

    @JvmStatic
    fun preloadAds() {
        preloadPrimaryAd()
        preloadInsertAd()
        preloadNativeAd()
        preloadBanner()
    }

    @JvmStatic
    fun startPreload() {
        openLoadStartTime = System.currentTimeMillis()
        isLoading = true
        preloadAds()
    }

    @JvmStatic fun resumePendingAds() { if (loadMode == AdLoadMode.PRELOAD) preloadAds() }

    @JvmStatic fun trackAdRequest(scene: String) { OPEN_AD_SCENE_ID = scene }

    @JvmStatic fun onAdStart2() { isLoading = true }

    @JvmStatic
    fun cleanup() {
        pendingJob?.cancel()
        loadJob?.cancel()
        pendingJob = null
        loadJob = null
        isLoading = false
    }

    // ---- the ad SDKs and consent

    /** Starts the ad SDKs once; [from] names who asked. */
    @JvmStatic
    fun initAdSdk(context: Context, from: String) {
        if (initState != null && initState != "observe") return
        initState = from
        // Pangle's loads start through the starter with no SDK start of its own (AudienceNetworkBidder
        // kind 1): Pangle's own start (AdInitCoroutine kind 1) needs an app id that nothing sets here.
        EventRegistry.register(AD_TYPE_PANGLE, AudienceNetworkBidder(1))
        if (AdSdkState.application == null) {
            AdSdkState.application = context.applicationContext as? android.app.Application
        }
    }

    @JvmStatic fun initAds(activity: Activity) = initAdSdk(activity.applicationContext, "initAds")

    /** Runs onReady once the ad SDKs have been asked to start (at once when they were). */
    @JvmStatic
    fun observeAdSdkInit(owner: LifecycleOwner, onReady: () -> Unit) {
        if (initState == null) initState = "observe"
        onReady()
    }

    @JvmStatic fun setAdConsent(activity: Activity?, consent: Boolean) { adConsent = consent }

    /** Asks for ad consent; without a consent form here the answer is the consent already held. */
    @JvmStatic
    fun requestUmpConsent(activity: Activity, timeoutMillis: Long, onDone: () -> Unit) {
        onDone()
    }

    /** An [app.ads.AdEventListener] hears onAdFinished once consent is settled. */
    @JvmStatic
    fun requestUmpConsent(activity: Activity, callback: Any?) =
        if (callback is app.ads.AdEventListener) callback.onAdFinished() else notify(callback, adConsent)

    // ---- shows

    /**
     * Shows the scene's interstitial; true when one showed. The callback (an [AdListener2], a
     * function, or an object with onAdClose) hears when it closes, or at once when none showed.
     */
    @JvmStatic @JvmOverloads
    fun showInterstitialAd(
        activity: Activity,
        scene: String,
        callback: Any? = null,
        showNow: Boolean = false,
        fromPush: Boolean = false,
        showLoadingOnDisplay: Boolean = false,
    ): Boolean {
        if (!isAdAllowedToday() || SceneGuard.isBlocked(scene, 5)) {
            notify(callback, false)
            return false
        }
        val ad = openAdManager.showAdInterActivity(activity, scene, AdFormat.INTER, null)?.takeIf { willShow(it) }
        if (ad == null) {
            notify(callback, false)
            preloadInsertAd()
            return false
        }
        insertAdShowing = true
        countShow()
        ad.localAdListener = callback
        return true
    }

    /** The show for a screen's back press; [isShowFailIcon] covers the hand-off with a loading dialog. */
    @JvmStatic
    fun showInterstitialAd(activity: Activity, scene: String, isShowFailIcon: Boolean): Boolean =
        showInterstitialAd(activity, scene, null, false, false, isShowFailIcon)

    /** The same show, with the default-argument mask some callers pass last. */
    @JvmStatic
    fun showInterstitialAd(activity: Activity, scene: String, callback: Any?, showNow: Boolean, fromPush: Boolean, showLoading: Boolean, mask: Int): Boolean =
        showInterstitialAd(activity, scene, callback, showNow, fromPush, showLoading)

    @JvmStatic
    fun canShow(activity: Activity, scene: String, callback: Any?, showNow: Boolean, fromPush: Boolean, showLoading: Boolean, mask: Int): Boolean =
        showInterstitialAd(activity, scene, callback, showNow, fromPush, showLoading)

    @JvmStatic @JvmOverloads
    fun showInterstitial(activity: Activity, scene: String, callback: Any? = null, disableFullscreen: Boolean = false): Boolean =
        showInterstitialAd(activity, scene, callback)

    @JvmStatic @JvmOverloads
    fun loadInterstitial(activity: Activity, scene: String, forShow: Boolean = false): Boolean =
        if (forShow) showInterstitialAd(activity, scene) else { preloadInsertAd(); false }

    @JvmStatic @JvmOverloads
    fun getInterstitialAd(activity: Activity, scene: String, showLoading: Boolean = false): Boolean =
        showInterstitialAd(activity, scene, null, false, false, showLoading)

    @JvmStatic @JvmOverloads
    fun loadAd(activity: Activity, scene: String, preload: Boolean = false): Boolean {
        if (preload) preloadInsertAd()
        return showInterstitialAd(activity, scene)
    }

    /**
     * Runs callback after delayMillis with whether an interstitial is ready; an
     * [app.ads.AdEventListener] hears onAdDismissed instead (its one listener reads no id).
     */
    @JvmStatic
    fun loadAd(activity: Activity, delayMillis: Long, callback: Any?) {
        loadJob?.cancel()
        loadJob = GlobalScope.launch(Dispatchers.Main) {
            kotlinx.coroutines.delay(delayMillis)
            if (callback is app.ads.AdEventListener) callback.onAdDismissed(0) else notify(callback, hasReadyInsertAd())
        }
    }

    @JvmStatic @JvmOverloads
    fun buildNativeAd(activity: Activity, scene: String, isFirstAd: Boolean = false): Boolean =
        showInterstitialAd(activity, scene)

    @JvmStatic
    fun showBackAd(activity: Activity, force: Boolean): Boolean =
        if (isShowingAd && !force) false else showInterstitialAd(activity, "HB_Ad_web_Back")

    /** Shows the app-open ad at launch; onAdFinished runs when it closes or when none showed. */
    @JvmStatic
    fun showOpenAdInternal(activity: Activity, onAdFinished: OpenAdCallback): Boolean =
        showFullScreenAtLaunch(primaryAdManager, activity, onAdFinished)

    /** Shows a launch interstitial in place of the app-open ad. */
    @JvmStatic
    fun showInsertAdFromOpen(activity: Activity, onAdFinished: OpenAdCallback): Boolean =
        showFullScreenAtLaunch(openAdManager, activity, onAdFinished)

    private fun showFullScreenAtLaunch(shower: InterstitialAdShower, activity: Activity, onAdFinished: OpenAdCallback): Boolean {
        val ad = if (isAdAllowedToday()) shower.showAdInterActivity(activity, OPEN_AD_SCENE_ID, AdFormat.OPEN, null)?.takeIf { willShow(it) } else null
        if (ad == null) {
            onAdFinished.onFinish()
            return false
        }
        openAdInShow = true
        countShow()
        ad.localAdListener = onAdFinished
        return true
    }

    /** The app-open ad (or the splash standing for it) is gone: its state is reset. */
    @JvmStatic
    fun onOpenAdDismissed(adUnitId: Any?) {
        openAdInShow = false
        openAdState = 0
        isShowingAd = false
    }

    /**
     * Shows the scene's native ad in container with the layout layoutRes; returns the ad, or null
     * when none was shown (the listener then hears so, unless it is a plain function).
     */
    @JvmStatic
    fun showNativeAd(activity: Activity?, container: ViewGroup, placementId: String, layoutId: Int, preloadOnly: Boolean, wrapperFactory: Any?): LoadedAd? {
        // A plain function is the screen's refresh of its ad slot, which asks for the ad again: it
        // is not told that none showed (it would ask again without end).
        val notShownListener = wrapperFactory.takeUnless { it is Function0<*> }
        // A fragment no longer attached has no activity: nothing shows.
        if (activity == null || !canShowNativeToday()) {
            notify(notShownListener, false)
            return null
        }
        val layout = NativeAdLayout(activity)
        LayoutInflater.from(activity).inflate(layoutId, layout, true)
        val ad = nativeManager.showNativeAd(activity, container, layout, placementId, AdFormat.NATIVE, asNativeListener(notShownListener))
        if (ad == null) {
            notify(notShownListener, false)
            preloadNativeAd()
        }
        return ad
    }

    @JvmStatic
    fun loadNativeAd(activity: Activity, container: ViewGroup, scene: String, layoutRes: Int, flag: Boolean, listener: Any?): LoadedAd? =
        showNativeAd(activity, container, scene, layoutRes, flag, listener)

    /**
     * Shows the scene's banner in container through the banner shower; returns it, or null when
     * none was shown (a [Callback] then hears onFailed, another callback kind that none showed).
     */
    @JvmStatic @JvmOverloads
    fun showBannerAd(
        activity: Activity,
        container: ViewGroup,
        placementId: String,
        isFull: Boolean = false,
        useTemplate: Boolean = false,
        onBannerEvent: Any? = null,
    ): BannerAd? {
        if (!isAdAllowedToday()) {
            notify(onBannerEvent, false)
            return null
        }
        val ad = bannerAdManager.value.showAdBannerActivity(activity, container, placementId, InitCallbackHolder(onBannerEvent as? Callback, 0))
        if (ad == null) {
            if (onBannerEvent !is Callback) notify(onBannerEvent, false)
            preloadBanner()
        } else {
            ad.localAdListener = onBannerEvent
        }
        return ad
    }

    @JvmStatic
    fun showBannerAd(activity: Activity, container: ViewGroup, placementId: String, isFull: Boolean, useTemplate: Boolean, onBannerEvent: Any?, mask: Int): BannerAd? =
        showBannerAd(activity, container, placementId, isFull, useTemplate, onBannerEvent)

    @JvmStatic
    fun showBannerAd(activity: Activity, container: ViewGroup, adId: String, screenWidth: Boolean, onResult: () -> Unit): BannerAd? =
        showBannerAd(activity, container, adId, screenWidth, false, onResult)

    /**
     * Whether a show that took ad goes on to the screen: the showers return the ad even when a
     * check stops the show (SDK not started, not loaded, expired, no adapter).
     */
    private fun willShow(ad: LoadedAd): Boolean {
        val sdk = AdSdkRegistry.getAvailableAds(ad.filterInfo.platform)
        return sdk != null && sdk.isSdkStartSuccess() && ad.state == AdState.OM_SUCCESS &&
            ad.loadedTime > 0 && System.currentTimeMillis() - ad.loadedTime < ad.validityMillis &&
            ad.mAdapterOfAdFactory != null
    }

    // ---- callbacks of any kind

    internal fun asNativeListener(listener: Any?): NativeAdListener = listener as? NativeAdListener
        ?: object : NativeAdListener {
            override fun onUpdate(info: AdInfoCache?, error: ShowError?) {
                if (error != null) notify(listener, false)
            }
        }

    /** Tells a callback of any of the app's kinds how a show went. */
    private fun notify(callback: Any?, shown: Boolean) {
        when (callback) {
            null -> {}
            is AdListener2 -> if (shown) callback.onAdClose() else callback.onAdNotShown()
            is OpenAdCallback -> callback.onFinish()
            is Function0<*> -> callback.invoke()
            is Function1<*, *> -> @Suppress("UNCHECKED_CAST") (callback as Function1<Any?, Any?>).invoke(shown)
            else -> ListenerDispatch.dispatch(callback, if (shown) "onAdClose" else "onAdNotShown")
        }
    }
}
