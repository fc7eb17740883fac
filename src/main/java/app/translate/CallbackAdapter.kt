/*
 * Implements many unrelated callback and factory interfaces in one class whose behaviour depends
 * on the role it was built for: a numeric kind plus a single target object that each method casts
 * to the type it expects. Constructors fill target with what a role needs, such as audio
 * attributes, a big-endian byte buffer, a work-token map, preview camera options or a Reed-Solomon
 * corrector. Most methods forward straight to target. The largest path is QR decoding:
 * decodeWithRetry builds a bit-matrix reader and calls decodeBitMatrix, which unmasks the grid,
 * reads and deinterleaves codewords, corrects each block with the target corrector and parses
 * segments; if that fails, it retries once on the transposed matrix. Calling a method on an
 * instance built for another role fails at the cast.
 */
package app.translate

import adclick.ClickHandler
import android.app.Activity
import android.content.ContentResolver
import android.content.res.AssetManager
import android.graphics.Typeface
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import audio.AudioAttributesApi32
import audio.AudioSettings
import audiocompat.AudioAttributesApi29
import ads.mediation.BidInfo
import bitdata.BitGrid
import bitdata.CharsetEci
import bitdata.DecodeResult
import cameraconfig.CaptureKind
import cameraconfig.ConfigBuilder
import cameraconfig.MutableOptions
import cameraconfig.OptionsSnapshot
import cameraconfig.OutputConfig
import cameraconfig.PreviewUseConfig
import cameraconfig.UseConfig
import cameraconfig.WritableConfig
import cameratarget.TargetOptions
import camerause.PreviewUseCase
import com.bytedance.sdk.openadsdk.api.PAGClientBidding
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzmk
import com.google.android.gms.tasks.OnFailureListener
import com.google.mlkit.vision.documentscanner.internal.GmsDocumentScanningDelegateActivity
import com.hjq.permissions.OnPermissionCallback
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.weather.WeatherActivity
import com.tp.adx.open.TPInnerAdListener
import com.tp.adx.sdk.InnerSplashMgr
import com.tp.adx.sdk.common.InnerTaskManager
import com.tp.adx.sdk.event.InnerSendEventMessage
import com.tp.adx.sdk.ui.n_2
import com.tp.adx.sdk.util.InnerLog
import com.tp.vast.VastManager
import com.tp.vast.VastVideoConfig
import ui.binding.DataSource
import device.DeviceInfo
import app.common.ConfirmDialog
import enums.IntEnums
import errorcorrection.ErrorCorrector
import app.fonts.FontCallback
import futures.BindingFactory
import futures.PendingResult
import futures.ResultSource
import galois.GaloisField
import galois.ReedSolomonException
import insets.InsetsListener
import insets.WindowInsetsState
import lazyvalue.LazyValue
import loaders.AssetFetcherFactory
import loaders.AssetResourceLoader
import loaders.LoaderFactory
import loaders.LocalUriResourceLoader
import loaders.MultiLoaderFactory
import loaders.ResourceLoader
import loaders.UriFetcherFactory
import ads.mediation.BaseAdAdapter as AdEventRelay
import mediation.BiddingListener
import ads.mediation.LossReason
import messaging.MessageCallback
import messaging.MessageSource
import networks.NetworkNames
import notifications.NotificationController
import notifications.NotificationToggle
import qrcode.DataBlock
import qrcode.DataMasks
import qrcode.EcBlock
import qrcode.MirrorInfo
import qrcode.QrMode
import qrcode.SegmentDecoder
import qrparse.BitMatrixReader
import requestcontext.RequestContext
import requestparams.RequestConfig
import requestparams.RequestHeaders
import requests.RequestHandler
import requests.RequestQueue
import scanerrors.ScanChecksumException
import scanerrors.ScanFormatException
import scanner.BitReader
import scanner.ScanSession
import sheet.InsetsCallback
import sheet.SheetDialog
import textlayout.TextLayoutHelper
import typeinfo.TypeProvider
import vasttracking.VastTracker
import workmodel.CallbackHolder
import androidx.work.impl.model.WorkGenerationalId as WorkId
import androidx.work.impl.StartStopToken as WorkToken
import java.io.UnsupportedEncodingException
import java.lang.reflect.Type
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.EnumMap
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import com.bumptech.glide.load.data.DataFetcher

/**
 * One instance serves one role, and nothing checks that the method called matches that role, so
 * the kind and the real type of target must agree with what the caller uses.
 */
class CallbackAdapter : MessageCallback,
    ConfigBuilder,
    OnPermissionCallback,
    BindingFactory,
    LoaderFactory,
    AssetFetcherFactory,
    UriFetcherFactory,
    InsetsListener,
    FontCallback,
    OnFailureListener,
    TypeProvider,
    NotificationToggle,
    com.facebook.C_2,
    com.tp.adx.sdk.ui.e_2,
    BiddingListener,
    PAGAppOpenAdInteractionListener {

    /**
     * Role selector read by a(String), invokeCallback and build; the single-argument constructor
     * rewrites unknown kinds to 1.
     */
    @JvmField
    var kind: Int

    /**
     * The one object every role works on; methods cast it on each call, so a mismatched type
     * throws ClassCastException there rather than at construction.
     */
    @JvmField
    val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /** As the device-id listener: no id could be had; the reason is logged. */
    fun onMessage(message: String?) {
        com.tp.adx.sdk.util.InnerLog.i("tradplus", "oaid errMsg = $message")
    }

    /**
     * Kind 22: target becomes an AudioAttributes for media playback, with unknown content type and
     * no flags.
     */
    constructor(settings: AudioSettings) {
        kind = 22
        val builder = AudioAttributes.Builder()

        val attributesBuilder = builder
            .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
            .setFlags(0)
            .setUsage(AudioAttributes.USAGE_MEDIA)

        val sdkInt = Build.VERSION.SDK_INT

        // The capture-policy and spatialization setters are reached only on SDK 29 and 32 or
        // later, the levels where the builder has them.
        if (sdkInt >= 29) {
            AudioAttributesApi29.setAllowedCapturePolicy(attributesBuilder)
        }

        if (sdkInt >= 32) {
            AudioAttributesApi32.setSpatializationBehavior(attributesBuilder)
            AudioAttributesApi32.setContentSpatialized(attributesBuilder)
        }

        target = attributesBuilder.build()
    }

    /**
     * Kind 5: target is a LazyValue whose callback holds the source.
     */
    constructor(source: DataSource?) {
        kind = 5
        val callback = SourceCallback(source, 13)
        target = LazyValue(1, callback)
    }

    constructor(uuid: UUID?, value: Int, bytes: ByteArray?, uuids: Array<UUID>?) {
        kind = 19
        target = uuid
    }

    /**
     * Kind 11: target reads the array as big-endian, with readable bytes capped at limit, which
     * readShort relies on; a limit above bytes.size makes ByteBuffer.limit throw
     * IllegalArgumentException.
     */
    constructor(bytes: ByteArray, limit: Int) {
        kind = 11
        target = ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN).limit(limit) as ByteBuffer
    }

    /**
     * Kinds 2, 7, 12, 15 and 21 get a fresh helper object. The kind 2 corrector is what
     * decodeBitMatrix casts target to, and the kind 15 LinkedHashMap is the work-token map used by
     * the work-spec methods.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            2 -> target = ErrorCorrector(GaloisField.QR_CODE_FIELD_256, 6)
            7 -> target = HashMap<Any?, Any?>()
            12 -> target = AtomicBoolean(false)
            15 -> target = LinkedHashMap<Any?, Any?>()
            21 -> target = RequestQueue()
            else -> {
                // Every other kind becomes a preview options holder of kind 1.
                val options = MutableOptions.create()
                this.kind = 1
                target = options
                configurePreviewOptions(options)
            }
        }
    }

    /**
     * Kind 1 around caller-supplied options, which configurePreviewOptions changes in place.
     */
    constructor(options: MutableOptions) {
        kind = 1
        target = options
        configurePreviewOptions(options)
    }

    /**
     * Turns the options into a preview configuration: a preset target class other than
     * PreviewUseCase is rejected, capture type and target class are forced, and name and output
     * mode get defaults only when missing. retrieve signals an absent option with
     * IllegalArgumentException, so each read is wrapped and the local default stands.
     */
    private fun configurePreviewOptions(options: MutableOptions) {
        val targetClassOption = TargetOptions.TARGET_CLASS_OPTION
        var targetName: Any? = null
        var configuredClass: Any? = null
        try {
            configuredClass = options.retrieve(targetClassOption)
        } catch (e: IllegalArgumentException) {
            // The option is not set.
        }
        val targetClass = configuredClass as Class<*>?
        if (targetClass != null && targetClass != PreviewUseCase::class.java) {
            throw IllegalArgumentException("Invalid target class configuration for $this: $targetClass")
        }
        options.insert(UseConfig.CAPTURE_TYPE_OPTION, CaptureKind.PREVIEW)
        options.insert(TargetOptions.TARGET_CLASS_OPTION, PreviewUseCase::class.java)
        try {
            targetName = options.retrieve(TargetOptions.TARGET_NAME_OPTION)
        } catch (e: IllegalArgumentException) {
            // The option is not set.
        }
        if (targetName == null) {
            // The random suffix keeps each generated name distinct: PreviewUseCase's canonical
            // name, a dash, then a UUID string.
            val name = PreviewUseCase::class.java.canonicalName + "-" + UUID.randomUUID()
            options.insert(TargetOptions.TARGET_NAME_OPTION, name)
        }
        var mode: Any? = -1
        try {
            mode = options.retrieve(OutputConfig.OUTPUT_MODE_OPTION)
        } catch (e: IllegalArgumentException) {
            // The option is not set.
        }
        // -1 means the read above found no mode; only then is 2 written, so a mode the caller set
        // survives.
        if ((mode as Int) == -1) {
            options.insert(OutputConfig.OUTPUT_MODE_OPTION, 2)
        }
    }

    override fun a() {
    }

    override fun b() {
    }

    override fun c() {
    }

    /**
     * Removes the target's posted callback from the task manager's thread handler, so it does not
     * run if it has not run yet.
     */
    override fun d() {
        val view = target as n_2
        InnerTaskManager.getInstance().threadHandler.removeCallbacks(view.p)
    }

    /**
     * Kind 18 only logs the message. Every other kind treats the call as a click on the target
     * splash view and, if that view has a listener, runs the click sequence through the owning
     * splash manager.
     */
    override fun a(s: String?) {
        when (kind) {

            18 -> {
                InnerLog.i("tradplus", "oaid errMsg = $s")
            }

            else -> {
                val view = target as n_2
                val listener = view.k

                if (listener != null) {

                    // Order of the sequence: click-start event, onAdClicked, closing of any
                    // attached closing view, VAST click tracking, the click hand-off with the
                    // media URL, and finally the click-end event with 1.
                    val startMessage: InnerSendEventMessage? =
                        listener.`this$0`.n

                    if (startMessage != null) {
                        startMessage.sendClickAdStart()
                    }

                    val adListener: TPInnerAdListener? =
                        listener.`this$0`.e

                    if (adListener != null) {
                        adListener.onAdClicked()
                    }

                    val closingView: n_2? =
                        listener.`this$0`.l

                    // When a closing view is attached to the same manager, its close event (0, 0)
                    // and onAdClosed fire before the click is handed off; a null link anywhere in
                    // the chain just skips that step.
                    if (closingView != null) {

                        val closingListener =
                            closingView.k

                        if (closingListener != null) {

                            val closeMessage: InnerSendEventMessage? =
                                closingListener.`this$0`.n

                            if (closeMessage != null) {
                                closeMessage.sendCloseAd(
                                    0f,
                                    0f
                                )
                            }

                            val closeAdListener: TPInnerAdListener? =
                                closingListener.`this$0`.e

                            if (closeAdListener != null) {
                                closeAdListener.onAdClosed()
                            }
                        }
                    }

                    VastTracker.getInstance()

                    val config: VastVideoConfig? =
                        listener.`this$0`.d()

                    VastTracker.recordClick(config)

                    val splashMgr: InnerSplashMgr = listener.`this$0`

                    ClickHandler.handleClick(
                        splashMgr.o,
                        splashMgr.n,
                        VastManager.getVastNetworkMediaUrl(
                            splashMgr.d()
                        )
                    )

                    val endMessage: InnerSendEventMessage? =
                        listener.`this$0`.n

                    if (endMessage != null) {
                        endMessage.sendClickAdEnd(1)
                    }
                }
            }
        }
    }

    override fun createAssetFetcher(assets: AssetManager?, s: String?): DataFetcher<*> =
        com.bumptech.glide.load.data.j(assets, s, 1)

    /**
     * Here target is a CallbackHolder whose own target must be the DeviceInfo; both oaid fields
     * are written together after logging.
     */
    fun applyOaid(isOaidTrackLimited: Boolean, oaid: String?) {

        InnerLog.i(
            "tradplus",
            "oaid = $oaid isOaidTrackLimited = $isOaidTrackLimited"
        )

        val holder = target as CallbackHolder
        val info = holder.target as DeviceInfo

        info.oaid = oaid
        info.oaidTrackLimited = isOaidTrackLimited
    }

    fun createRequestHandler(
        context: RequestContext?,
        config: RequestConfig?,
        headers: RequestHeaders?
    ): RequestHandler = RequestHandler(
        context,
        config,
        headers
    )

    /**
     * Appends one query pair to the target ArrayList. Only the value is URL-encoded as UTF-8, so
     * a("q", "a b&c") adds q=a+b%26c while the key goes in as is. Locale.US keeps the format
     * independent of the device locale.
     */
    @Throws(UnsupportedEncodingException::class)
    override fun a(key: String, value: String) {

        val kv = String.format(
            Locale.US,
            "%s=%s",
            key,
            URLEncoder.encode(value, "UTF-8")
        )

        (target as ArrayList<String>).add(kv)
    }

    /**
     * Layout is recalculated, with false, only when applyTypeface returns true.
     */
    override fun onFontLoaded(typeface: Typeface?) {

        val helper = (target as TextLayoutHelper)

        if (helper.applyTypeface(typeface)) {
            helper.recalculate(false)
        }
    }

    /** The pending work tokens by work id, for the adapter that keeps them. */
    val workSpecs: Any?
        get() = target

    /**
     * Returns the removed token, or null when the id was not in the map.
     */
    fun removeWorkSpec(key: WorkId): WorkToken? {

        val target = target as LinkedHashMap<WorkId, WorkToken>

        return target.remove(key)
    }

    /**
     * Matches are first gathered into a separate map and removed afterwards, because removing from
     * pending while iterating over it would throw ConcurrentModificationException. The returned
     * list keeps the map's insertion order; an id with no entries yields an empty list.
     */
    fun removeWorkSpecsById(id: String): List<WorkToken> {

        val pending = target as LinkedHashMap<WorkId, WorkToken>
        val removed = LinkedHashMap<WorkId, WorkToken>()

        for ((key, value) in pending) {

            if (key.workSpecId == id) {

                removed[key] = value
            }
        }

        for (key in removed.keys) {

            pending.remove(key)
        }

        return removed.values.toList()
    }

    /**
     * Returns the existing token for the id, or creates and stores one, so repeated calls for the
     * same id get the same token.
     */
    fun getOrCreateWorkSpec(id: WorkId): WorkToken {

        val pending = target as LinkedHashMap<WorkId, WorkToken>

        var workSpec: WorkToken? = pending[id]

        if (workSpec == null) {

            workSpec = WorkToken(id)

            pending[id] = workSpec
        }

        return workSpec
    }

    /**
     * Click, dismiss and show are relayed to the target adapter; dismissal is reported as
     * notifyClosed(0).
     */
    override fun onAdClicked() {
        (target as AdEventRelay).notifyClicked()
    }

    override fun onAdDismissed() {
        (target as AdEventRelay).notifyClosed(0)
    }

    override fun onAdShowed() {
        (target as AdEventRelay).notifyShown()
    }

    /**
     * The interface default runs first. The explanation dialog appears only when the denial is
     * flagged do-not-ask-again. Its text names the camera permission, its buttons use the cancel
     * and ok strings, and clicks go to SimpleCallback(7).
     */
    override fun onDenied(
        permissions: MutableList<String>,
        doNotAskAgain: Boolean
    ) {

        super<OnPermissionCallback>.onDenied(permissions, doNotAskAgain)

        if (doNotAskAgain) {

            val dialog = ConfirmDialog()

            val activity = target as WeatherActivity

            dialog.setContent(
                activity.getString(R.string.runtime_permission_content),
                activity.getString(
                    R.string.deny_permission_content,
                    activity.getString(R.string.permission_camera)
                )
            )

            dialog.setButtons(
                activity.getString(R.string.deny_permission_cancel),
                activity.getString(R.string.deny_permission_ok)
            )

            dialog.clickListener = SimpleCallback(7)

            dialog.show(
                activity.supportFragmentManager
            )
        }
    }

    /**
     * A failed scan closes the delegate activity. The error is logged only when that tag allows
     * ERROR, RESULT_CANCELED is set before finish so the caller receives it, and the target is
     * told CANCELLED with 0.
     */
    override fun onFailure(exception: Exception) {

        val activity = target as GmsDocumentScanningDelegateActivity

        if (Log.isLoggable("GmsDocScanDelAct", Log.ERROR)) {
            Log.e("GmsDocScanDelAct", "Failed to handle scanning result", exception)
        }

        activity.setResult(Activity.RESULT_CANCELED)

        activity.p(
            zzmk.CANCELLED,
            0
        )

        activity.finish()
    }

    /**
     * Granting needs no action in this role.
     */
    override fun onGranted(
        permissions: MutableList<String>,
        all: Boolean
    ) {
    }

    override fun createUriFetcher(uri: Uri?): DataFetcher<*> =
        com.bumptech.glide.load.data.a_2(
            target as ContentResolver,
            uri,
            0
        )

    override fun getDataType(): Type {
        return target as Type
    }

    override fun getOptions(): WritableConfig {
        return target as MutableOptions
    }

    override fun enableNotifications() {
        (target as NotificationController).setEnabled(true)
    }

    override fun invokeCallback(handler: MessageSource, message: Int, data: Any?) {
        when (kind) {
            0, 28 -> {
                (target as CallbackInvoker).invoke(handler, message, data)
            }

            else -> {
                (target as CallbackInvoker).invoke(handler, message, data)
            }
        }
    }

    /**
     * Maps the loss reason to the code string passed to the rewarded ad: BID_WIN_NOT_SHOW gives
     * "2", INTERNAL or TIMEOUT give "1", and anything else, null included, gives "102".
     */
    override fun notifyLoss(
        winner: BidInfo?,
        loser: BidInfo?,
        reason: LossReason?
    ) {

        val reasonCode = when {

            reason == LossReason.BID_WIN_NOT_SHOW -> {
                "2"
            }

            reason == LossReason.INTERNAL ||
                    reason == LossReason.TIMEOUT -> {

                "1"
            }

            else -> {
                "102"
            }
        }

        val ad: PAGClientBidding = target as PAGRewardedAd

        // With a loser, its price and a network name are reported: network ids 4 and 11 use fixed
        // names, and other ids use NetworkNames.nameOf. Without a loser, price 0.0 and an empty
        // name are sent.
        if (loser != null) {

            val price: Double? = loser.price

            val sdkSource = loser.networkId

            val winnerSource = NetworkNames.nameOf(sdkSource)

            val finalSource = when (sdkSource) {

                4 -> {
                    "admob"
                }

                11 -> {
                    "fan"
                }

                else -> {
                    winnerSource
                }
            }

            ad.loss(price, reasonCode, finalSource)

        } else {

            ad.loss(0.0, reasonCode, "")
        }
    }

    override fun notifyWin(winner: BidInfo?) {
        (target as PAGRewardedAd).win(0.0)
    }

    /**
     * The running check and the send both happen under the session lock, so another thread holding
     * that lock cannot change running between them; when the session is not running, nothing is
     * sent.
     */
    fun sendHandlerMessage() {
        synchronized((target as ScanSession).lock) {
            val session = target as ScanSession
            if (session.running) session.handler.obtainMessage(2131364514).sendToTarget()
        }
    }

    /**
     * Reads a big-endian short at an absolute index and returns -1 when fewer than two bytes lie
     * between offset and remaining(). Example: with limit 10, position 0 and offset 8, bytes 8 and
     * 9 are read, so 0x01 0x02 gives 258; offset 9 gives -1.
     */
    fun readShort(offset: Int): Short {

        val buffer = target as ByteBuffer

        return if (buffer.remaining() - offset >= 2) {

            buffer.getShort(offset)

        } else {
            (-1).toShort()
        }
    }

    /**
     * Tries a normal decode first and keeps its failure. On failure, the same reader is reset,
     * flagged as mirrored and read again on the transposed matrix. If the retry also fails, the
     * first attempt's exception is rethrown, preferring the format one, so callers see the
     * original error rather than the mirrored one.
     */
    fun decodeWithRetry(
        bitMatrix: BitGrid?,
        hints: EnumMap<*, *>?
    ): DecodeResult {
        val parser = BitMatrixReader(bitMatrix)
        var formatException: ScanFormatException? = null
        var checksumException: ScanChecksumException? = null
        try {
            return decodeBitMatrix(parser, hints)
        } catch (e: ScanFormatException) {
            formatException = e
        } catch (e: ScanChecksumException) {
            checksumException = e
        }
        // Retry with the symbol read as its mirror image.
        try {
            // The parsed version and format are cleared and mirror is set before both are read
            // again.
            parser.remask()
            parser.parsedVersion = null
            parser.parsedFormat = null
            parser.mirror = true
            parser.readVersion()
            parser.readFormat()
            // Transposes the matrix in place. For each pair above the diagonal whose bits differ,
            // both bits are flipped, which swaps them; equal pairs already match. For example,
            // (0,1)=1 and (1,0)=0 become 0 and 1.
            var x = 0
            while (true) {
                val matrix = parser.bitMatrix as BitGrid
                if (x >= matrix.width) {
                    break
                }
                val next = x + 1
                var y = next
                while (y < matrix.height) {
                    if (matrix.get(x, y) != matrix.get(y, x)) {
                        matrix.flip(y, x)
                        matrix.flip(x, y)
                    }
                    y++
                }
                x = next
            }
            val result = decodeBitMatrix(parser, hints)
            // Marks the result as coming from the mirrored read.
            result.extra = MirrorInfo()
            return result
        } catch (e: ScanFormatException) {
            if (formatException != null) {
                throw formatException
            }
            throw checksumException!!
        } catch (e: ScanChecksumException) {
            if (formatException != null) {
                throw formatException
            }
            throw checksumException!!
        }
    }

    /**
     * Decodes one QR symbol from the reader: removes the data mask, reads codewords in zigzag
     * order while skipping function patterns, splits them into interleaved blocks, corrects each
     * block with the target ErrorCorrector and parses the data segments into text. Format problems
     * surface as ScanFormatException and uncorrectable blocks as ScanChecksumException.
     */
    fun decodeBitMatrix(
        parser: BitMatrixReader,
        hints: EnumMap<*, *>?
    ): DecodeResult {
        val version = parser.readVersion()
        val ecLevel = parser.readFormat().errorCorrectionLevel
        val formatInfo = parser.readFormat()
        val readVersion = parser.readVersion()
        // The format's data-mask index selects the mask; the version and format reads above happen
        // before the matrix is unmasked below.
        val dataMask = IntEnums.values(8)[formatInfo.dataMask]
        val bitMatrix = parser.bitMatrix as BitGrid
        val dimension = bitMatrix.height
        // Undo the data mask over the whole symbol.
        for (row in 0 until dimension) {
            for (column in 0 until dimension) {
                if (DataMasks.isMasked(dataMask, row, column)) {
                    bitMatrix.flip(column, row)
                }
            }
        }

        // Mark the function patterns that hold no data.
        val versionOffset = readVersion.versionNumber * 4
        // Side length for this version is 4 per version plus 17, so version 7 gives 45.
        val size = versionOffset + 17
        val functionPattern = BitGrid(size, size)
        // The top-left finder with its separator and format bits covers 9x9; the top-right and
        // bottom-left finders start 8 modules from the far edge, so finderOffset is 37 for version
        // 7.
        functionPattern.setRegion(0, 0, 9, 9)
        val finderOffset = versionOffset + 9
        functionPattern.setRegion(finderOffset, 0, 8, 9)
        functionPattern.setRegion(0, finderOffset, 9, 8)
        val centers = readVersion.alignmentCenters
        val centerCount = centers.size
        // Each alignment pattern is 5x5 around a pair of centers, so it starts 2 modules before
        // each center.
        for (x in 0 until centerCount) {
            val top = centers[x] - 2
            for (y in 0 until centerCount) {
                // Alignment patterns overlapping the finder patterns are skipped.
                if ((x != 0 || y != 0 && y != centerCount - 1) && (x != centerCount - 1 || y != 0)) {
                    functionPattern.setRegion(centers[y] - 2, top, 5, 5)
                }
            }
        }
        // Timing row and column 6 run between the finders, from module 9 for size minus 17
        // modules.
        functionPattern.setRegion(6, 9, 1, versionOffset)
        functionPattern.setRegion(9, 6, versionOffset, 1)
        // Versions 7 and up carry two 3x6 version-information areas starting 11 modules from the
        // far edge, which is 34 for version 7.
        if (readVersion.versionNumber > 6) {
            val infoOffset = versionOffset + 6
            functionPattern.setRegion(infoOffset, 0, 3, 6)
            functionPattern.setRegion(0, infoOffset, 6, 3)
        }

        val totalCodewords = readVersion.totalCodewords
        val rawCodewords = ByteArray(totalCodewords)
        var column = dimension - 1
        val lastRow = column
        var readingUp = true
        var rawOffset = 0
        var bitsRead = 0
        var currentByte = 0
        // Codewords are read in two-column strips, alternating upward and downward.
        while (column > 0) {
            if (column == 6) {
                column--
            }
            for (step in 0 until dimension) {
                val row = if (readingUp) lastRow - step else step
                for (offset in 0 until 2) {
                    val x = column - offset
                    if (!functionPattern.get(x, row)) {
                        bitsRead++
                        currentByte = currentByte shl 1
                        if (bitMatrix.get(x, row)) {
                            currentByte = currentByte or 1
                        }
                        if (bitsRead == 8) {
                            rawCodewords[rawOffset] = currentByte.toByte()
                            rawOffset++
                            bitsRead = 0
                            currentByte = 0
                        }
                    }
                }
            }
            readingUp = !readingUp
            column -= 2
        }
        // The unmasked data modules must yield exactly the version's codeword count; any other
        // count means the grid did not match the version.
        if (rawOffset != totalCodewords) {
            throw ScanFormatException.getFormatInstance()
        }
        if (totalCodewords != version.totalCodewords) {
            throw IllegalArgumentException()
        }

        // Split the interleaved codewords into their data blocks.
        val ecBlocks = version.ecBlocksByLevel[IntEnums.ordinal(ecLevel)]
        val blockGroups = ecBlocks.blocks as Array<EcBlock>
        var totalBlocks = 0
        for (group in blockGroups) {
            totalBlocks += group.count
        }
        val blocks = arrayOfNulls<DataBlock>(totalBlocks)
        val groupCount = blockGroups.size
        var groupIndex = 0
        var blockCount = 0
        var ecCodewords = 0
        while (true) {
            ecCodewords = ecBlocks.ecCodewordsPerBlock
            if (groupIndex >= groupCount) {
                break
            }
            val group = blockGroups[groupIndex]
            var index = 0
            while (index < group.count) {
                val dataCodewords = group.dataCodewords
                val blockBytes = ByteArray(ecCodewords + dataCodewords)
                blocks[blockCount] = DataBlock(dataCodewords, blockBytes)
                index++
                blockCount++
            }
            groupIndex++
        }
        // Codewords are interleaved across blocks. Example: two blocks of 15 data and two of 16,
        // with 18 EC each, give shorterLength 33; the backward scan stops at block 1, so longer
        // blocks start at 2 and shorterDataCodewords is 15. The first 60 bytes fill positions 0 to
        // 14 round-robin, the next 2 fill position 15 of blocks 2 and 3, and the rest fill EC
        // positions 15 to 32 in short blocks and 16 to 33 in long ones.
        val shorterLength = blocks[0]!!.codewords.size
        var longerIndex = totalBlocks - 1
        while (longerIndex >= 0 && blocks[longerIndex]!!.codewords.size != shorterLength) {
            longerIndex--
        }
        val longerBlocksStart = longerIndex + 1
        val shorterDataCodewords = shorterLength - ecCodewords
        var codewordOffset = 0
        for (position in 0 until shorterDataCodewords) {
            var blockIndex = 0
            while (blockIndex < blockCount) {
                blocks[blockIndex]!!.codewords[position] = rawCodewords[codewordOffset]
                blockIndex++
                codewordOffset++
            }
        }
        var longerBlock = longerBlocksStart
        while (longerBlock < blockCount) {
            blocks[longerBlock]!!.codewords[shorterDataCodewords] = rawCodewords[codewordOffset]
            longerBlock++
            codewordOffset++
        }
        var fc1InEffect = false
        val maxLength = blocks[0]!!.codewords.size
        var position = shorterDataCodewords
        while (position < maxLength) {
            var blockIndex = 0
            while (blockIndex < blockCount) {
                val index = if (blockIndex < longerBlocksStart) position else position + 1
                blocks[blockIndex]!!.codewords[index] = rawCodewords[codewordOffset]
                blockIndex++
                codewordOffset++
            }
            position++
        }

        // Correct each block and join the data codewords.
        var totalBytes = 0
        // The result size is the sum of the data codewords, which is 15+15+16+16 = 62 in the
        // example above.
        for (blockIndex in 0 until totalBlocks) {
            totalBytes += blocks[blockIndex]!!.dataCodewordCount
        }
        val resultBytes = ByteArray(totalBytes)
        var errorsCorrected = 0
        var resultOffset = 0
        for (blockIndex in 0 until totalBlocks) {
            val block = blocks[blockIndex]!!
            val blockCodewords = block.codewords
            val dataCount = block.dataCodewordCount
            val length = blockCodewords.size
            // Bytes are widened to unsigned 0 to 255 for the corrector, which is given the EC
            // count; corrected data values are read back from codewordInts, and the count it
            // returns is added to errorsCorrected.
            val codewordInts = IntArray(length)
            for (index in 0 until length) {
                codewordInts[index] = blockCodewords[index].toInt() and 0xff
            }
            val corrected = try {
                (target as ErrorCorrector).decode(blockCodewords.size - dataCount, codewordInts)
            } catch (e: ReedSolomonException) {
                // An uncorrectable block becomes a checksum failure, which lets decodeWithRetry go
                // on to the mirrored read.
                throw ScanChecksumException.getChecksumInstance()
            }
            for (index in 0 until dataCount) {
                blockCodewords[index] = codewordInts[index].toByte()
            }
            errorsCorrected += corrected
            var index = 0
            while (index < dataCount) {
                resultBytes[resultOffset] = blockCodewords[index]
                index++
                resultOffset++
            }
        }

        val bits = BitReader(resultBytes)
        val text = StringBuilder(50)
        val byteSegments = ArrayList<ByteArray>(1)
        var fnc1First = false
        var fnc1Second = false
        var structuredAppendParity = -1
        var currentEci: CharsetEci? = null
        var structuredAppendSequence = -1
        val terminator = QrMode.TERMINATOR
        try {
            do {
                // Fewer than 4 remaining bits count as the terminator. An unassigned 4-bit mode
                // throws IllegalArgumentException, which the outer catch turns into
                // ScanFormatException.
                val mode = if (bits.available() >= 4) {
                    when (bits.readBits(4)) {
                        0 -> terminator
                        1 -> QrMode.NUMERIC
                        2 -> QrMode.ALPHANUMERIC
                        3 -> QrMode.STRUCTURED_APPEND
                        4 -> QrMode.BYTE
                        5 -> QrMode.FNC1_FIRST_POSITION
                        7 -> QrMode.ECI
                        8 -> QrMode.KANJI
                        9 -> QrMode.FNC1_SECOND_POSITION
                        13 -> QrMode.HANZI
                        else -> throw IllegalArgumentException()
                    }
                } else {
                    terminator
                }
                when (mode.ordinal) {
                    0 -> {
                    }

                    3 -> {
                        // Structured append needs 16 bits, read as a sequence byte and then a
                        // parity byte; both stay -1 when the symbol has none.
                        if (bits.available() < 16) {
                            throw ScanFormatException.getFormatInstance()
                        }
                        structuredAppendSequence = bits.readBits(8)
                        structuredAppendParity = bits.readBits(8)
                    }

                    5 -> {
                        val firstByte = bits.readBits(8)
                        val eciValue: Int
                        // The ECI designator's length follows its leading bits: 0 gives 7 bits, 10
                        // gives 14 bits with one more byte, and 110 gives 21 bits with two more
                        // bytes. For example, 0x81 followed by 0x23 is (1 shl 8) or 0x23 = 291.
                        // Any other prefix, or a value CharsetEci does not know, is a format
                        // error.
                        if ((firstByte and 0x80) == 0) {
                            eciValue = firstByte and 0x7f
                        } else if ((firstByte and 0xc0) == 0x80) {
                            eciValue = ((firstByte and 0x3f) shl 8) or bits.readBits(8)
                        } else {
                            if ((firstByte and 0xe0) != 0xc0) {
                                throw ScanFormatException.getFormatInstance()
                            }
                            eciValue = ((firstByte and 0x1f) shl 16) or bits.readBits(16)
                        }
                        currentEci = CharsetEci.fromValue(eciValue)
                        if (currentEci == null) {
                            throw ScanFormatException.getFormatInstance()
                        }
                    }

                    // FNC1 flags feed the symbology modifier, and fc1InEffect is also passed to
                    // every alphanumeric segment decoded afterwards.
                    7 -> {
                        fc1InEffect = true
                        fnc1First = true
                    }

                    8 -> {
                        fnc1Second = true
                        fc1InEffect = true
                    }

                    9 -> {
                        // A 4-bit subset comes before the count, and only subset 1 is decoded.
                        val subset = bits.readBits(4)
                        val count = bits.readBits(mode.characterCountBits(version))
                        if (subset == 1) {
                            SegmentDecoder.decodeHanziSegment(bits, text, count)
                        }
                    }

                    else -> {
                        // Other modes read a character count whose width depends on mode and
                        // version, then decode that many characters into text; byte segments also
                        // use the current ECI and the hints, and append to byteSegments.
                        val count = bits.readBits(mode.characterCountBits(version))
                        when (mode.ordinal) {
                            1 -> SegmentDecoder.decodeNumericSegment(bits, text, count)
                            2 -> SegmentDecoder.decodeAlphanumericSegment(bits, text, count, fc1InEffect)
                            4 -> SegmentDecoder.decodeByteSegment(bits, text, count, currentEci, byteSegments, hints)
                            6 -> SegmentDecoder.decodeKanjiSegment(bits, text, count)
                            else -> throw ScanFormatException.getFormatInstance()
                        }
                    }
                }
            } while (mode != terminator)
        } catch (e: IllegalArgumentException) {
            throw ScanFormatException.getFormatInstance()
        }

        // The modifier follows ECI and FNC1: without an ECI it is 1, 3 for FNC1 first or 5 for
        // FNC1 second; with an ECI it is 2, 4 or 6.
        val symbologyModifier = if (currentEci != null) {
            if (fnc1First) 4 else if (fnc1Second) 6 else 2
        } else {
            if (fnc1First) 3 else if (fnc1Second) 5 else 1
        }
        val resultText = text.toString()
        // When there are no byte segments, null is passed instead of an empty list.
        val segments = if (byteSegments.isEmpty()) null else byteSegments
        // Level numbers 1 to 4 become L, M, Q and H.
        val ecLevelName = when (ecLevel) {
            1 -> "L"
            2 -> "M"
            3 -> "Q"
            4 -> "H"
            else -> throw NullPointerException()
        }
        val result = DecodeResult(
            resultBytes,
            resultText,
            segments,
            ecLevelName,
            structuredAppendSequence,
            structuredAppendParity,
            symbologyModifier
        )
        result.errorsCorrected = errorsCorrected
        return result
    }

    /**
     * Wraps a snapshot of the preview options built so far in a preview use config.
     */
    override fun createDataSource(): UseConfig =
        PreviewUseConfig(
            OptionsSnapshot.from(
                target as MutableOptions
            )
        )

    /**
     * Kind 6 expects target to be an AssetManager; every other kind gets a local URI loader. Both
     * loaders receive this instance, which also implements the asset and URI fetcher factories.
     */
    override fun build(factory: MultiLoaderFactory?): ResourceLoader {
        return when (kind) {
            6 -> AssetResourceLoader(0, target as AssetManager, this)
            else -> LocalUriResourceLoader(this)
        }
    }

    /**
     * Replaces the sheet's insets callback on every dispatch. The old callback is removed from the
     * behavior first, so repeated insets leave no stale ones; the new one is built from these
     * insets and attached to the window; and the contains check stops a double add. The insets are
     * returned unchanged.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsState): WindowInsetsState {
        val dialog = target as SheetDialog
        val previous = dialog.insetsCallback
        if (previous != null) {
            dialog.behavior.W.remove(previous)
        }
        val callback = InsetsCallback(dialog.sheetView, insets)
        dialog.insetsCallback = callback
        callback.attachWindow(dialog.window)
        val behavior = dialog.behavior
        val current = dialog.insetsCallback
        val callbacks = behavior.W
        if (!callbacks.contains(current)) {
            callbacks.add(current)
        }
        return insets
    }

    /**
     * Returns the pending result at once; a kind 6 CallbackHolder wrapping it is registered to
     * hear the source's completion.
     */
    override fun createBinding(source: ResultSource): Any {
        val result = PendingResult(source)
        source.addCompletionListener(CallbackHolder(result, 6))
        return result
    }
}
