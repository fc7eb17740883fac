/*
 * Adapts many unrelated listener, provider and session interfaces onto one object that forwards
 * each call to a single target, cast to whatever type that call needs. The kind value picks a
 * branch where one method serves several targets, as in onChange, onAdLoaded and onItemBind, and
 * the secondary constructors fix kind from their argument type. The track label helpers form a
 * chain: getTrackLabel calls getAccessibilityLabel and getTrackLanguageLabel, and all of them
 * combine parts through joinNonEmpty, so they need target to be a Resources. decodeReedSolomon
 * instead treats target as a GaloisField and corrects the received array in place.
 */
package app.media3

import com.tools.web.hi.browser.R
import android.content.Context
import android.content.res.Resources
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.DynamicRangeProfiles
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import androidx.media3.decoder.CryptoConfig
import app.binding.ItemBindHandler
import me.tatarka.bindingcollectionadapter2.ItemBinding
import app.callback.ResultSink
import app.camera.CameraCharacteristicsWrapper
import app.capture.SessionController
import app.collect.GroupedMap
import app.collect.ListSupplier
import app.collect.MapFactory
import app.dispatch.ContextHolder
import app.translate.ItemBindingDispatcher
import androidx.media3.exoplayer.drm.DrmSession as KeySession
import androidx.media3.exoplayer.drm.DrmSession.DrmSessionException as KeySessionError
import androidx.media3.exoplayer.drm.DrmSessionEventListener.EventDispatcher as KeySessionEvents
import app.dynamicrange.DynamicRangeDefaults
import app.dynamicrange.DynamicRangeProfilesWrapper
import app.events.EventListener
import holders.ValueHolder
import app.launch.LaunchRouter as InitViewModel
import app.inject.ValueProvider
import app.listener.StatusListener
import androidx.media3.common.C as MediaConstants
import app.media.MimeTypeHelper
import androidx.media3.common.Format as TrackFormat
import app.menu.MenuCallback
import app.menu.MenuTree
import app.quirks.QuirkRegistry
import app.reedsolomon.DecodeException
import app.reedsolomon.GaloisField
import app.reedsolomon.GaloisPolynomial
import app.state.StateOrdinals
import app.tasks.FailureHandler
import app.text.TextBindingAdapter
import app.ui.binding.HeaderListBinding2 as ActivityBookmarkBinding
import app.ui.binding.ActivityBookmarkBindingImpl
import app.ui.binding.HistoryBinding as ActivityHistoryBinding
import app.ui.binding.HistoryBinding as ActivityHistoryBindingImpl
import app.ui.binding.BaseBrowserBinding as ActivityWebBinding
import app.ui.binding.ActivityWebBindingImpl
import app.ui.binding.PlayerItemBinding
import app.ui.binding.SearchPanelBindingBase
import androidx.media3.common.util.Assertions as Checks
import app.binding.Disposable
import app.window.WindowDelegate
import com.tools.web.hi.browser.ui.file.BrowseVideoActivity
import com.tools.web.hi.browser.ui.init.InitActivity
import com.tools.web.hi.browser.ui.news.NewsDetailActivity
import com.tools.web.hi.browser.ui.search.SearchActivity
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CancellationException

/**
 * target is mutable and untyped, and every method casts it with as, so calling a method whose cast
 * does not match the object actually held throws ClassCastException. An instance is therefore only
 * usable through the methods that match the target it was built with.
 */
class DispatchHandler(
    var target: Any?,
    val kind: Int
) : SelectionListener,
    MenuCallback,
    ValueProvider,
    StatusListener,
    KeySession,
    ItemBindHandler,
    app.concurrent.Callback,
    app.ads2.AdListener2,
    FailureHandler,
    app.ads2.Callback,
    Disposable,
    androidx.viewbinding.ViewBinding,
    EventListener
{

    // Both TextViews are dropped; only the layout is kept as target, which is what getRoot later
    // returns.
    constructor(linearLayout: LinearLayout, textViewA: TextView, textViewB: TextView) : this(linearLayout, 23)
    // Wraps Resources with kind 5, the target type that getTrackLabel, getAccessibilityLabel and
    // joinNonEmpty read strings from.
    constructor(resources: Resources) : this(resources, 5)
    // Only kind 19 looks up the registered ExtraCroppingQuirk, and that lookup may itself give
    // null. Any other kind leaves target null, so every method that casts target to a non-null
    // type fails on such an instance.
    constructor(kind: Int) : this(
        if (kind == 19) QuirkRegistry.current.get(ExtraCroppingQuirk::class.java) as ExtraCroppingQuirk? else null,
        kind
    )

    companion object {
        // Builds the dynamic range helper for a camera. On API 33 or higher, when the camera
        // reports its available dynamic range profiles, they are wrapped with kind 16. Below API
        // 33, or when the characteristic is absent, the shared DynamicRangeDefaults.BASE instance
        // is returned instead of a new object.
        @JvmStatic
        fun fromCameraCharacteristics(characteristics: CameraCharacteristicsWrapper): DispatchHandler {
            val sdkInt = Build.VERSION.SDK_INT
            var compat: DispatchHandler? = null
            if (sdkInt >= 33) {
                val key = CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES
                val availableDynamicRangeProfiles = characteristics.get(key) as DynamicRangeProfiles?
                if (availableDynamicRangeProfiles != null) {
                    androidx.core.util.Preconditions.checkState(
                        sdkInt >= 33,
                        "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher."
                    )
                    compat = DispatchHandler(DynamicRangeProfilesWrapper(availableDynamicRangeProfiles), 16)
                }
            }
            return compat ?: DynamicRangeDefaults.BASE
        }
    }

    // A playing video hides the ad. When playback stops, the ad is refreshed with false.
    override fun onPlayStateChanged(helper: PlayerController, playing: Boolean) {
        val activity = target as BrowseVideoActivity
        activity.adHidden = playing
        if (playing) activity.hideAd() else activity.refreshAd(false)
    }

    // Closing always works on the root panel. A close coming from a submenu first reports
    // onPanelClosed with the root menu and then forces the panel closed with true. A close of the
    // root menu itself passes allMenusAreClosing through unchanged.
    override fun onMenuClosed(menu: MenuTree, allMenusAreClosing: Boolean) {
        val root = menu.rootMenu()
        val openedFromSubmenu = root !== menu
        val parentMenu = if (openedFromSubmenu) root else menu
        val targetOwner = target as WindowDelegate
        // panels may be null or hold null entries; both are skipped, and when no panel owns the
        // menu nothing is closed.
        val found = targetOwner.panels?.firstOrNull { it != null && it.menu === parentMenu }
        if (found != null) {
            if (openedFromSubmenu) {
                targetOwner.onPanelClosed(found.featureId, found, root)
                targetOwner.closePanel(found, true)
            } else {
                targetOwner.closePanel(found, allMenusAreClosing)
            }
        }
    }

    override fun onSuccess(result: Any?) { }

    // Runs under the session lock so the state check and finishClose cannot interleave with other
    // users of that lock. The opener is always stopped first.
    override fun onFailure(t: Throwable) {
        val session = target as SessionController
        synchronized(session.lock) {
            session.opener.stop()
            val stateIndex = StateOrdinals.ordinal(session.state)
            // finishClose runs only for state ordinals 3, 5 and 6, and never when the failure is a
            // CancellationException.
            if ((stateIndex == 3 || stateIndex == 5 || stateIndex == 6) && t !is CancellationException) {
                android.util.Log.isLoggable("CaptureSession", 5)
                session.finishClose()
            }
        }
    }

    // Only the root menu is forwarded, and only when an action bar exists, the window has a
    // callback and the delegate is not destroyed. The method returns true in every case.
    override fun onSubMenuOpened(subMenu: MenuTree): Boolean {
        if (subMenu === subMenu.rootMenu()) {
            val delegate = target as WindowDelegate
            if (delegate.hasActionBar) {
                val callback = delegate.window.callback
                // 108 is the support action bar feature id
                if (callback != null && !delegate.destroyed) {
                    callback.onMenuOpened(108, subMenu)
                }
            }
        }
        return true
    }

    override fun requiresSecureDecoder(mimeType: String): Boolean = false

    // Sets exiting; onAdLoaded with kind 14 clears it again.
    override fun onAdRequest() {
        (target as NewsDetailActivity).exiting = true
    }

    // Retries with loadAd(true) after a failure, unless the activity is closing or ads are
    // disabled.
    override fun onAdFailed() {
        val activity = target as SearchActivity
        if (activity.isClosing()) {
            return
        }
        if (activity.adEnabled) {
            activity.loadAd(true)
        }
    }

    // kind 14 targets a NewsDetailActivity, and every other kind targets a SearchActivity. The
    // content frame is shown only while ads are enabled and a native ad is held; after onDestroy
    // has cleared nativeAd it stays hidden.
    override fun onAdLoaded() {
        if (kind == 14) {
            (target as NewsDetailActivity).exiting = false
        } else {
            val activity = target as SearchActivity
            if (!activity.isClosing()) {
                (activity.binding!! as SearchPanelBindingBase).contentFrame.visibility =
                    if (activity.adEnabled && activity.nativeAd != null) View.VISIBLE else View.GONE
            }
        }
    }

    // Each branch reads the current text of its binding's searchInput and passes it to the view
    // model's keyword holder through k. If the view model or holder is null, nothing happens. kind
    // 20 is the bookmark binding, kind 21 the history binding, and any other kind the web binding.
    override fun onChange() {
        when (kind) {
            20 -> {
                val binding: ActivityBookmarkBinding = target as ActivityBookmarkBindingImpl
                val adapter = TextBindingAdapter.textOf(binding.searchInput)
                binding.viewModel?.getSearchKeyword()?.k(adapter)
            }
            21 -> {
                val binding: ActivityHistoryBinding = target as ActivityHistoryBindingImpl
                val adapter = TextBindingAdapter.textOf(binding.searchInput)
                binding.viewModel?.getKeyword()?.k(adapter)
            }
            else -> {
                val binding: ActivityWebBinding = target as ActivityWebBindingImpl
                val adapter = TextBindingAdapter.textOf(binding.searchInput)
                binding.viewModelHolder?.statusText?.k(adapter)
            }
        }
    }

    // Destroys the native ad and then drops the reference, so later checks in onAdLoaded see null.
    override fun onDestroy() {
        val activity = target as SearchActivity
        activity.nativeAd?.destroy()
        activity.nativeAd = null
    }

    override fun onAdShow() { }

    override fun onAdClose() { }

    override fun playClearSamplesWithoutKeys(): Boolean = false

    // Does nothing unless playing is true. The overlay and background follow the player's current
    // isPlaying.
    override fun onIsPlayingChanged(helper: PlayerController, playing: Boolean) {
        if (playing) {
            val activity = target as BrowseVideoActivity
            if (activity.videoPlayViewHolder.playHelper.isPlaying()) {
                (activity.binding!! as PlayerItemBinding).frameOverlay.visibility = View.VISIBLE
                (activity.binding!! as PlayerItemBinding).frameContainer.setBackgroundResource(R.drawable.player_frame_playing_bg)
            } else {
                (activity.binding!! as PlayerItemBinding).frameOverlay.visibility = View.GONE
                (activity.binding!! as PlayerItemBinding).frameContainer.setBackgroundResource(R.color.player_frame_background)
            }
        }
    }

    override fun acquire(eventDispatcher: KeySessionEvents?) { }

    override fun release(eventDispatcher: KeySessionEvents?) { }

    // The binding's target must already be a DrmSessionException; it is returned as is.
    override fun getError(): KeySessionError {
        return (target as KeySessionError)
    }

    override fun getCryptoConfig(): CryptoConfig? = null

    override fun queryKeyStatus(): Map<String, String>? = null

    override fun getOfflineLicenseKeySetId(): ByteArray? = null

    // The nil UUID together with no crypto config, key status or offline key set makes this
    // session carry no keys at all.
    override fun getSchemeUuid(): UUID = MediaConstants.UUID_NIL

    override fun getRoot(): View = (target as LinearLayout)

    // 1 is the error state in Media3's DrmSession, so callers are expected to read getError, which
    // hands back the wrapped exception.
    override fun getState(): Int = 1

    // Provides the package name of the held context. A null name becomes a NullPointerException
    // rather than a null return.
    override fun get(): Any {
        val packageName = ((target as ContextHolder).context as Context).packageName
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        return packageName
    }

    // Starts the main flow only when there is no pending URL (null or empty); a pending URL leaves
    // the flow alone.
    fun ensureSearchText() {
        val activity = target as InitActivity
        val pendingUrl = (activity.getViewModel() as InitViewModel).pendingUrl
        if (pendingUrl.isNullOrEmpty()) {
            (activity.getViewModel() as InitViewModel).startMainFlow(activity)
        }
    }

    // Builds the label from the language's display name in the user's display locale plus the role
    // label. An empty or "und" language adds no name. If both parts are empty, the format's own
    // label is used, or "" when that is null.
    fun getTrackLanguageLabel(format: TrackFormat): String {
        val language = format.language
        val displayName: String =
            if (TextUtils.isEmpty(language) || "und" == language) {
                ""
            } else {
                val formatLanguage = Locale.forLanguageTag(language!!)
                val displayLocale = Locale.getDefault(Locale.Category.DISPLAY)
                val displayLanguage = formatLanguage.getDisplayName(displayLocale)
                if (!TextUtils.isEmpty(displayLanguage)) {
                    try {
                        // Capitalises only the first code point, so a display name "english"
                        // becomes "English" while surrogate pairs stay whole. If the offset is out
                        // of range, the name is kept unchanged.
                        val codePointCount = displayLanguage.offsetByCodePoints(0, 1)
                        displayLanguage.substring(0, codePointCount)
                            .uppercase(displayLocale) +
                            displayLanguage.substring(codePointCount)
                    } catch (e: IndexOutOfBoundsException) {
                        displayLanguage
                    }
                } else {
                    ""
                }
            }

        val accessibilityLabel = getAccessibilityLabel(format)

        var result = joinNonEmpty(displayName, accessibilityLabel)
        if (TextUtils.isEmpty(result)) {
            result = format.label.orEmpty()
        }
        return result
    }

    // Appends role strings in a fixed order: alternate for bit 2, supplementary for bit 4,
    // commentary for bit 8, and closed captions when bit 64 or bit 1024 is set. For example,
    // roleFlags 12 gives the supplementary and commentary strings joined by the list format.
    fun getAccessibilityLabel(format: TrackFormat): String {
        val roleFlags = format.roleFlags
        val resources = target as Resources
        val alternateLabel =
            if ((roleFlags and 2) != 0) resources.getString(R.string.exo_track_role_alternate)
            else ""
        val supplementaryLabel =
            if ((roleFlags and 4) != 0) joinNonEmpty(alternateLabel, resources.getString(R.string.exo_track_role_supplementary))
            else alternateLabel
        val commentaryLabel =
            if ((roleFlags and 8) != 0) joinNonEmpty(supplementaryLabel, resources.getString(R.string.exo_track_role_commentary))
            else supplementaryLabel
        return if ((roleFlags and 1088) != 0) {
            joinNonEmpty(commentaryLabel, resources.getString(R.string.exo_track_role_closed_captions))
        } else commentaryLabel
    }

    // Infers the track type when the MIME type gives none, then builds a type-specific label. If
    // that label is empty, it falls back to an unknown-name string that includes the language, or
    // to a plain unknown string when the language is blank.
    fun getTrackLabel(format: TrackFormat): String {
        var trackKind = MimeTypeHelper.trackTypeOf(format.sampleMimeType)

        val width = format.width
        val bitrate = format.bitrate
        val channelCount = format.channelCount
        val height = format.height

        // 2 = video, 1 = audio, -1 = unknown
        if (trackKind == -1) {
            // Tries in order: codecs naming a video type, codecs naming an audio type, any known
            // width or height (video), any known channel count or sample rate (audio).
            trackKind = if (MimeTypeHelper.videoMimeTypeFromCodecs(format.codecs) != null) 2 else {
                if (MimeTypeHelper.audioMimeTypeFromCodecs(format.codecs) != null) 1 else {
                    if (width != -1 || height != -1) 2 else {
                        if (channelCount != -1 || format.sampleRate != -1) 1 else -1
                    }
                }
            }
        }

        val resources = target as Resources
        val label: String = when (trackKind) {
            2 -> {
                val videoLabel = getAccessibilityLabel(format)
                val resolutionLabel =
                    if (width != -1 && height != -1) resources.getString(R.string.exo_track_resolution, width, height) else ""
                val bitrateLabel =
                    if (bitrate != -1) resources.getString(R.string.exo_track_bitrate, bitrate / 1E06f) else ""
                joinNonEmpty(videoLabel, resolutionLabel, bitrateLabel)
            }
            1 -> {
                val audioLabel = getTrackLanguageLabel(format)
                val formatLabel = if (channelCount != -1 && channelCount >= 1) {
                    when (channelCount) {
                        1 -> resources.getString(R.string.exo_track_mono)
                        2 -> resources.getString(R.string.exo_track_stereo)
                        // 6 or 7 channels map to the 5.1 string and 8 to the 7.1 string. Any other
                        // count of 3 or more uses the generic surround string.
                        6, 7 -> resources.getString(R.string.exo_track_surround_5_point_1)
                        8 -> resources.getString(R.string.exo_track_surround_7_point_1)
                        else -> resources.getString(R.string.exo_track_surround)
                    }
                } else ""
                val bitrateLabel =
                    if (bitrate != -1) resources.getString(R.string.exo_track_bitrate, bitrate / 1E06f) else ""
                joinNonEmpty(audioLabel, formatLabel, bitrateLabel)
            }
            else -> getTrackLanguageLabel(format)
        }

        if (label.isNotEmpty()) return label

        val language = format.language
        return if (language != null && language.trim().isNotEmpty()) {
            resources.getString(R.string.exo_track_unknown_name, language)
        } else {
            resources.getString(R.string.exo_track_unknown)
        }
    }

    // Corrects errors in received in place and returns how many symbols were fixed, or 0 when
    // every syndrome is zero. target must be a GaloisField, and parityBytes syndromes are
    // evaluated at exp(generatorBase + i). The error locator and evaluator come from the extended
    // Euclidean algorithm, the locations from a search for roots of the locator, and the
    // magnitudes from the evaluator divided by the product of (1 + Xj/Xi). DecodeException is
    // thrown when the word cannot be decoded.
    @Throws(DecodeException::class)
    fun decodeReedSolomon(parityBytes: Int, received: IntArray): Int {
        if (received.isEmpty()) throw IllegalArgumentException()

        var coefficients: IntArray = received
        val coefficientsLength = coefficients.size

        // Leading zero coefficients are stripped before evaluation: [0,0,5,7] becomes [5,7], and
        // an all-zero array becomes [0]. The positions patched at the end still index the
        // unstripped received array.
        if (coefficientsLength > 1 && coefficients[0] == 0) {
            var firstNonZero = 1
            while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
                firstNonZero++
            }
            if (firstNonZero == coefficientsLength) {
                coefficients = intArrayOf(0)
            } else {
                val out = IntArray(coefficientsLength - firstNonZero)
                System.arraycopy(coefficients, firstNonZero, out, 0, out.size)
                coefficients = out
            }
        }

        val rs = target as GaloisField

        val syndromeCoefficients = IntArray(parityBytes)
        var noError = true
        for (i in 0 until parityBytes) {
            // evaluate the received polynomial at exp(generatorBase + i)
            val point = rs.expTable[rs.generatorBase + i]
            val eval: Int
            // At point 0 only the constant term survives. At point 1 every power is 1, so the sum
            // is a plain XOR. Any other point uses Horner's rule from coefficients[0].
            if (point == 0) {
                eval = coefficients[coefficients.size - 1]
            } else if (point == 1) {
                var sum = 0
                for (coefficient in coefficients) {
                    sum = sum xor coefficient
                }
                eval = sum
            } else {
                var value = coefficients[0]
                for (k in 1 until coefficients.size) {
                    value = rs.multiply(point, value) xor coefficients[k]
                }
                eval = value
            }
            // Syndromes are stored from the last index backwards, so with parityBytes 4, syndrome
            // 0 lands at index 3.
            syndromeCoefficients[parityBytes - 1 - i] = eval
            if (eval != 0) noError = false
        }
        if (noError) return 0

        var r = GaloisPolynomial(rs, syndromeCoefficients)
        // The Euclidean algorithm starts from x^parityBytes and the syndrome polynomial, swapped
        // if needed so that rLast has the lower degree.
        var rLast = rs.buildMonomial(parityBytes, 1)
        if (rLast.degree() >= r.degree()) {
            val swap = rLast
            rLast = r
            r = swap
        }

        val zero = rs.zero
        var t = rs.one
        var tLast = zero

        // The loop stops once the remainder's degree drops below parityBytes / 2. With 4 parity
        // symbols it runs until rLast has degree 1 or less.
        while (rLast.degree() * 2 >= parityBytes) {
            if (rLast.isZero()) throw DecodeException("r_{i-1} was zero")

            val dltInverse = rs.inverse(rLast.coefficient(rLast.degree()))
            var q = zero

            // Long division of r by rLast: each step cancels r's leading term, adds that term to
            // the quotient q, and leaves the remainder in r.
            while (r.degree() >= rLast.degree() && !r.isZero()) {
                val degreeDiff = r.degree() - rLast.degree()
                val scale = rs.multiply(r.coefficient(r.degree()), dltInverse)
                q = q.addOrSubtract(rs.buildMonomial(degreeDiff, scale))
                r = r.addOrSubtract(rLast.multiplyByMonomial(degreeDiff, scale))
            }

            // t tracks the Bezout coefficient that becomes the error locator: t_next = q * t +
            // t_last, where addition and subtraction coincide in GF(2^n).
            val tNext = q.times(t).addOrSubtract(tLast)

            if (r.degree() >= rLast.degree()) {
                throw IllegalStateException("Division algorithm failed to reduce polynomial? r: $r, rLast: $rLast")
            }

            val reduced = r
            r = rLast
            rLast = reduced
            tLast = t
            t = tNext
        }

        val sigmaTildeAtZero = t.coefficient(0)
        if (sigmaTildeAtZero == 0) throw DecodeException("sigmaTilde(0) was zero")

        val inverse = rs.inverse(sigmaTildeAtZero)
        // Scaling by the inverse of t(0) makes sigma(0) equal 1. The same factor keeps omega
        // consistent with sigma.
        val sigma = t.scale(inverse)
        val omega = rLast.scale(inverse)

        val degree = sigma.degree()
        // A degree-1 locator yields its single location directly. Higher degrees are searched over
        // every nonzero field element, recording the inverse of each root, and fail unless exactly
        // degree roots are found.
        val errorLocations = if (degree == 1) {
            intArrayOf(sigma.coefficient(1))
        } else {
            val result = IntArray(degree)
            var errorCount = 0
            var i = 1
            while (i < rs.size && errorCount < degree) {
                if (sigma.evaluateAt(i) == 0) {
                    result[errorCount++] = rs.inverse(i)
                }
                i++
            }
            if (errorCount != degree) throw DecodeException("Error locator degree does not match number of roots")
            result
        }

        val errorLocationsLength = errorLocations.size

        val errorMagnitudes = IntArray(errorLocationsLength)
        for (i in 0 until errorLocationsLength) {
            val xiInverse = rs.inverse(errorLocations[i])
            var denominator = 1
            for (j in 0 until errorLocationsLength) {
                if (i != j) {
                    val term = rs.multiply(errorLocations[j], xiInverse)
                    // 1 + term in GF(2^n): flip the lowest bit
                    denominator = rs.multiply(denominator, if ((term and 1) == 0) term or 1 else term and 1.inv())
                }
            }
            // A nonzero generator base needs the extra factor Xi^-1 on each magnitude.
            errorMagnitudes[i] = rs.multiply(omega.evaluateAt(xiInverse), rs.inverse(denominator))
            if (rs.generatorBase != 0) {
                errorMagnitudes[i] = rs.multiply(errorMagnitudes[i], xiInverse)
            }
        }

        for (j in errorLocations.indices) {
            val location = errorLocations[j]
            if (location == 0) throw IllegalArgumentException()
            // The field log of a location gives its power of x, counted from the end of received.
            // With 10 symbols and log 3, the symbol at index 6 is XORed with its magnitude.
            val position = received.size - 1 - rs.logTable[location]
            if (position < 0) throw DecodeException("Bad error location")
            received[position] = received[position] xor errorMagnitudes[j]
        }
        return errorLocations.size
    }

    // Skips empty parts and folds the rest pairwise through the exo_item_list format, so ("", "A",
    // "B") yields the list format applied to "A" and "B". No non-empty part gives "". Needs target
    // to be a Resources once two parts are non-empty.
    fun joinNonEmpty(vararg labels: String): String {
        var label = ""
        for (nextLabel in labels) {
            if (nextLabel.isNotEmpty()) {
                label = if (TextUtils.isEmpty(label)) nextLabel
                else (target as Resources).getString(R.string.exo_item_list, label, nextLabel)
            }
        }
        return label
    }

    override fun getHeldValue(): Any? {
        return (target as ValueHolder).value
    }

    // kind 8 sends item binds to a ResultSink and every other kind to an ItemBindingDispatcher,
    // with the same three arguments.
    override fun onItemBind(componentName: ItemBinding<Any?>, position: Int, item: Any?) {
        when (kind) {
            8 -> (target as ResultSink).invoke(componentName, position, item)
            else -> (target as ItemBindingDispatcher).invoke(componentName, position, item)
        }
    }

    // The factory's map must start empty; Checks.checkArgument throws IllegalArgumentException
    // otherwise. The map and a fresh ListSupplier become the result's backing map and list
    // supplier.
    fun buildTrackBundle(): GroupedMap {
        val map = (target as MapFactory).createMap()
        val supplier = ListSupplier()
        val result = GroupedMap()
        Checks.checkArgument(map.isEmpty())
        result.backingMap = map
        result.listSupplier = supplier
        return result
    }
}
