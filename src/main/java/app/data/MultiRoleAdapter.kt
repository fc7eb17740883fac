/*
 * A single class fills many unrelated roles at once: a translation cache over a database, a
 * Retrofit call adapter and callback, a window-insets listener, an MPEG program-stream seek
 * reader, a span-collecting text filter, polynomial arithmetic over a GaloisField, an ad listener
 * and a camera future callback. Each secondary constructor picks a kind code and decides what goes
 * into primary and secondary. Every method casts those two slots to the types its own role needs,
 * so a method called on an instance built for another role fails its cast with a
 * ClassCastException. The polynomial methods create new instances through the kind 14 constructor,
 * which normalizes the coefficients first.
 */
package app.data

import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler
import com.tools.web.hi.browser.db.RensaTro_Impl
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.open.reward.RewardAdListener
import ads.mediation.AdSdkRegistry as AdConfig3
import ads.mediation.AdController
import ads.mediation.AdSdkState
import ads.mediation.AdLoader2
import ads.mediation.AdRequestSet
import ads.mediation.BidStatsTracker
import ads.mediation.AdEventListener as RewardCallback
import bytes.EmptyBytes
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.TimestampAdjuster as PtsAdjuster
import app.camera2.CameraController
import app.camera2.CameraTask
import app.coroutines.Callback as ResumableContinuation
import app.db.Extractor
import androidx.media3.extractor.ExtractorInput
import com.google.android.material.internal.ViewUtils.RelativePadding as PaddingConfig
import androidx.media3.extractor.BinarySearchSeeker.TimestampSearchResult as SeekResult
import androidx.core.view.WindowInsetsCompat as InsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import app.insets.*
import app.install.InstallStatus
import app.math.GaloisField
import app.media.TaggedHolder
import app.nal.NalUnitUtil
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import app.net.ExecutorCallbackCall
import retrofit2.Response
import app.base.Action
import app.ps.PsTimestampReader
import app.recycler.loadmore.Lifecycle
import kotlinx.coroutines.DisposableHandle as Disposable
import app.text.FilterSource
import app.text.InputFilter
import app.text.SpanWrapper
import app.text.SpannableText
import com.google.android.material.internal.ViewUtils
import app.util6.ActionRunner
import app.db.DbExecutor
import com.google.common.util.concurrent.FutureCallback
import java.lang.reflect.Type
import java.util.concurrent.Executor

// One class serving several roles; [kind] tells which role an instance plays.
class MultiRoleAdapter(
    @JvmField val kind: Int,
    @JvmField var primary: Any?,
    @JvmField val secondary: Any?
) : CallAdapter<Any?, Any?>, Callback<Any?>, InputFilter, OnApplyWindowInsetsListener, RewardAdListener, Extractor, Lifecycle, FutureCallback<Any?> {

    /**
     * The two interstitial handler types are stored in opposite slots: the bid handler goes in
     * secondary and the plain handler in primary, both under kind 7.
     */
    constructor(handler: MBBidNewInterstitialHandler) : this(7, null, handler)
    constructor(handler: MBNewInterstitialHandler) : this(7, handler, null)
    /**
     * Database role used by query, insert and insertAll, which all cast primary back to the
     * database type.
     */
    constructor(database: RensaTro_Impl) : this(0, database, EntityAdapter(11))
    /**
     * Retrofit bridge: onResponse invokes the function in primary, and onFailure resumes the
     * continuation in secondary with the failure.
     */
    constructor(onResponse: Function1<*, *>, continuation: ResumableContinuation) : this(3, onResponse, continuation)
    /**
     * Polynomial role: the coefficients are normalized before they are stored, so only the zero
     * polynomial has 0 as its first entry, which isZero relies on.
     */
    constructor(field: GaloisField, coefficients: IntArray) : this(14, field, MultiRoleAdapter.normalize(coefficients))
    /**
     * Seek-reader role: readSeekPosition adjusts timestamps with primary and peeks bytes into the
     * fresh ParsableByteArray in secondary, which writeEmptyPadding later resets.
     */
    constructor(source: PtsAdjuster) : this(9, source, ParsableByteArray())
    constructor(handler: Handler) : this(13, HashMap<Any?, Any?>(), handler)
    constructor(video: MediaCodecVideoRenderer) : this(6, null, video)
    /**
     * The task goes in primary and the controller in secondary, the order onSuccess casts them in.
     */
    constructor(camera: CameraController, task: CameraTask) : this(12, task, camera)

    /**
     * The newest cached translation of [text] from [fromLang] to [toLang], or null (the database
     * role, kind 0).
     */
    fun query(text: String?, fromLang: String?, toLang: String?): DownloadTask? =
        DbExecutor.run(primary as RensaTro_Impl, true, false, DispatchingCallback(0, text, fromLang, toLang)) as DownloadTask?

    /** Saves [task] as a cached translation, replacing the row with its id. */
    fun insert(task: DownloadTask) {
        // Runs through the same executor as query, but with the two flags reversed and a
        // dispatcher that holds this adapter and the task.
        DbExecutor.run(primary as RensaTro_Impl, false, true, CallbackDispatcher(18, this, task))
    }

    /**
     * Batch version of insert: the whole list goes through one DbExecutor.run call with the same
     * flags, using dispatcher kind 19 instead of 18.
     */
    fun insertAll(tasks: List<DownloadTask>) {
        DbExecutor.run(primary as RensaTro_Impl, false, true, CallbackDispatcher(19, this, tasks))
    }

    /**
     * With no executor in secondary, the call is returned unchanged; otherwise it is wrapped so
     * that ExecutorCallbackCall can route callbacks through that executor.
     */
    override fun adapt(call: Call<Any?>): Any? {
        val executor = secondary as Executor?
        if (executor != null)
            return ExecutorCallbackCall(executor, call)
        else
            return call
    }

    override fun onFailure(
        call: Call<Any?>,
        throwable: Throwable
    ) {
        val continuation = secondary as ResumableContinuation
        continuation.resumeWith(Result.failure<Any?>(throwable))
    }

    override fun onApplyWindowInsets(
        v: View,
        insets: InsetsCompat
    ): InsetsCompat {
        // The padding captured before any insets were applied acts as a base, so repeated inset
        // passes add to the original values and do not pile up.
        val secondary2 = secondary as PaddingConfig
        val defaultPadding = secondary2.start
        val primary2 = primary as TaggedHolder
        val initialState = primary2.value as BottomSheetBehavior<*>
        var initialPadding = insets.getInsets(InsetsCompat.Type.systemBars())
        val footerInsets = insets.getInsets(InsetsCompat.Type.mandatorySystemGestures())
        // w is updated from the top system-bar inset on every pass, before any of the flag checks.
        initialState.w = initialPadding.top
        val isRtl = ViewUtils.isLayoutRtl(v)
        var leftPadding = v.paddingLeft
        var topPadding = v.paddingTop
        var rightPadding = v.paddingRight
        var bottomPadding = v.paddingBottom
        // With o set, the bottom padding becomes the system-window bottom inset plus the initial
        // bottom, for example 48 + 8 = 56.
        if (initialState.o) {
            @Suppress("DEPRECATION")
            initialState.v = insets.systemWindowInsetBottom
            bottomPadding = initialState.v + secondary2.bottom
        }
        val rtlPadding = secondary2.end
        // The left side adds the initial end padding in RTL and the initial start padding in LTR.
        // The right side below mirrors this. For example, with start 16 and a left inset of 24 in
        // LTR, the left padding is 40. Top padding always keeps the view's current value.
        if (initialState.p)
            if (isRtl)
                leftPadding = initialPadding.left + rtlPadding
            else
                leftPadding = initialPadding.left + defaultPadding
        if (initialState.q)
            if (isRtl)
                rightPadding = defaultPadding + initialPadding.right
            else
                rightPadding = rtlPadding + initialPadding.right
        val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
        var applyMargins = false
        // Each margin is rewritten only when its flag is set and the value differs, and
        // applyMargins records whether anything changed.
        if (initialState.s && layoutParams.leftMargin != initialPadding.left) {
            layoutParams.leftMargin = initialPadding.left
            applyMargins = true
        }
        if (initialState.t && layoutParams.rightMargin != initialPadding.right) {
            layoutParams.rightMargin = initialPadding.right
            applyMargins = true
        }
        if (initialState.u && layoutParams.topMargin != initialPadding.top) {
            layoutParams.topMargin = initialPadding.top
            applyMargins = true
        }
        // The layout params are reassigned only when a margin changed, which avoids a layout
        // request on passes where nothing moved.
        if (applyMargins)
            v.layoutParams = layoutParams
        v.setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
        if (primary2.enabled)
            initialState.m = footerInsets.bottom
        // The inset object is returned unchanged, so views further down still receive all of it.
        if (initialState.o || primary2.enabled)
            initialState.P()
        return insets
    }

    /**
     * Search starts at the input's current position and looks at no more than 20000 bytes, or
     * whatever remains if that is less. peekFully fills the scratch buffer without moving the read
     * position.
     */
    override fun readSeekPosition(
        input: ExtractorInput,
        timeUs: Long
    ): SeekResult {
        val inputPosition = input.position
        val bytesToSearch = minOf(20000L, input.length - inputPosition).toInt()
        val scratchBuffer = secondary as ParsableByteArray
        scratchBuffer.reset(bytesToSearch)
        input.peekFully(
            scratchBuffer.data,
            0,
            bytesToSearch,
            false
        )
        var lastPacketEnd = -1
        var lastRelevantPacketOffset = -1
        // This value is the no-timestamp sentinel, compared against both readScrTimestamp's result
        // and the last timestamp seen.
        var lastPacketTimeUs = -9223372036854775807L
        while (scratchBuffer.bytesLeft() >= 4) {
            val startCodePrefix =
                NalUnitUtil.startCodeAt(scratchBuffer.position, scratchBuffer.data)
            // Only a start code equal to 442 opens a pack here. At any other position, the scan
            // moves forward by a single byte.
            if (startCodePrefix != 442) {
                scratchBuffer.skipBytes(1)
                continue
            }
            scratchBuffer.skipBytes(4)
            val scrValueUs = PsTimestampReader.readScrTimestamp(scratchBuffer)
            if (scrValueUs != -9223372036854775807L) {
                val packetTimeUs = (primary as PtsAdjuster).adjustTsTimestamp(scrValueUs)
                // The first pack past the target ends the search. With no earlier timestamp, the
                // target lies before the window (overestimated). Otherwise, the result is the
                // offset recorded after the previous pack's timestamp.
                if (packetTimeUs > timeUs) {
                    return if (lastPacketTimeUs == -9223372036854775807L)
                        SeekResult.overestimatedResult(packetTimeUs, inputPosition)
                    else
                        SeekResult.targetFoundResult(inputPosition + lastRelevantPacketOffset)
                }
                // A pack within 100000 us below the target counts as a hit. For example, with a
                // target of 5000000 and a pack at 4950000, the sum is 5050000, which is greater,
                // so the result is the current position. A pack at 4800000 is only recorded and
                // the scan goes on.
                if (100000L + packetTimeUs > timeUs) {
                    val seekPosition = inputPosition + scratchBuffer.position.toLong()
                    return SeekResult.targetFoundResult(seekPosition)
                }
                lastRelevantPacketOffset = scratchBuffer.position
                lastPacketTimeUs = packetTimeUs
            }
            val limit = scratchBuffer.limit()
            // Skip the rest of the pack: header stuffing, optional system header and PES packets.
            run skipPack@{
                // Each size check below jumps to the buffer limit when the data is truncated. That
                // ends the outer loop, because fewer than 4 bytes are left.
                if (scratchBuffer.bytesLeft() < 10) {
                    scratchBuffer.setPosition(limit)
                    return@skipPack
                }
                scratchBuffer.skipBytes(9)
                // Only the low three bits are used, so the stuffing length is always 0 to 7 bytes.
                val stuffingLength = scratchBuffer.readUnsignedByte() and 7
                if (scratchBuffer.bytesLeft() < stuffingLength) {
                    scratchBuffer.setPosition(limit)
                    return@skipPack
                }
                scratchBuffer.skipBytes(stuffingLength)
                if (scratchBuffer.bytesLeft() < 4) {
                    scratchBuffer.setPosition(limit)
                    return@skipPack
                }
                // A 443 code brings an optional block with a two-byte length, which is skipped as
                // a whole.
                if (NalUnitUtil.startCodeAt(scratchBuffer.position, scratchBuffer.data) == 443) {
                    scratchBuffer.skipBytes(4)
                    val headerLength = scratchBuffer.readUnsignedShort()
                    if (scratchBuffer.bytesLeft() < headerLength) {
                        scratchBuffer.setPosition(limit)
                        return@skipPack
                    }
                    scratchBuffer.skipBytes(headerLength)
                }
                while (scratchBuffer.bytesLeft() >= 4) {
                    val nextStartCode = NalUnitUtil.startCodeAt(scratchBuffer.position, scratchBuffer.data)
                    // Packet skipping stops at the next 442 or 441, or at a code whose upper bytes
                    // don't equal 1. Each other packet is skipped by its 4-byte code plus its
                    // two-byte length, clamped to the limit.
                    if (nextStartCode == 442 || nextStartCode == 441 || (nextStartCode ushr 8) != 1) {
                        break
                    }
                    scratchBuffer.skipBytes(4)
                    if (scratchBuffer.bytesLeft() < 2) {
                        scratchBuffer.setPosition(limit)
                        break
                    }
                    val packetLength = scratchBuffer.readUnsignedShort()
                    scratchBuffer.setPosition(minOf(scratchBuffer.limit(), scratchBuffer.position + packetLength))
                }
            }
            // Records where the last fully skipped pack ended. That offset becomes the
            // underestimated seek position if no pack passes the target.
            lastPacketEnd = scratchBuffer.position
        }
        return if (lastPacketTimeUs != -9223372036854775807L)
            SeekResult.underestimatedResult(lastPacketTimeUs, inputPosition + lastPacketEnd)
        else
            SeekResult.NO_TIMESTAMP_IN_RANGE_RESULT
    }

    override fun applySpanFilter(
        source: CharSequence,
        sourceStart: Int,
        sourceEnd: Int,
        spanSource: FilterSource
    ): Boolean {
        // When bit 4 of the flags is set, the source is accepted without recording a span.
        if (spanSource.flags and 4 > 0)
            return true
        else {
            // The spannable is created lazily on the first unflagged call and then reused, so
            // sources passed on later calls are not wrapped again and their spans collect on the
            // first one. A source that is already Spannable is wrapped directly, and any other
            // source is copied into a SpannableString.
            if (primary == null) {
                val source2: Spannable
                if (source is Spannable)
                    source2 = source
                else
                    source2 = SpannableString(source)
                primary = SpannableText(source2)
            }
            val wrappedSource = SpanWrapper(spanSource)
            (primary as SpannableText).setSpan(wrappedSource, sourceStart, sourceEnd, 33)
            // The filter returns true on every path.
            return true
        }
    }

    override fun notifyDone() {
        // The action runs first, and the optional disposable in secondary is disposed only after
        // that.
        val primary2 = primary as Action
        primary2.invoke()
        (secondary as Disposable?)?.dispose()
    }

    override fun getSpannable(): Any? {
        // Returns null until applySpanFilter has handled a source without the flag bit.
        return (primary as SpannableText?)
    }

    override fun writeEmptyPadding() {
        val data = EmptyBytes.EMPTY
        val secondary2 = secondary as ParsableByteArray
        // Empties the scratch buffer so that no bytes peeked earlier remain readable.
        secondary2.reset(data, data.size)
    }

    /**
     * Coefficients are stored highest degree first. The longer array is copied as far as the
     * length difference, and the rest are added pairwise. For example, [1,2,3] + [5,6] gives [1,
     * add(5,2), add(6,3)], and the constructor then strips any leading zeros. If either side is
     * zero, the other side is returned as the same instance.
     */
    fun addPoly(other: MultiRoleAdapter): MultiRoleAdapter {
        val field = other.primary as GaloisField?
        val primary2 = primary as GaloisField
        if (primary2 != field) {
            throw java.lang.IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
        } else {
            return if (this.isZero()) {
                other
            } else {
                if (other.isZero()) this else {
                    var coefficients1 = secondary as IntArray
                    val size1 = coefficients1.size
                    var coefficients = other.secondary as IntArray
                    val size2 = coefficients.size
                    if (size1 <= size2)  {
                        coefficients1 = other.secondary as IntArray
                        coefficients = secondary as IntArray
                    }

                    val smallerCoefficients = coefficients
                    val sumDiff = IntArray(coefficients1.size)
                    val lengthDiff = coefficients1.size - coefficients.size
                    java.lang.System.arraycopy(coefficients1, 0, sumDiff, 0, lengthDiff)
                    var i = lengthDiff

                    while (i < coefficients1.size) {
                        sumDiff[i] = primary2.add(smallerCoefficients[i - lengthDiff], coefficients1[i])
                        ++i
                    }

                    MultiRoleAdapter(primary2, sumDiff)
                }
            }
        }
    }

    /**
     * Zero gives the constant term and 1 gives the field sum of all coefficients. Any other point
     * uses Horner's rule from the highest degree down: for [c2,c1,c0] the result is c2*a+c1, then
     * that times a plus c0, all computed with field operations.
     */
    fun evaluate(a: Int): Int {
        if (a == 0) {
            return coefficient(0)
        } else {
            val field = primary as GaloisField?
            val coefficients = secondary as IntArray?
            var result: Int
            if (a == 1) {
                result = 0
                val size = coefficients!!.size
                var i = 0

                while (i < size) {
                    result = field!!.add(result, coefficients[i])
                    ++i
                }
            } else {
                result = coefficients!![0]
                val size = coefficients.size

                for (i in 1..<size) {
                    result = field!!.add(field.multiply(a, result), coefficients[i])
                }
            }
            return result
        }
    }

    /**
     * Degree 0 is the last array element. For [1,2,3], coefficient(2) is 1 and coefficient(0) is
     * 3. A degree above degree() indexes out of range.
     */
    fun coefficient(degree: Int): Int {
        val coefficients = secondary as IntArray?
        return coefficients!![coefficients.size - 1 - degree]
    }

    fun degree(): Int {
        return (secondary as IntArray).size - 1
    }

    /**
     * Correct only for normalized arrays, where a leading 0 appears only in the single-element
     * zero polynomial.
     */
    fun isZero(): Boolean {
        val coefficients = secondary as IntArray?
        return coefficients!![0] == 0
    }

    fun scale(scalar: Int): MultiRoleAdapter {
        val field = primary as GaloisField

        // Scaling by 0 returns the field's zero, scaling by 1 returns this same instance, and any
        // other scalar multiplies each coefficient in the field.
        return if (scalar == 0)
            field.zero
        else
            if (scalar == 1)
                this
            else {
                val coefficients = secondary as IntArray?
                val size = coefficients!!.size
                val product = IntArray(size)

                for (i in 0..<size) {
                    product[i] = field.multiply(coefficients[i], scalar)
                }

                MultiRoleAdapter(field, product)
            }
    }

    override fun onResponse(
        call: Call<Any?>,
        response: Response<Any?>
    ) {
        @Suppress("UNCHECKED_CAST")
        val primary2 = primary as Function1<Response<Any?>, Any?>
        primary2.invoke(response)
    }

    /**
     * The product is a convolution with length aLength + bLength - 1, where product[i+j] collects
     * a[i]*b[j]. For example, [1,2] times [1,3] gives [mul(1,1), add(mul(1,3), mul(2,1)),
     * mul(2,3)]. A zero operand short-circuits to the field's zero.
     */
    fun multiply(other: MultiRoleAdapter): MultiRoleAdapter {
        val otherField = other.primary as GaloisField?
        val primary2 = primary as GaloisField

        if (primary2 != otherField) {
            throw java.lang.IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
        } else
            return if (!isZero() && !other.isZero()) {
                val aCoefficients = secondary as IntArray?
                val aLength = aCoefficients!!.size
                val bCoefficients = other.secondary as IntArray?
                val bLength = bCoefficients!!.size
                val product = IntArray(aLength + bLength - 1)
                for (i in 0 until aLength) {
                    val aCoeff = aCoefficients[i]

                    for (j in 0 until bLength) {
                        product[i + j] = primary2.add(
                            product[i + j], primary2.multiply(
                                aCoeff,
                                bCoefficients[j]
                            )
                        )
                    }
                }
                MultiRoleAdapter(primary2, product)
            } else {
                primary2.zero
            }
    }

    /**
     * Negates each of the other polynomial's coefficients and then adds. For example, 5 becomes
     * 924 and 0 stays 0, because (929 - 0) % 929 is 0. Subtracting zero returns this.
     */
    fun subtract(other: MultiRoleAdapter): MultiRoleAdapter {
        val otherField = other.primary as GaloisField?
        val primary2 = primary as GaloisField

        if (primary2 != otherField) {
            throw java.lang.IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
        } else if (other.isZero()) {
            return this
        } else {
            val coefficients = other.secondary as IntArray?
            val size = coefficients!!.size
            val negative = IntArray(size)

            for (i in 0..<size) {
                // additive inverse modulo 929
                negative[i] = (929 - coefficients[i]) % 929
            }

            return addPoly(
                MultiRoleAdapter(other.primary as GaloisField, negative)
            )
        }
    }

    override fun onAdClicked(p0: TPAdInfo?) {
        (secondary as AdController).onClick()
    }

    override fun onAdClosed(p0: TPAdInfo?) {
        (secondary as AdController).onClose(0)
    }

    /**
     * A null error reports code 0 with a null message.
     */
    override fun onAdFailed(p0: TPAdError?) {
        val errorCode = if (p0 != null) p0.errorCode else 0
        val s = if (p0 != null) p0.errorMsg else null
        (secondary as AdController).onError(errorCode, s)
    }

    /**
     * The order matters: the controller is reset, the loader is marked as shown, and the
     * controller is prepared, all before the value is built from the stored price. Only then are
     * the bid and the bundle reported.
     */
    override fun onAdImpression(p0: TPAdInfo?) {
        val secondary2 = secondary as AdController
        secondary2.reset()
        (secondary2.loader as AdLoader2).markShown()
        secondary2.prepare()
        val info = AdSdkState.toAdValue(secondary2.price, p0)
        (secondary2.bidStats as BidStatsTracker).reportTpBid(info.price, p0)
        secondary2.handleBundle(info)
    }

    /**
     * Rejects a second load for the ad id in primary if the registry's request set already lists
     * it. Otherwise the controller's key is added to that set before the price is read.
     */
    override fun onAdLoaded(p0: TPAdInfo?) {
        val run = AdConfig3.getRunnable(22)
        if (run is AdRequestSet) {
            if (run.ids.contains(primary as String)) {
                (secondary as AdController).onError(-10009, "ERROR_LOAD_TWICE_ERROR")
                return
            }
        }

        val controller = secondary as AdController
        val run2 = AdConfig3.getRunnable(22)
        if (run2 is AdRequestSet) {
            run2.ids.add(controller.key)
        }

        // If reading or applying the price throws, the stack trace is printed and the price falls
        // back to 0.0. A null info also gives 0.0.
        val price = if (p0 != null) {
            val result = runCatching {
                val loadedPrice = AdSdkState.getPrice(p0)
                controller.price = loadedPrice
                controller.applyPrice(loadedPrice)
                loadedPrice
            }
            result.exceptionOrNull()?.printStackTrace()
            result.getOrDefault(0.0)
        } else {
            0.0
        }

        (controller.bidStats as BidStatsTracker).reportTpPrice(
            controller.networkId,
            p0,
            price
        )
        val errorRateMonitor = controller.errorRateMonitor
        val placementKey = controller.placementKey
        val action = ActionRunner(controller, 11)
        (controller.loader as AdLoader2).loadAd(
            primary as String?,
            errorRateMonitor,
            p0,
            placementKey,
            price,
            controller,
            action
        )
    }

    override fun onAdReward(p0: TPAdInfo?) {
        ((secondary as AdController).listener as RewardCallback).onReward(1)
    }

    override fun onAdVideoEnd(p0: TPAdInfo?) {}

    override fun onAdVideoError(p0: TPAdInfo?, p1: TPAdError?) {
        // The controller is reset before the video error is forwarded. A null error gives code 0
        // and a null message.
        val secondary2 = secondary as AdController
        secondary2.reset()
        val errorCode = if (p1 != null) p1.errorCode else 0
        val errorMsg =
            if (p1 != null) p1.errorMsg else null
        secondary2.onVideoError(errorCode, errorMsg)
    }

    override fun onAdVideoStart(p0: TPAdInfo?) {}

    override fun onFailure(throwable: Throwable?) {}

    /**
     * The finished task leaves the pending set first. Codes 1 and 4 go straight to the close
     * check. Code 5, or code 6 with at least one pending reopen, logs and then checks. Any other
     * code returns.
     */
    override fun onSuccess(value: Any?) {
        val secondary2 = secondary as CameraController
        secondary2.pendingTasks.remove(primary as CameraTask)
        val code = InstallStatus.codeOf(secondary2.cameraState)
        if (code != 1 && code != 4) {
            if (code != 5 && (code != 6 || secondary2.pendingReopens == 0)) {
                return
            }
            secondary2.log("Camera reopen required. Checking if the current camera can be closed safely.")
        }
        // The camera is closed and cleared only once no tasks are pending, so a task still in
        // flight keeps it open.
        if (secondary2.pendingTasks.isEmpty()) {
            val camera = secondary2.camera
            if (camera != null) {
                secondary2.log("closing camera")
                camera.close()
                secondary2.camera = null
            }
        }
    }

    override fun responseType(): Type {
        return primary as Type
    }

    /**
     * Kind 10 prints both slots separated by a comma, and kind 14 prints the polynomial. For
     * example, [1,2,3] becomes "x^2 + 2x + 3": a coefficient of 1 is printed only for the constant
     * term, and zero terms are skipped. Any other kind uses the default Object text.
     */
    override fun toString(): String {
        when (kind) {
            10 -> {
                val primary2 = primary as String?
                val secondary2 = secondary as String?
                return "$primary2, $secondary2"
            }

            14 -> {
                val result = StringBuilder(degree() * 8)
                var degree = degree()

                while (degree >= 0) {
                    var coefficient = coefficient(degree)
                    if (coefficient != 0) {
                        if (coefficient < 0) {
                            result.append(" - ")
                            coefficient = -coefficient
                        } else if (result.length > 0) {
                            result.append(" + ")
                        }

                        if (degree == 0 || coefficient != 1) {
                            result.append(coefficient)
                        }

                        if (degree != 0) {
                            if (degree == 1) {
                                result.append('x')
                            } else {
                                result.append("x^")
                                result.append(degree)
                            }
                        }
                    }

                    --degree
                }

                return result.toString()
            }

            else -> {
               return super.toString()
            }
        }
    }

    companion object {
        // Drops leading zero coefficients; an all-zero input becomes the single coefficient 0.
        private fun normalize(coefficients: IntArray): IntArray {
            // Empty input throws. For example, [0,0,3,4] becomes [3,4] and [0,0] becomes [0].
            // Input that is already normalized returns the caller's own array, not a copy.
            if (coefficients.size == 0) {
                throw java.lang.IllegalArgumentException()
            } else {
                val coefficientsLength = coefficients.size
                if (coefficientsLength > 1 && coefficients[0] == 0) {
                    var firstNonZero = 1

                    while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
                        ++firstNonZero
                    }

                    if (firstNonZero == coefficientsLength) {
                        return intArrayOf(0)
                    } else {
                        val normalized = IntArray(coefficientsLength - firstNonZero)
                        java.lang.System.arraycopy(
                            coefficients, firstNonZero, normalized, 0,
                            normalized.size
                        )
                        return normalized
                    }
                } else {
                    return coefficients
                }
            }
        }
    }
}
