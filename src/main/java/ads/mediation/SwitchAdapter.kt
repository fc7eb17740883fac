/*
 * One class plays many unrelated callback roles, chosen per instance by kind, with target holding
 * the object that role acts on. Constructors fix kind and usually store or build target: kind 0
 * forwards MBridge banner events to an ad adapter, 9 wraps a thread pool, 17 builds a ContentInfo,
 * and the int constructor prepares a map, a camera quirk or a byte buffer. Each interface method
 * casts target to the type its role expects, so calling a method meant for another kind throws
 * ClassCastException unless a catch swallows it. Ad callbacks for kinds 2, 8 and 12 drive banner
 * or native ad visibility on a screen, and g pushes search input into view models.
 */
package ads.mediation

import android.content.ClipData
import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.TotalCaptureResult
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.ContentInfo
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.camera.camera2.impl.Camera2ImplConfig
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat
import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks
import androidx.core.view.ContentInfoCompat
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.exoplayer.RendererCapabilities
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleParser
import androidx.media3.extractor.text.webvtt.Mp4WebvttParser
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_SchemaVersionFactory
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager_Factory
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import app.ads2.Callback
import ads.mediation.BaseAdAdapter as BannerAdCallback
import com.mbridge.msdk.out.BannerAdListener
import com.mbridge.msdk.out.MBridgeIds
import com.tools.web.hi.browser.ui.file.BrowseVideoActivity
import com.tools.web.hi.browser.ui.init.RemoveActivity
import app.ui.binding.PlayerItemBinding
import app.ui.binding.MultiLayoutItemBinding as FeatureSearchBindingImpl
import app.ui.binding.VideoDetailBinding as FilterBindingImpl
import databinding.HomeSearchBindingImpl
import app.ui.binding.DialogScoreBinding as PickerBindingImpl
import feature.AdHost
import app.feed.FeedGroupItem as FeatureHost
import filter.ItemInvoker
import fragment.AdFragment
import java.util.concurrent.ThreadFactory
import javax.inject.Provider
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import androidx.core.content.ContextCompat

class SwitchAdapter : BannerAdListener, SubtitleParser, Callback, Provider<Any>, me.tatarka.bindingcollectionadapter2.OnItemBind<Any?>, u.U_2, x7.b_2, w0.c_2, r5.b_2, G0.f_2 {

    /**
     * Fixed at construction; it selects the branch in every when below and so decides what target
     * must hold.
     */
    val kind: Int
    /**
     * The object the role acts on; its runtime type must match what the methods used for this kind
     * cast it to.
     */
    var target: Any? = null

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Sets kind 0 with the adapter as target, which the MBridge banner callbacks below cast back
     * to BaseAdAdapter.
     */
    constructor(bannerCallback: BannerAdCallback, adUnitId: String) {
        this.kind = 0
        this.target = bannerCallback
    }

    /**
     * Kinds 10 and 19 build their own target. Any kind not listed gets a ParsableByteArray, the
     * buffer of the cue parser `parse`.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // kind 7 keeps no target
            7 -> {
            }
            // Capacity 5, load factor 1.0 and accessOrder false give a map that iterates in
            // insertion order.
            10 -> this.target = LinkedHashMap<Any?, Any?>(5, 1.0f, false)
            // DeviceQuirks.get returns null when the device has no ExtraCroppingQuirk, so target
            // may stay null for kind 19.
            19 -> this.target = DeviceQuirks.get(ExtraCroppingQuirk::class.java)
            else -> this.target = ParsableByteArray()
        }
    }

    constructor(threadFactory: ThreadFactory) {
        this.kind = 9
        // Zero core threads, an unbounded maximum and a SynchronousQueue mean each submitted task
        // goes straight to an idle thread or a new one from threadFactory; threads idle for 60
        // seconds exit, so an unused pool holds none.
        this.target = ThreadPoolExecutor(
            0,
            Int.MAX_VALUE,
            60L,
            TimeUnit.SECONDS,
            SynchronousQueue(),
            threadFactory
        )
    }

    constructor(clip: ClipData, source: Int) {
        this.kind = 17
        // ContentInfo.Builder exists only from API 31, so this constructor must not run on older
        // devices; b, build, setExtras and setFlags all edit this builder.
        this.target = ContentInfo.Builder(clip, source)
    }

    companion object {
        // Image decoding support by MIME type.
        @JvmStatic
        fun imageFormatSupport(format: Format): Int {
            // Non-image types return format support 0 (C.FORMAT_UNSUPPORTED_TYPE). For images,
            // heic, heif, jpeg, webp, bmp and png return 4 (C.FORMAT_HANDLED); avif does so only
            // on SDK 34 or newer, otherwise it falls out of the when like any unlisted image type
            // and gets 1 (C.FORMAT_UNSUPPORTED_SUBTYPE). Example: image/avif on SDK 33 gives 1,
            // image/gif gives 1, video/mp4 gives 0.
            val mimeType = format.sampleMimeType
            if (mimeType != null && MimeTypes.isImage(mimeType)) {
                when (format.sampleMimeType) {
                    "image/avif" -> if (Build.VERSION.SDK_INT >= 34) {
                        return RendererCapabilities.create(4, 0, 0, 0)
                    }
                    "image/heic", "image/heif", "image/jpeg", "image/webp", "image/bmp", "image/png" ->
                        return RendererCapabilities.create(4, 0, 0, 0)
                }
                return RendererCapabilities.create(1, 0, 0, 0)
            }
            return RendererCapabilities.create(0, 0, 0, 0)
        }
    }

    override fun zza_3(): Any {
        // Returns the main-thread Executor of the Context reached through target;
        // ContextCompat.getMainExecutor posts its tasks to the main looper.
        val context = ((target as app.media3.A_2).u as H3.f_2).n
        val executor = ContextCompat.getMainExecutor(context)
        return executor
    }

    /**
     * No work is done per capture result.
     */
    override fun a(result: TotalCaptureResult) {
    }

    override fun b(uri: Uri?) {
        (target as ContentInfo.Builder).setLinkUri(uri)
    }

    /**
     * Builds the framework ContentInfo and wraps it as ContentInfoCompat; the builder stays in
     * target and can be built again after further edits.
     */
    override fun build(): ContentInfoCompat = ContentInfoCompat.toContentInfoCompat((target as ContentInfo.Builder).build())

    override fun onAdLoaded() {
        // Only kinds 2, 8 and 12 react to a loaded ad; every other kind ignores it.
        when (kind) {
            2 -> {
                val activity = target as BrowseVideoActivity
                // Kind 2 skips a destroyed or finishing screen, and when the user has hidden the
                // ad, the new ad is hidden again instead of shown.
                if (!activity.isDestroyedOrFinishing) {
                    if (activity.adHidden) {
                        activity.hideAd()
                    } else {
                        activity.showBanner(true)
                    }
                }
            }
            8 -> {
                val adFragment = target as AdFragment
                val activity = adFragment.activity
                // Kind 8 returns when the fragment is detached (activity null) or its activity is
                // finishing or destroyed, so showAd runs only on a live screen.
                if (activity == null || activity.isFinishing || activity.isDestroyed) {
                    return
                }
                adFragment.showAd(
                    true,
                    false
                )
            }
            12 -> {
                val removeActivity = target as RemoveActivity
                // Kind 12 calls showAd with no lifecycle check.
                removeActivity.showAd(true)
            }
        }
    }

    override fun closeFullScreen(cid: MBridgeIds) {
    }

    /**
     * Parses Mp4Webvtt boxes into cues, all cues of the sample in one result. The box walk and the
     * cue settings and text parsing it needs are media3's Mp4WebvttParser.
     */
    override fun parse(
        data: ByteArray,
        offset: Int,
        length: Int,
        outputOptions: SubtitleParser.OutputOptions,
        out: Consumer<CuesWithTiming>
    ) {
        // A new Mp4WebvttParser per call keeps no parser state between samples.
        Mp4WebvttParser().parse(data, offset, length, outputOptions, out)
    }

    /**
     * Returns the constant 1.0 for every kind.
     */
    override fun e(): Float = 1.0f

    override fun f() {
    }

    override fun g() {
        // Each branch reads the current value of one search field and passes it to the matching
        // view model field through k; a null view model or a null field drops the value.
        when (kind) {
            20 -> {
                val rankActivity = target as HomeSearchBindingImpl
                val inputView = rankActivity.searchInput
                // Kind 20 forwards whether the search input has focus, not its text.
                val hasFocus = inputView.hasFocus()
                val adapter = rankActivity.viewModel
                if (adapter != null) {
                    val observable = adapter.searchFocused
                    observable?.k(hasFocus)
                }
            }
            21 -> {
                val countryActivity = target as FilterBindingImpl
                val editText = countryActivity.searchInput
                // getTextString gives the EditText content as a String, which becomes the new
                // query.
                val query = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText)
                val adapter = countryActivity.mViewModel
                if (adapter != null) {
                    val observable = adapter.searchQuery
                    observable?.k(query)
                }
            }
            22 -> {
                val countryActivity = target as PickerBindingImpl
                val editText = countryActivity.queryInput
                val query = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText)
                val adapter = countryActivity.viewModel
                if (adapter != null) {
                    val observable = adapter.query
                    observable?.k(query)
                }
            }
            else -> {
                // Every other kind expects a MultiLayoutItemBinding whose thirdSlot is an
                // EditText; the query goes to the parent of firstSlot, and nothing happens if
                // firstSlot or its parent is null.
                val searchActivity = target as FeatureSearchBindingImpl
                val editText = searchActivity.thirdSlot as EditText
                val query = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText)
                val adapter = searchActivity.firstSlot as FeatureHost?
                if (adapter != null) {
                    val model = adapter.parent
                    if (model != null) {
                        val observable = model.query
                        observable?.k(query)
                    }
                }
            }
        }
    }

    /** ViewFocusListener's call after the bound view's focus changed: pushed like any change. */
    fun notifyFocusChanged() = g()

    override fun get(): Any {
        // Each call builds a new object; nothing is cached between calls.
        when (kind) {
            14 -> {
                val crashActivity = target as x7.c_2
                val fileManager = crashActivity.n as g7.b_2
                val crashManager = u7.m_2(fileManager)
                return crashManager
            }
            else -> {
                // Other kinds expect target to be a Provider yielding a Context, and return a
                // SchemaManager for the "com.google.android.datatransport.events" database at the
                // current schema version.
                val fragment = target as Provider<*>
                val context = fragment.get() as Context
                val storage = SchemaManager_Factory.newInstance(
                    context,
                    "com.google.android.datatransport.events",
                    EventStoreModule_SchemaVersionFactory.schemaVersion()
                )
                return storage
            }
        }
    }

    override fun h(): Float {
        val adjusterState = target as CameraCharacteristicsCompat
        // Reads the camera's maximum digital zoom; null or a value below 1.0 becomes 1.0, so
        // callers never see a zoom under 1. Example: 0.8 gives 1.0, 4.0 stays 4.0.
        val observable = adjusterState.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM)
        if (observable == null) {
            return 1.0f
        }
        if (observable < 1.0f) {
            return 1.0f
        }
        return observable
    }

    /**
     * Adds no capture request options.
     */
    override fun i(requestOptions: Camera2ImplConfig.Builder) {
    }

    override fun onAdLoadFailed() {
        // Kinds 2 and 8 keep the ad container visible only while an earlier ad object is still
        // held; kind 12 ignores failures; any other kind hides target as a FrameLayout.
        when (kind) {
            2 -> {
                val activity = target as BrowseVideoActivity
                if (!activity.isDestroyedOrFinishing) {
                    if (activity.adHidden) {
                        activity.hideAd()
                    } else {
                        // A non-null adView means an earlier banner is still there, so the
                        // container stays visible and adVisible matches it; binding!! throws if
                        // the binding is null.
                        val hasBannerAd = activity.adView != null
                        val binding = activity.binding
                        val adContainer = (binding!! as PlayerItemBinding).clAd
                        adContainer.visibility = if (hasBannerAd) View.VISIBLE else View.GONE
                        activity.adVisible = hasBannerAd
                    }
                }
            }
            8 -> {
                val adFragment = target as AdFragment
                val viewState = adFragment.bannerAd
                val hasViewState = viewState != null
                // adShown follows whether a banner is still held even when the activity is gone;
                // only the container update waits for a live activity.
                adFragment.adShown = hasViewState
                val activity = adFragment.activity
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    val flowView = (adFragment.adHost as AdHost).adContainer
                    val viewVisibility = if (hasViewState) View.VISIBLE else View.GONE
                    flowView?.visibility = viewVisibility
                    adFragment.adContainerVisible = hasViewState
                }
            }
            12 -> {
            }
            else -> {
                // A target that is not a FrameLayout throws ClassCastException, which the catch
                // swallows, so such kinds do nothing here.
                try {
                    val frameLayout = target as FrameLayout
                    frameLayout.visibility = View.GONE
                } catch (_: Exception) {
                }
            }
        }
    }

    /**
     * Each new set of cues replaces the previous ones instead of adding to them.
     */
    override fun getCueReplacementBehavior(): Int = Format.CUE_REPLACEMENT_BEHAVIOR_REPLACE

    override fun onAdShow() {
        // Mirrors onAdLoadFailed but always shows: kind 2 marks the ad visible unless the user hid
        // it, kind 8 sets adShown, and other kinds make a FrameLayout target visible.
        when (kind) {
            2 -> {
                val activity = target as BrowseVideoActivity
                if (!activity.isDestroyedOrFinishing) {
                    if (activity.adHidden) {
                        activity.hideAd()
                    } else {
                        activity.adVisible = true
                        val binding = activity.binding
                        val adContainer = (binding!! as PlayerItemBinding).clAd
                        adContainer.visibility = View.VISIBLE
                    }
                }
            }
            8 -> {
                val adFragment = target as AdFragment
                adFragment.adShown = true
            }
            12 -> {
            }
            else -> {
                try {
                    val frameLayout = target as FrameLayout
                    frameLayout.visibility = View.VISIBLE
                } catch (_: Exception) {
                }
            }
        }
    }

    /**
     * The MBridge banner callbacks of kind 0 all forward to the BaseAdAdapter in target;
     * onLoadFailed below passes the reason text with code -1.
     */
    override fun onClick(cid: MBridgeIds) {
        (target as BannerAdCallback).onClicked()
    }

    override fun onCloseBanner(cid: MBridgeIds) {
        (target as BannerAdCallback).onClosed(0)
    }

    override fun onDestroy() {
        // Each kind destroys its ad and then clears the reference, so later callbacks such as
        // onAdLoadFailed see the ad as absent rather than touching a destroyed one.
        when (kind) {
            2 -> {
                val activity = target as BrowseVideoActivity
                val bannerAd = activity.adView
                bannerAd?.destroy()
                activity.adView = null
            }
            8 -> {
                val adFragment = target as AdFragment
                val bannerAd = adFragment.bannerAd
                bannerAd?.destroy()
                adFragment.bannerAd = null
            }
            12 -> {
                val removeActivity = target as RemoveActivity
                val nativeAd = removeActivity.nativeAd
                nativeAd?.destroy()
                removeActivity.nativeAd = null
            }
        }
    }

    override fun onLeaveApp(cid: MBridgeIds) {
    }

    override fun onLoadFailed(cid: MBridgeIds, reason: String?) {
        val errorCode = -1
        val errorMsg = reason
        val callback = target as BannerAdCallback
        callback.failLoad(errorCode, errorMsg)
    }

    override fun onLoadSuccessed(cid: MBridgeIds) {
        (target as BannerAdCallback).onLoaded()
    }

    override fun onLogImpression(cid: MBridgeIds) {
        (target as BannerAdCallback).onImpression()
    }

    override fun setExtras(extras: Bundle?) {
        (target as ContentInfo.Builder).setExtras(extras)
    }

    override fun setFlags(flags: Int) {
        (target as ContentInfo.Builder).setFlags(flags)
    }

    override fun showFullScreen(cid: MBridgeIds) {
    }

    override fun onItemBind(
        event: me.tatarka.bindingcollectionadapter2.ItemBinding<Any?>,
        dirty: Int,
        data: Any?
    ) {
        // Passes all three arguments unchanged to the ItemInvoker held in target.
        val executor = target as ItemInvoker
        executor.invoke(event, dirty, data)
    }
}
