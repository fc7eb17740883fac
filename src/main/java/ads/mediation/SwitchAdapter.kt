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
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import app.ads2.Callback
import ads.mediation.BaseAdAdapter as BannerAdCallback
import com.mbridge.msdk.out.BannerAdListener
import com.mbridge.msdk.out.MBridgeIds
import com.tools.web.hi.browser.ui.file.BrowseVideoActivity
import com.tools.web.hi.browser.ui.init.RemoveActivity
import databinding.BrowseVideoBinding
import databinding.FeatureSearchBindingImpl
import databinding.FilterBindingImpl
import databinding.HomeSearchBindingImpl
import databinding.PickerBindingImpl
import feature.AdHost
import feature.FeatureHost
import filter.ItemInvoker
import fragment.AdFragment
import java.nio.charset.StandardCharsets
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * One adapter serves many unrelated listener interfaces. `kind` picks the branch each callback
 * takes and the type `target` is cast to, so a target that doesn't match its kind throws
 * ClassCastException when that callback runs.
 */
class SwitchAdapter : BannerAdListener, Y1.m_2, Callback, k6.c_2, me.tatarka.bindingcollectionadapter2.OnItemBind<Any?>, u.U_2, x7.b_2, w0.c_2, r5.b_2, G0.f_2 {

    val kind: Int
    var target: Any? = null

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Banner listener form: kind 0, with the MBridge callbacks below forwarding to this callback
     * object.
     */
    constructor(bannerCallback: BannerAdCallback, adUnitId: String) {
        this.kind = 0
        this.target = bannerCallback
    }

    /**
     * Kinds 10 and 19 build their own target. Any kind not listed gets an f1.s_2, which is the
     * type the cue parser `d` casts target to.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // kind 7 keeps no target
            7 -> {
            }
            10 -> this.target = o1.d_2(5, 1.0f, false)
            19 -> this.target = x.a_2.a.b(ExtraCroppingQuirk::class.java) as ExtraCroppingQuirk
            else -> this.target = f1.s_2()
        }
    }

    /**
     * Core size 0, an unbounded maximum and a SynchronousQueue mean each task goes straight to an
     * idle thread or starts a new one. Threads idle for 60 s exit, so an unused pool holds no
     * threads.
     */
    constructor(threadFactory: lc.a_2) {
        this.kind = 9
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
        this.target = player.B_2.g(clip, source)
    }

    companion object {
        // Image decoding support by MIME type.
        @JvmStatic
        fun imageFormatSupport(format: c1.q_2): Int {
            val mimeType = format.n
            if (mimeType != null && c1.H_2.m(mimeType)) {
                when (format.n) {
                    "image/avif" -> if (Build.VERSION.SDK_INT >= 34) {
                        return i1.f0_2.c(4, 0, 0, 0)
                    }
                    "image/heic", "image/heif", "image/jpeg", "image/webp", "image/bmp", "image/png" ->
                        return i1.f0_2.c(4, 0, 0, 0)
                }
                // Reached for any image type not listed above, and for AVIF below API 34, whose
                // branch falls through without returning.
                return i1.f0_2.c(1, 0, 0, 0)
            }
            return i1.f0_2.c(0, 0, 0, 0)
        }
    }

    override fun zza_3(): Any {
        val context = ((target as app.media3.A_2).u as H3.f_2).n
        val executor = j6.k(context)
        return executor
    }

    override fun a(result: TotalCaptureResult) {
    }

    override fun b(uri: Uri?) {
        player.B_2.p(target as ContentInfo.Builder, uri)
    }

    override fun build(): w0.f_2 = w0.f_2(i0.a_2((target as ContentInfo.Builder).build()))

    /**
     * Kinds 2 and 8 check whether the screen is closing, finishing or destroyed before touching
     * views, because a load can complete after the screen is gone. Other kinds ignore this event.
     */
    override fun onAdLoaded() {
        when (kind) {
            2 -> {
                val activity = target as BrowseVideoActivity
                if (!activity.isClosing()) {
                    // If ads were removed while loading, the banner is torn down instead of shown.
                    if (activity.adRemoved) {
                        activity.removeAd()
                    } else {
                        activity.showBanner(true)
                    }
                }
            }
            8 -> {
                val adFragment = target as AdFragment
                val activity = adFragment.activity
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
                removeActivity.showAd(true)
            }
        }
    }

    override fun closeFullScreen(cid: MBridgeIds) {
    }

    // Parses Mp4Webvtt boxes into cues.
    override fun d(
        data: ByteArray,
        offset: Int,
        length: Int,
        outputOptions: Y1.l_2,
        out: f1.g_2<Y1.a_2>
    ) {
        // Reads the range ending at offset + length from offset as a run of boxes, each with an
        // 8-byte size/type header. Fewer than 8 bytes left at a header position fails the check
        // instead of reading past the end.
        val buffer = target as f1.s_2
        buffer.H(data, offset + length)
        buffer.J(offset)
        val cues = ArrayList<e1.b_2>()
        while (buffer.a() > 0) {
            f1.a_2.d(
                buffer.a() >= 8,
                "Incomplete Mp4Webvtt Top Level box header found."
            )
            val atomSize = buffer.k()
            val atomType = buffer.k()
            // Only top-level boxes of this type become cues; all others are skipped by their
            // declared size.
            if (atomType == 1987343459) {
                // Sizes include the 8-byte header. For example, atomSize 40 leaves 32 bytes of
                // child boxes, and one child of size 20 consumes 20 of them.
                val payloadLength = atomSize - 8
                var payloadText: CharSequence? = null
                var cueBuilder: e1.a_2? = null
                var remaining = payloadLength
                while (remaining > 0) {
                    f1.a_2.d(
                        remaining >= 8,
                        "Incomplete vtt cue box header found."
                    )
                    val boxSize = buffer.k()
                    val boxType = buffer.k()
                    remaining -= 8
                    val contentLength = boxSize - 8
                    // Text is decoded directly from the backing array at the current read position
                    // and then skipped past, so contentLength must not exceed the bytes remaining.
                    val boxText = String(buffer.a, buffer.b, contentLength, StandardCharsets.UTF_8)
                    buffer.K(contentLength)
                    remaining -= contentLength
                    // Only two child types are used: one fills a builder from its text, the other
                    // supplies the cue text. Any other child is read and discarded.
                    if (boxType == 1937011815) {
                        val cueInfoBuilder = h2.g_2()
                        h2.h_2.e(boxText, cueInfoBuilder)
                        cueBuilder = cueInfoBuilder.a()
                    } else if (boxType == 1885436268) {
                        val parsed = h2.h_2.f(null,
                            boxText.trim { it <= ' ' },
                            emptyList()
                        )
                        payloadText = parsed
                    }
                }
                // A box without a text child still yields a cue, with empty text.
                if (payloadText == null) {
                    payloadText = ""
                }
                // Without a builder from the first child type, a default builder is used, so each
                // matching top-level box yields exactly one cue.
                if (cueBuilder != null) {
                    cueBuilder.a = payloadText
                    cueBuilder.b = null
                    val cue = cueBuilder.a()
                    cues.add(cue)
                } else {
                    val fallbackBuilder = h2.g_2()
                    fallbackBuilder.c = payloadText
                    val cue = fallbackBuilder.a().a()
                    cues.add(cue)
                }
            } else {
                buffer.K(atomSize - 8)
            }
        }
        // All cues from this sample are emitted together in a single result.
        out.accept(Y1.a_2(cues, -9223372036854775807L, -9223372036854775807L))
    }

    override fun e(): Float = 1.0f

    override fun f() {
    }

    /**
     * Binding listener: copies the current view state into the bound view model. Kind 20 pushes
     * focus, kinds 21 and 22 push query text, and every other kind is treated as a
     * FeatureSearchBindingImpl. A null view model drops the change.
     */
    override fun g() {
        when (kind) {
            20 -> {
                val rankActivity = target as HomeSearchBindingImpl
                val inputView = rankActivity.searchInput
                val hasFocus = inputView.hasFocus()
                val adapter = rankActivity.viewModel
                if (adapter != null) {
                    val observable = adapter.searchFocused
                    observable?.k(hasFocus)
                }
            }
            21 -> {
                val countryActivity = target as FilterBindingImpl
                val editText = countryActivity.queryInput
                val query = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText)
                val adapter = countryActivity.viewModel
                if (adapter != null) {
                    val observable = adapter.query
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
                val searchActivity = target as FeatureSearchBindingImpl
                val editText = searchActivity.queryInput as EditText
                val query = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText)
                val adapter = searchActivity.viewModelOwner as FeatureHost?
                if (adapter != null) {
                    val model = adapter.viewModel
                    if (model != null) {
                        val observable = model.query
                        observable?.k(query)
                    }
                }
            }
        }
    }

    /**
     * Kind 14 builds a u7.m_2 from the target's g7.b_2. Every other kind builds a store on the
     * fragment's context under a fixed name.
     */
    override fun get(): Any {
        when (kind) {
            14 -> {
                val crashActivity = target as x7.c_2
                val fileManager = crashActivity.n as g7.b_2
                val crashManager = u7.m_2(fileManager)
                return crashManager
            }
            else -> {
                val fragment = target as c6.c_2
                val context = fragment.n as Context
                val storage = w5.j(
                    context,
                    "com.google.android.datatransport.events",
                    w5.j.w
                )
                return storage
            }
        }
    }

    /**
     * Maximum digital zoom, treated as 1.0 when the characteristic is missing or below 1.
     */
    override fun h(): Float {
        val adjusterState = target as v.j
        val observable = adjusterState.a(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM) as Float?
        if (observable == null) {
            return 1.0f
        }
        if (observable < 1.0f) {
            return 1.0f
        }
        return observable
    }

    override fun i(requestOptions: B.L_2) {
    }

    /**
     * On failure, the container stays visible only if an earlier banner is still held. Kind 8
     * records adShown before the activity check, so that state updates even when the activity is
     * gone.
     */
    override fun onAdLoadFailed() {
        when (kind) {
            2 -> {
                val activity = target as BrowseVideoActivity
                if (!activity.isClosing()) {
                    if (activity.adRemoved) {
                        activity.removeAd()
                    } else {
                        val hasBannerAd = activity.bannerAd != null
                        val binding = activity.binding
                        val adContainer = (binding!! as BrowseVideoBinding).clAd
                        adContainer.visibility = if (hasBannerAd) View.VISIBLE else View.GONE
                        activity.adVisible = hasBannerAd
                    }
                }
            }
            8 -> {
                val adFragment = target as AdFragment
                val viewState = adFragment.bannerAd
                val hasViewState = viewState != null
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
                // Remaining kinds expect a FrameLayout. Any other target type is caught here, and
                // visibility is left unchanged.
                try {
                    val frameLayout = target as FrameLayout
                    frameLayout.visibility = View.GONE
                } catch (_: Exception) {
                }
            }
        }
    }

    override fun l(): Int = 2

    override fun onAdShow() {
        when (kind) {
            2 -> {
                val activity = target as BrowseVideoActivity
                if (!activity.isClosing()) {
                    if (activity.adRemoved) {
                        activity.removeAd()
                    } else {
                        activity.adVisible = true
                        val binding = activity.binding
                        val adContainer = (binding!! as BrowseVideoBinding).clAd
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

    override fun onClick(cid: MBridgeIds) {
        (target as BannerAdCallback).onClicked()
    }

    override fun onCloseBanner(cid: MBridgeIds) {
        (target as BannerAdCallback).onClosed(0)
    }

    /**
     * Destroys the held ad and clears the reference, so later callbacks find null.
     */
    override fun onDestroy() {
        when (kind) {
            2 -> {
                val activity = target as BrowseVideoActivity
                val bannerAd = activity.bannerAd
                bannerAd?.destroy()
                activity.bannerAd = null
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

    /**
     * MBridge load failures are reported with the fixed code -1 and the SDK's reason text, which
     * may be null.
     */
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
        player.B_2.q(target as ContentInfo.Builder, extras)
    }

    override fun setFlags(flags: Int) {
        player.B_2.o(target as ContentInfo.Builder, flags)
    }

    override fun showFullScreen(cid: MBridgeIds) {
    }

    override fun onItemBind(
        event: me.tatarka.bindingcollectionadapter2.ItemBinding<Any?>,
        dirty: Int,
        data: Any?
    ) {
        val executor = target as ItemInvoker
        executor.invoke(event, dirty, data)
    }
}
