/*
 * Packs several unrelated coroutine bodies into one suspend function object, choosing the body by
 * the integer kind set at construction. The two untyped operands, first and extra, are cast in
 * invoke to the types that kind expects. Kinds 0, 2, 4, 5, 7 and 11 read the load callback from a
 * holder's ad request and report OM_SUCCESS with the session's infoCache. Kind 1 initializes
 * PAGSdk, kind 3 shows and attaches a TPBanner, kinds 6 and 9 start preloads, kind 8 tells a
 * session listener it started, and kind 10 launches a child coroutine. Any other kind falls
 * through to an MBSplashHandler preload.
 */
package ads.mediation

import ads.mediation.AdLoadCallback
import ads.mediation.AdState as AdStatus
import ads.mediation.AdValueInfo as AdInfoBundle
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewGroup
import android.view.ViewParent
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.mbridge.msdk.out.MBSplashHandler
import com.tradplus.ads.open.banner.TPBanner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Coroutine bodies for ad SDK work; [kind] selects which one runs. */
class AdInitCoroutine(first: Any?, extra: Any?, kind: Int) : suspend (CoroutineScope) -> Any? {

    /**
     * Kinds 0 to 11 each have a branch. Any other value runs the splash preload after the when.
     */
    val kind: Int = kind
    /**
     * Their meaning depends on kind. Passing the wrong types makes the casts in invoke throw
     * ClassCastException when the coroutine runs.
     */
    val first: Any? = first
    val extra: Any? = extra

    /** The form the Java launchers use: completion is the launch's and is not kept. */
    @Suppress("UNUSED_PARAMETER")
    constructor(first: Any?, extra: Any?, completion: kotlin.coroutines.Continuation<*>?, kind: Int) : this(first, extra, kind)

    /** Notifies the session listener that the session started. */
    constructor(extra: AbstractAdSession, first: AdInfoBundle) : this(first, extra, 8)

    /** Launches the preload task of [h2] in the invoking scope. */
    constructor(h2: SplashHolder) : this(null, h2, 10)

    /**
     * Returns Unit for every kind except 10, which returns the Job of the launched child.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val first = this.first
        val extra = this.extra
        when (kind) {
            0 -> {
                val binding = first as MovieListActivityBinding
                val callback: AdLoadCallback? = binding.adRequest.loadCallback
                // With no callback, nothing is reported. extra is only cast when a callback
                // exists, so a wrong extra goes unnoticed in that case.
                if (callback != null) {
                    val session = extra as AbstractAdSession
                    val status: AdStatus = AdStatus.OM_SUCCESS
                    val info = session.infoCache
                    callback.onResult(status, info)
                }
                return Unit
            }
            1 -> {
                val handler = first as InitCallback
                try {
                    // 获取当前使用的 Context
                    val context: Context? = AdSdkState.resolveContext()
                    if (context != null) {
                        val iconHolder = extra as AppIconHolder
                        // 尝试获取应用图标
                        try {
                            // If the package lookup fails, iconHolder.icon keeps its previous
                            // value and init still goes ahead with it.
                            val packageManager = context.getPackageManager()
                            val packageInfo = packageManager.getApplicationInfo(
                                context.getPackageName(),
                                0
                            )
                            iconHolder.icon = packageInfo.icon
                        } catch (e: PackageManager.NameNotFoundException) {
                            e.printStackTrace()
                        }
                        // The tracker's appName is passed to the builder as the app id. A missing
                        // tracker gives an empty string.
                        val appName = AdSdkState.tracker?.appName ?: ""

                        // 获取应用图标id
                        val drawableId = iconHolder.icon
                        val config = PAGConfig.Builder().appId(appName).appIcon(drawableId).useTextureView(true).supportMultiProcess(false).build()
                        // The outcome arrives later through the adapter, which wraps the handler.
                        PAGSdk.init(
                            context,
                            config,
                            PangleInitCallbackAdapter(handler)
                        )
                    } else {
                        handler.onInitFailed("init error by context is null")
                    }
                } catch (throwable: Throwable) {
                    // Any throwable, including a failed cast or an exception from init, is
                    // reported here. Its message may be null.
                    handler.onInitFailed(throwable.message)
                }
                return Unit
            }
            2 -> {
                val adapter = first as NewsAdapter
                val callback: AdLoadCallback? = adapter.adRequest.loadCallback
                if (callback != null) {
                    val session = extra as AbstractAdSession
                    val status: AdStatus = AdStatus.OM_SUCCESS
                    val info = session.infoCache
                    callback.onResult(status, info)
                }
                return Unit
            }
            3 -> {
                val adapter = first as BannerAdapter2
                val banner: TPBanner? = adapter.banner
                if (banner != null) {
                    // A view can have only one parent, so the banner is detached first. Without
                    // this, addView would throw IllegalStateException.
                    if (banner.getParent() is ViewGroup) {
                        val parent: ViewParent = banner.getParent()
                        (parent as ViewGroup).removeView(banner)
                    }
                    banner.showAd()
                    // Width -1 is MATCH_PARENT. Unit 1 converts adapter.height from dp to pixels
                    // with the system display metrics. Example: height 50 at density 2.0 gives 100
                    // px.
                    val params: ViewGroup.LayoutParams = ViewGroup.LayoutParams(-1, TypedValue.applyDimension(1, adapter.height.toFloat(), Resources.getSystem().displayMetrics).toInt())
                    val container = extra as ViewGroup
                    container.addView(banner, params)
                    return Unit
                }
                // With no banner, nothing is shown and the container is left unchanged.
                return Unit
            }
            4 -> {
                val holder = first as InterstitialHolder
                val request = holder.adRequest
                val callback: AdLoadCallback? = request.loadCallback
                if (callback != null) {
                    val session = extra as AbstractAdSession
                    val status: AdStatus = AdStatus.OM_SUCCESS
                    val info = session.infoCache
                    callback.onResult(status, info)
                }
                return Unit
            }
            5 -> {
                val holder = first as SplashHolder
                val request = holder.adRequest
                val callback: AdLoadCallback? = request.loadCallback
                if (callback != null) {
                    val session = extra as AbstractAdSession
                    val status: AdStatus = AdStatus.OM_SUCCESS
                    val info = session.infoCache
                    callback.onResult(status, info)
                }
                return Unit
            }
            6 -> {
                val adKey: String = extra as String
                val ad = first as GoogleAppOpenAd
                try {
                    // The first argument of PreloadCallback is 0 here and 1 in kind 9. Any
                    // Exception thrown while starting the load is reported as -10007.
                    val callback = PreloadCallback(0, ad, adKey)
                    AdLoaderHolder.load(ad.payloadId, adKey, callback)
                } catch (e: Exception) {
                    ad.reportLoadError(-10007, "ERROR_LOAD_EXCEPTION")
                }
                return Unit
            }
            7 -> {
                val store = first as EventStore
                val request = store.adRequest
                val callback: AdLoadCallback? = request.loadCallback
                if (callback != null) {
                    val session = extra as AbstractAdSession
                    val status: AdStatus = AdStatus.OM_SUCCESS
                    val info = session.infoCache
                    callback.onResult(status, info)
                }
                return Unit
            }
            8 -> {
                val session = extra as AbstractAdSession
                val listener = session.listener
                // A session without a listener is skipped silently.
                if (listener != null) {
                    listener.onStart(session.infoCache)
                }
                return Unit
            }
            9 -> {
                val adKey: String = extra as String
                val controller = first as InterstitialAdController
                try {
                    val callback = PreloadCallback(1, controller, adKey)
                    AdLoaderHolder2.load(controller.cacheKey, adKey, callback)
                } catch (e: Exception) {
                    controller.reportLoadError(-10007, "ERROR_LOAD_EXCEPTION")
                }
                return Unit
            }
            10 -> {
                // Launches PreloadTask with kind 3 in the caller's scope and returns its Job.
                return scope.launch(block = PreloadTask(extra as SplashHolder, null, 3))
            }
            11 -> {
                val holder = first as RewardHolder
                val callback: AdLoadCallback? = holder.adRequest.loadCallback
                if (callback != null) {
                    val session = extra as AbstractAdSession
                    callback.onResult(AdStatus.OM_SUCCESS, session.infoCache)
                }
                return Unit
            }
        }
        // Preloads the splash ad, by token when one is given.
        val token = first as String?
        if (TextUtils.isEmpty(token)) {
            val handler: MBSplashHandler? = (extra as AdViewController).splashHandler
            handler!!.preLoad()
        } else {
            val handler: MBSplashHandler? = (extra as AdViewController).splashHandler
            handler!!.preLoadByToken(token)
        }
        return Unit
    }
}
