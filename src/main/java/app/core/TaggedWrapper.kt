/*
 * Routes many unrelated callback interfaces through one class whose mutable target field holds the
 * object each callback acts on, while kind records the role an instance was built for. Each
 * constructor fixes kind and target together, and each callback casts target to the type it
 * expects, so an instance must only receive the callbacks that match how it was built; any other
 * call fails on the cast. Ad, bid and banner callbacks mostly forward to a BaseAdAdapter or to its
 * listener, Retrofit callbacks complete a CompletableFuture, and the camera builder calls turn the
 * kind-0 options bundle into a Camera2ImplConfig. f is the only method that replaces target after
 * construction.
 */
package app.core

import com.google.common.util.concurrent.FutureCallback

import androidx.camera.core.impl.Config
import androidx.camera.core.impl.MutableConfig
import androidx.camera.core.ExtendableBuilder
import androidx.camera.camera2.impl.Camera2ImplConfig
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.OptionsBundle

import D3.p_2


import Ja.j

import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.util.pool.FactoryPools
import androidx.core.util.Pools
import com.bumptech.glide.load.model.GlideUrl
import kotlinx.serialization.descriptors.SerialDescriptor
import com.bumptech.glide.load.model.ModelCache
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
import java.io.InputStream

import M6.l_2
import M6.q_2
import M6.r_2

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView

import ads.mediation.AdEventListener
import ads.mediation.AdLoadResult
import ads.mediation.BaseAdAdapter
import ads.BidResultListener
import ads.mediation.AdSdkRegistry
import ads.mediation.BidTracker
import ads.mediation.LossReason
import ads.NoticeSender

import ads.mediation.BidInfo

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener
import com.facebook.FacebookSdk
import com.facebook.appevents.InternalAppEventsLogger
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.T
import com.getkeepsafe.taptargetview.D0
import com.getkeepsafe.taptargetview.v
import com.tools.web.hi.browser.ui.file.BrowseAudioActivity
import com.tools.web.hi.browser.ui.web.WebViewActivity
import com.tp.adx.sdk.ui.InnerActivity

import app.ui.binding.PlayerItemBinding

import json.writer.o_2

import me.tatarka.bindingcollectionadapter2.OnItemBind

import app.core2.x_2

import java.util.ArrayList
import java.util.Objects
import java.util.Optional
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import java.util.logging.Level

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.Response

import org.json.JSONException
import org.json.JSONObject

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import app.search.BingSearchViewModel
import com.getkeepsafe.taptargetview.TapTargetView
import com.jeremyliao.liveeventbus.logger.DefaultLogger

class TaggedWrapper :
    FutureCallback<Any?>,
    androidx.camera.core.impl.utils.futures.FutureCallback<Any?>,
    FactoryPools.Factory<Any>,
    OnApplyWindowInsetsListener,
    Callback<Any?>,
    Converter<ResponseBody, Any>,
    j,
    ModelLoaderFactory<GlideUrl, InputStream>,
    K6.b_2,
    L6.a_2,
    SuccessContinuation<Any?, Void?>,
    ExtendableBuilder<Camera2ImplConfig>,
    X4.a_2,
    OnItemBind<Any?>,
    BidResultListener,
    PAGBannerAdInteractionListener,
    AdEventListener,
    G9.f_2,
    MenuPresenter.Callback {
    // Selects which of the shared callbacks applies to the wrapped target.
    var kind: Int
    /**
     * Every callback reads this; most throw on their cast when it is null, while onEvent checks
     * for null first and then does nothing.
     */
    var target: Any?

    constructor(kind: Int, marker: Boolean) {
        this.kind = kind
        this.target = null
    }

    /**
     * Generic form for roles whose target the caller supplies; apart from the int constructor,
     * kind changes behaviour only in onSource and onAdClicked, and every other method ignores it.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(i: Int) {
        kind = i
        // Kinds 9, 16 and 24 get a fresh container: a ModelCache of 10, an empty ArrayList, or a
        // ConcurrentHashMap. Every other kind, including the 0 used by createAndListen, gets
        // MutableOptionsBundle.create().
        target = when (kind) {
            9 -> ModelCache<GlideUrl, GlideUrl>(10)
            16 -> ArrayList<Any?>()
            24 -> ConcurrentHashMap<Any, Any>(16)
            else -> MutableOptionsBundle.create()
        }
    }

    /**
     * name is not stored; only core is kept, and then casts it back to l_2.
     */
    constructor(core: l_2, name: String) {
        kind = 11
        target = core
    }

    constructor(loggerImpl: InternalAppEventsLogger) {
        kind = 22
        target = loggerImpl
    }

    /**
     * Wraps a new InternalAppEventsLogger for context as kind 22, the target that logEvent casts
     * to.
     */
    constructor(context: Context) : this(InternalAppEventsLogger(context))

    constructor(view: TextView) {
        kind = 15
        target = R0.g_2(view)
    }

    /**
     * A notice is treated as a show failure on the adapter, with code and message passed on
     * unchanged.
     */
    override fun onNotice(code: Int, message: String) {
        (target as BaseAdAdapter).onShowFailed(code, message)
    }

    override fun onAdHidden() {
        adListener().onAdHidden()
    }

    override fun onProgress(code: Int) {
        adListener().onProgress(code)
    }

    override fun onVideoEvent(first: String, value: Int, second: String, flag: Boolean) {
        // Empty
    }

    /**
     * The adapter is notified first; then only platforms 11, 6, 14 and 60 report ad.price again as
     * the load price. For example, platform 6 reports its price here, while platform 7 reports
     * nothing further.
     */
    override fun onLoaded() {
        val ad = target as BaseAdAdapter
        ad.notifyLoaded()
        val network = ad.platform
        if (network == 11 ||
            network == 6 ||
            network == 14 ||
            network == 60
        ) {
            ad.reportLoadPrice(
                ad.price,
            )
        }
    }

    override fun onStatus(code: Int) {
        (target as BaseAdAdapter).setStatus(code)
    }

    override fun onError(code: Int, first: String, second: String) {
        adListener().onError(code, first, second)
    }

    /**
     * code is ignored, and the adapter is closed with 0, as in onAdDismissed.
     */
    override fun onClosed(code: Int) {
        val ad = target as BaseAdAdapter
        ad.onClosed(0)
    }

    override fun onShowError(
        code: Int,
        first: String,
        second: String,
    ) {
        adListener().onShowError(code, first, second)
    }

    /**
     * Nothing happens once the activity is finishing or destroyed. On the first load the ad is
     * hidden, and on later calls updateAd(true) runs; k and onAdShow check the same two conditions
     * in the same order.
     */
    override fun c() {
        val browseAudioActivity =
            target as BrowseAudioActivity
        if (!browseAudioActivity.isFinishingOrDestroyed()) {
            if (browseAudioActivity.firstLoad) {
                browseAudioActivity.hideAd()
            } else {
                browseAudioActivity.updateAd(
                    true,
                )
            }
        }
    }

    override fun onMessage(text: String?) {
        adListener().onMessage(text)
    }

    override fun onReward(count: Int) {
        adListener().onReward(count)
    }

    override fun onBid(
        value: Double,
        precision: Int,
    ) {
        adListener().onBid(value, precision)
    }

    override fun onPrice(value: Double) {
        adListener().onPrice(value)
    }

    override fun onAdEvent(text: String, value: Int, extra: String) {
        adListener().onAdEvent(text, value, extra)
    }

    override fun onSource(text: String) {
        // Kind 17 treats the target as InnerActivity and forwards the text as an "appdetail"
        // report. Any other kind passes it to the ad adapter's listener.
        when (kind) {
            17 -> {
                val innerActivity = target as InnerActivity
                innerActivity.b(text)
                innerActivity.w.sendUnClickable(
                    innerActivity.u0,
                    innerActivity.v0,
                    "appdetail",
                    text,
                )
            }

            else -> {
                adListener().onSource(text)
            }
        }
    }

    override fun onCloseMenu(
        menu: MenuBuilder,
        allMenusAreClosing: Boolean,
    ) {
        // allMenusAreClosing is not passed on; only the menu is forwarded.
        val delegate = target as x_2
        delegate.q(menu)
    }

    fun logEvent(
        bundle: Bundle?,
        name: String?,
    ) {
        // The target is cast only inside this check, so while automatic app-event logging is off,
        // the event is dropped and the target's type is never checked.
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            val loggerImpl = target as InternalAppEventsLogger
            loggerImpl.logEventImplicitly(name, bundle)
        }
    }

    fun parseSettings(json: JSONObject): U6.a_2 {
        // getInt throws JSONException when settings_version is missing or is not an int.
        val version = json.getInt("settings_version")
        // Any version other than 3 logs an error and uses a6.e_2(22); version 3 uses e7.d_2(22).
        // Either transform receives the target and the full JSON.
        val transform: U6.c_2 = if (version != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version " +
                    version + ". Using default settings values.",
                null,
            )
            a6.e_2(22)
        } else {
            e7.d_2(22)
        }
        return transform.i(
            target as a6.e_2,
            json,
        )
    }

    /**
     * Every loader built here shares the one ModelCache of 10 created by the kind-9 constructor.
     */
    override fun build(factory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> {
        @Suppress("UNCHECKED_CAST")
        val cache =
            target as ModelCache<GlideUrl, GlideUrl>
        return HttpGlideUrlLoader(cache)
    }

    override fun teardown() {
    }

    /**
     * A transport failure completes the future exceptionally with the same throwable that Retrofit
     * reported.
     */
    override fun onFailure(
        call: Call<Any?>,
        error: Throwable,
    ) {
        @Suppress("UNCHECKED_CAST")
        val future = target as CompletableFuture<Any?>
        future.completeExceptionally(error)
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        val collapsingToolbarLayout = target as CollapsingToolbarLayout
        var appliedInsets: WindowInsetsCompat? = insets
        // A layout that does not fit system windows stores null insets instead of the ones given.
        if (!collapsingToolbarLayout
                .getFitsSystemWindows()
        ) {
            appliedInsets = null
        }
        // A layout pass is requested only when the stored value changes, so repeated equal insets
        // cause no relayout; the system window insets are consumed on every path.
        if (!Objects
                .equals(
                    collapsingToolbarLayout.T,
                    appliedInsets,
                )
        ) {
            collapsingToolbarLayout.T = appliedInsets
            collapsingToolbarLayout.requestLayout()
        }
        return insets.consumeSystemWindowInsets()
    }

    /**
     * The delegate's result is wrapped in Optional, so a null conversion returns Optional.empty(),
     * which satisfies the non-null return type.
     */
    override fun convert(value: ResponseBody): Any {
        @Suppress("UNCHECKED_CAST")
        val delegate = target as Converter<ResponseBody, Any?>
        val converted = delegate.convert(value)
        return Optional.ofNullable(converted)
    }

    override fun onVideoResult(
        first: String,
        value: Int,
        second: String,
        flag: Boolean,
    ) {
        // Empty
    }

    /**
     * Makes handler the target that onEvent reads; the isLoggable result is not used.
     */
    override fun f(handler: q_2) {
        target = handler
        Log.isLoggable("FirebaseCrashlytics", 3)
    }

    /**
     * Wraps the kind-0 options bundle through OptionsBundle.from into a Camera2ImplConfig; build()
     * returns exactly this.
     */
    fun getHandle(): Camera2ImplConfig {
        val options =
            target as MutableOptionsBundle
        val bundle = OptionsBundle.from(options)
        return Camera2ImplConfig(bundle)
    }

    override fun onBidWin(info: BidInfo?) {
        val notice = target as BidTracker
        // Null notice URLs become empty strings, and the length checks below then skip them.
        val winUrl = notice.winUrl ?: ""
        val billingUrl = notice.billingUrl ?: ""
        // When there is no bid info, or no formatter is registered for its network, the raw win
        // and billing URLs are sent unchanged.
        if (info == null) {
            if (winUrl.length > 0) {
                NoticeSender.send(winUrl)
            }
            if (billingUrl.length > 0) {
                NoticeSender.send(billingUrl)
            }
            return
        }
        val formatter = AdSdkRegistry.get(info.networkId)
        if (formatter == null) {
            if (winUrl.length > 0) {
                NoticeSender.send(winUrl)
            }
            if (billingUrl.length > 0) {
                NoticeSender.send(billingUrl)
            }
        } else {
            // For example, price 2.0 gives a reported price of at least 1.0 and below 2.0, and the
            // same value goes into both the win URL and the billing URL.
            val price = info.price
            // Reported price is scaled down by a random factor in [0.5, 1.0).
            val reportedPrice = kotlin.random.Random.nextDouble(0.5, 1.0) * price
            if (winUrl.length > 0) {
                val url = formatter.buildToken(reportedPrice, winUrl)
                // A rebuilt URL is sent only when the formatter returns a non-empty string.
                if (url.length > 0) {
                    NoticeSender.send(url)
                }
            }
            if (billingUrl.length > 0) {
                val url = formatter.buildPriceKey(reportedPrice, billingUrl)
                if (url.length > 0) {
                    NoticeSender.send(url)
                }
            }
        }
    }

    fun updateTimeout(
        start: Boolean,
        withLimit: Boolean,
    ) {
        val webViewActivity =
            target as WebViewActivity
        // start with withLimit passes 310000L to startTimer, and start without it passes null;
        // when start is false the timer stops and withLimit is ignored.
        if (start) {
            (
                webViewActivity
                    .getViewModel() as BingSearchViewModel
            ).startTimer(
                if (withLimit) {
                    310000L
                } else {
                    null
                },
            )
        } else {
            (webViewActivity.getViewModel() as BingSearchViewModel).stopTimer()
        }
    }

    override fun k() {
        val browseAudioActivity =
            target as BrowseAudioActivity
        if (browseAudioActivity.isFinishingOrDestroyed()) {
            return
        }
        if (browseAudioActivity.firstLoad) {
            browseAudioActivity.hideAd()
            return
        }
        val hasAd = browseAudioActivity.adHolder != null
        val adContainer = (
            browseAudioActivity.binding!!
                as PlayerItemBinding
        ).clAd
        // GONE without a banner and VISIBLE with one. adVisible is kept equal to that choice.
        adContainer.setVisibility(if (!hasAd) 8 else 0)
        browseAudioActivity.adVisible = hasAd
    }

    override fun onResponse(
        call: Call<Any?>,
        response: Response<Any?>,
    ) {
        // Each response completes the future exactly once: with the body on success, otherwise
        // exceptionally with an HttpException built from the response.
        val successful = response.isSuccessful
        @Suppress("UNCHECKED_CAST")
        val future = target as CompletableFuture<Any?>
        if (successful) {
            future.complete(
                response.body(),
            )
            return
        }
        future.completeExceptionally(
            HttpException(response),
        )
    }

    /**
     * When getCallback returns a callback, it receives the menu under id 108; the method returns
     * true either way, including when there is no callback.
     */
    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        val callback = (target as x_2).E.getCallback()
        callback?.onMenuOpened(
            108,
            menu,
        )
        return true
    }

    /**
     * Synchronized on this wrapper, so lookups and any other synchronized use of the same instance
     * run one at a time.
     */
    @Synchronized
    fun findByClass(cls: Class<*>): ResourceEncoder<*>? {
        val entries =
            target as ArrayList<*>
        // Entries are scanned in list order and the first whose class a is assignable from cls
        // wins. An earlier, more general entry therefore shadows a later exact match, and an empty
        // list or no match gives null.
        for (index in 0 until entries.size) {
            val entry = entries[index] as S3.d_2<*>
            if (entry.a.isAssignableFrom(cls)) {
                return entry.b
            }
        }
        return null
    }

    /**
     * A load failure goes to the adapter's own reportLoadFail, while onError goes to its listener.
     */
    override fun onFailed(code: Int, message: String) {
        val ad = target as BaseAdAdapter
        ad.reportLoadFail(code, message)
    }

    override fun onAdClicked() {
        // Kind 25 and every other kind both call onClicked on the adapter.
        when (kind) {
            25 -> {
                val ad = target as BaseAdAdapter
                ad.onClicked()
            }

            else -> {
                val ad = target as BaseAdAdapter
                ad.onClicked()
            }
        }
    }

    override fun onAdDismissed() {
        val ad = target as BaseAdAdapter
        ad.onClosed(0)
    }

    /**
     * Unlike k, this marks the ad visible and shows the container without checking adHolder.
     */
    override fun onAdShow() {
        val browseAudioActivity =
            target as BrowseAudioActivity
        if (browseAudioActivity.isFinishingOrDestroyed()) {
            return
        }
        if (browseAudioActivity.firstLoad) {
            browseAudioActivity.hideAd()
            return
        }
        browseAudioActivity.adVisible = true
        (
            browseAudioActivity.binding!!
                as PlayerItemBinding
        ).clAd.setVisibility(
            0,
        )
    }

    override fun onAdShowed() {
        val ad = target as BaseAdAdapter
        // The impression marks the ad as showing, so repeated show callbacks report only once.
        if (!ad.showing) {
            ad.onImpression()
        }
    }

    override fun onClose() {
        // Empty
    }

    /**
     * Destroys any held ad and clears adHolder, so a later k finds no ad and hides the container.
     */
    override fun onDestroy() {
        val browseAudioActivity =
            target as BrowseAudioActivity
        val ad = browseAudioActivity.adHolder
        ad?.destroy()
        browseAudioActivity.adHolder = null
    }

    override fun onEvent(
        name: String,
        bundle: Bundle,
    ) {
        // A null handler, as left by the (kind, marker) constructor before f runs, drops the
        // event.
        val handler = target as q_2?
        if (handler != null) {
            try {
                // The message is the event JSON prefixed with $A$:, paired with the milliseconds
                // elapsed since core.d, and passed on as an r_2; a JSONException drops the event
                // silently.
                val message = "\$A\$:" +
                    buildEventJson(
                        bundle,
                        name,
                    )
                val core = handler.a
                val elapsed = System.currentTimeMillis() - core.d
                core.o.a.a(r_2(core, elapsed, message, 0))
            } catch (e: JSONException) {
            }
        }
    }

    /**
     * A failed future closes the target, which must be AutoCloseable, while onSuccess leaves it
     * open.
     */
    override fun onFailure(error: Throwable) {
        (target as AutoCloseable).close()
    }

    override fun onSuccess(result: Any?) {
    }

    override fun onRevenue(
        currency: String,
        extra: String,
        value: Double,
        precision: Int,
    ) {
        adListener().onRevenue(currency, extra, value, precision)
    }

    /**
     * Each call builds a new D3.k from the source's v and w for the factory pool.
     */
    override fun create(): Any {
        val source = target as p_2
        return D3.k(
            source.v as D3.q_2,
            source.w as Pools.Pool<*>,
        )
    }

    fun getCached(
        descriptor: SerialDescriptor,
        key: o_2<*>,
    ): Any? {
        // Two-level lookup: descriptor picks the inner map and key picks the value. A missing
        // descriptor or a missing key both return null.
        val map = (target as Map<Any?, Any?>)[descriptor] as Map<Any?, Any?>?
        val cached: Any? = if (map != null) map[key] else null
        return cached
    }

    /** The options bundle (kind 0) that [build] makes the camera request config from. */
    override fun getMutableConfig(): MutableConfig = target as MutableOptionsBundle

    override fun build(): Camera2ImplConfig = getHandle()

    override fun onEcpm(price: Double) {
        // The new price is recorded for the ad and its session.
        val ad = target as BaseAdAdapter
        ad.reportLoadPrice(price)
    }

    override fun then(settings: Any?): Task<Void?> {
        val result: Task<Void?>
        // A null settings result resolves at once with a null value.
        if (settings as U6.a_2? == null) {
            result = Tasks.forResult(null)
        } else {
            val tasks = arrayOfNulls<Task<*>?>(2)
            val core = target as l_2
            tasks[0] = M6.n_2.a(core.x)
            val controller = core.x
            tasks[1] = controller.m.y(controller.e.a, null)
            // Tasks.whenAll fails if either task fails and otherwise succeeds with no value once
            // both have finished.
            result = Tasks.whenAll(*tasks)
        }
        return result
    }

    override fun onSnapshot(result: AdLoadResult) {
        adListener().onSnapshot(result)
    }

    /** The listener of the ad adapter this wrapper reports for. */
    private fun adListener(): AdEventListener = (target as BaseAdAdapter).listener as AdEventListener

    override fun v() {
        val owner = target as TapTargetView
        owner.D0.start()
        owner.v = true
    }

    fun logLevel(
        level: Level,
        message: String,
    ) {
        // Only a cast check; the result is not used.
        target as DefaultLogger
        // Only SEVERE reaches Log; WARNING, INFO, CONFIG and every other level are dropped. The
        // cast above still throws if the target is not a DefaultLogger.
        if (level == Level.SEVERE) {
            Log.e(
                "[LiveEventBus]",
                message,
            )
            return
        } else if (level == Level.WARNING || level == Level.INFO || level == Level.CONFIG) {
            return
        } else level == Level.OFF
    }

    /**
     * Forwards the binding, position and item unchanged to the stored three-argument function, and
     * its return value is ignored.
     */
    override fun onItemBind(p0: me.tatarka.bindingcollectionadapter2.ItemBinding<Any?>, i: Int, obj: Any?) {
        @Suppress("UNCHECKED_CAST")
        val function = target as Function3<Any?, Int, Any?, Any?>
        function.invoke(p0, i, obj)
    }

    fun logWithException(
        level: Level,
        message: String,
        error: Exception?,
    ) {
        // Applies the same level filter as logLevel, but the SEVERE entry also carries error; a
        // null error logs only the message.
        target as DefaultLogger
        if (level == Level.SEVERE) {
            Log.e(
                "[LiveEventBus]",
                message,
                error,
            )
            return
        } else if (level == Level.WARNING || level == Level.INFO || level == Level.CONFIG) {
            return
        } else level == Level.OFF
    }

    override fun onBidLoss(
        info: BidInfo?,
        winner: BidInfo?,
        reason: LossReason,
    ) {
        val notice = target as BidTracker
        // Nothing is sent when lossUrl is null or empty. When there is no bid info, or no
        // formatter is registered for its network, the raw lossUrl is sent.
        if (!TextUtils.isEmpty(notice.lossUrl.orEmpty())) {
            if (info == null) {
                NoticeSender.send(notice.lossUrl.orEmpty())
                return
            }
            val formatter = AdSdkRegistry.get(info.networkId)
            if (formatter == null) {
                NoticeSender.send(notice.lossUrl.orEmpty())
                return
            }
            // Without a known winner, report a random price above our own bid.
            val price =
                if (winner != null) {
                    winner.price
                } else {
                    // For example, our own price 1.0 with no known winner reports a price of at
                    // least 1.0 and below 1.8.
                    info.price * kotlin.random.Random.nextDouble(1.0, 1.8)
                }
            val url = formatter.buildNetworkId(notice.lossUrl, price, reason)
            // The rebuilt loss URL is sent only when the formatter returns a non-empty string.
            if (url.length > 0) {
                NoticeSender.send(url)
            }
        }
    }

    companion object {
        /**
         * Copies each bundle entry into parameters under its own key. name and parameters sit side
         * by side in the event object, and with org.json a null name leaves no name key.
         */
        @JvmStatic
        fun buildEventJson(
            bundle: Bundle,
            name: String?,
        ): String {
            val event =
                JSONObject()
            val parameters = JSONObject()
            for (key in bundle.keySet()) {
                parameters.put(key, bundle[key])
            }
            event.put("name", name)
            event.put("parameters", parameters)
            return event.toString()
        }

        @JvmStatic
        fun createAndListen(config: Config): TaggedWrapper {
            // Kind 0 gives the wrapper a MutableOptionsBundle.create() target. The wrapper is returned after
            // TaggedCallback has copied the camera request options of `config` into it.
            val wrapper = TaggedWrapper(0)
            config.findOptions(Camera2ImplConfig.CAPTURE_REQUEST_ID_STEM, TaggedCallback(0, wrapper, config))
            return wrapper
        }
    }
}
