/*
 * Packs many unrelated adapters into one class: a MediaCodec wrapper with loudness-controller
 * registration, a two-level serializer cache, a data-fetch callback forwarding to a fetch step, a
 * reusable binary event encoder, a one-shot payload callback, a lock-guarded front to work-spec
 * bookkeeping and some small listeners. Each constructor fixes kind and fills target and extra
 * with its role's two objects, and each method casts them back, so one called on an instance
 * holding other types fails at the cast. Only toString branches on kind.
 */
package app.data

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Surface
import androidx.media3.decoder.CryptoInfo
import app.ads2.AdListener2
import app.base.BindingState
import app.dispatch.ContextHolder
import app.browser.gesture.LoadRequest
import app.browser.reflect.ClassKey
import kotlin.reflect.KType as TypeDescriptor
import app.codec.CodecAdapter
import app.codec.FrameRenderedRelay
import app.collect.ArrayFrozenList
import app.collect.FrozenList
import app.concurrent.FutureListener
import app.config.AppConfigProvider
import app.coroutines.Callback
import app.graphics.EdgeInsets
import app.holder.CodecCallbacks
import androidx.work.impl.model.WorkGenerationalId as WorkId
import app.imageload.SourceFetchStep
import app.jvm.ClassMapping
import app.media3.DispatchHandler
import app.mediautil.Checks
import app.metadata.EventEntry
import app.playback.PlaybackRequest
import app.provider.InstanceProvider
import app.refs.BooleanRef
import app.runtime.ComponentConfig
import app.runtime.ContextComponent
import app.runtime.Failures
import app.search.MovieItem
import app.search.WebViewTask
import app.serialization.Serializer
import app.source.RequestFactory
import app.source.SourceOptions
import app.source.SourceRequest
import app.source.SourceSpec
import app.translate.CallbackAdapter
import app.translate.ChangeType
import app.translate.TranslateViewModel2
import app.util6.ParametrizedCache
import app.util6.ParametrizedCacheEntry
import app.util6.TypeKey
import androidx.work.impl.StartStopToken as WorkToken
import com.bumptech.glide.load.data.DataFetcher
import com.tools.web.hi.browser.db.RensaTro_Impl
import com.tradplus.ads.mgr.PayloadListener
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.io.OutputStream
import java.nio.ByteBuffer
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

class ResourceWrapper : AdListener2, DataFetcher.DataCallback<Any>, ParametrizedCache, PayloadListener,
    InstanceProvider, RequestFactory, CodecAdapter, FutureListener {

    // Selects which of the merged roles this instance plays
    val kind: Int
    /**
     * Read as a plain field from Java; its type depends on the constructor.
     */
    @JvmField
    val target: Any?
    val extra: Any?

    /** Kind 0's database, the one the download_history insert runs on. */
    val db: RensaTro_Impl
        get() = target as RensaTro_Impl

    /**
     * Generic form for roles without their own constructor, such as kind 14 bounds or the Surface
     * and SurfaceTexture pair released by onSuccess; the values are not checked.
     */
    constructor(kind: Int, target: Any?, extra: Any?) {
        this.kind = kind
        this.target = target
        this.extra = extra
    }

    constructor(codec: MediaCodec, callbacks: CodecCallbacks?) {
        this.kind = 12
        this.target = codec
        this.extra = callbacks
        // Only on API 35 and up with callbacks: the codec joins the callbacks' codec set when
        // there is no loudness controller or addMediaCodec accepts it, and checkState receives
        // whether it was newly added; a rejected codec is not recorded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && callbacks != null) {
            val controller = callbacks.loudnessController as LoudnessCodecController?
            if (controller == null || controller.addMediaCodec(codec)) {
                Checks.checkState((callbacks.codecs as HashSet<MediaCodec>).add(codec))
            }
        }
    }

    constructor(items: ArrayFrozenList, indices: IntArray?) {
        this.kind = 9
        // kind 9: a FrozenList built from items, plus the optional index array.
        this.target = FrozenList.copyOf(items)
        this.extra = indices
    }

    constructor(compute: Function2<*, *, *>) {
        this.kind = 7
        // kind 7: compute builds values for resolveCached, and the concurrent map holds one entry
        // per Java class.
        this.target = compute
        this.extra = ConcurrentHashMap<Any, Any>()
    }

    override fun resolveCached(key: ClassKey, types: ArrayList<TypeDescriptor>): Any? {
        val cache = this.extra as ConcurrentHashMap<Any, Any>
        val javaClass = ClassMapping.javaClassOf(key)
        // The outer level uses the ConcurrentMap getOrPut, which settles on one entry per class
        // even when threads race; the inner key is the list of TypeKey wrappers, compared element
        // by element.
        val entry = cache.getOrPut(javaClass) { ParametrizedCacheEntry() } as ParametrizedCacheEntry
        val innerKey = types.map { TypeKey(it) }
        val innerCache = entry.cache
        var cached = innerCache.get(innerKey)
        if (cached == null) {
            // A throwing compute is caught and its wrapped failure cached like a result, so later
            // calls for the same class and types reuse it instead of calling compute again.
            val outcome: Any? = try {
                (this.target as Function2<Any?, Any?, Any?>).invoke(key, types) as Serializer?
            } catch (e: Throwable) {
                Failures.wrap(e)
            }
            val wrapped = AppConfigProvider(outcome)
            // putIfAbsent keeps whichever value was stored first; a thread losing the race drops
            // its own result and returns the stored one.
            cached = innerCache.putIfAbsent(innerKey, wrapped) ?: wrapped
        }
        return (cached as AppConfigProvider).value
    }

    override fun onSuccess(result: Any?) {
        // Runs when the watched future succeeds; the Surface is released before the
        // SurfaceTexture.
        result as Void?
        (this.target as Surface).release()
        (this.extra as SurfaceTexture).release()
    }

    override fun onFailure(e: Throwable?) {
        throw IllegalStateException(
            "Future should never fail. " + "Did it get completed by GC?",
            e
        )
    }

    constructor(step: SourceFetchStep, load: LoadRequest) {
        // kind 2: extra is the fetch step that owns the load, target the load this callback
        // belongs to.
        this.kind = 2
        this.extra = step
        this.target = load
    }

    override fun onDataReady(data: Any?) {
        val fetcher = this.extra as SourceFetchStep
        val current = this.target as LoadRequest
        val active = fetcher.activeLoad
        // The identity check drops results from a load that is no longer the step's active one.
        // Cacheable data is parked in pendingData and the work rescheduled instead of delivered
        // here; null or non-cacheable data goes straight to onFetcherReady under the original key.
        if (active != null && active === current) {
            val strategy = fetcher.decodeContext.cacheStrategy
            if (data != null && strategy.canCacheData(current.fetcher.dataSource)) {
                fetcher.pendingData = data
                fetcher.fetcherCallback.reschedule(2)
            } else {
                fetcher.fetcherCallback.onFetcherReady(
                    current.sourceKey, data, current.fetcher, current.fetcher.dataSource, fetcher.originalKey
                )
            }
        }
    }

    override fun onLoadFailed(e: Exception) {
        val step = this.extra as SourceFetchStep
        val load = this.target as LoadRequest
        val active = step.activeLoad
        // Same staleness check as onDataReady; only the active load's failure is reported, with
        // its fetcher and data source.
        if (active != null && active === load) {
            val fetcher = load.fetcher
            step.fetcherCallback.onFetcherFailed(step.originalKey, e, fetcher, fetcher.dataSource)
        }
    }

    override fun buildRequest(): PlaybackRequest {
        // Both factory methods wrap an inner request with the list in extra into CompositeHolder
        // kind 12; here the inner request comes from target, in createRequest from spec and
        // options.
        return CompositeHolder(12, (target as RequestFactory).buildRequest(),
            this.extra as List<*>
        )
    }

    override fun createRequest(
        spec: SourceSpec,
        options: SourceOptions
    ): PlaybackRequest {
        val request = SourceRequest(spec, options)
        val list = this.extra as List<*>
        return CompositeHolder(12, request, list)
    }

    constructor() {
        this.kind = 4
        // kind 4: the buffer, starting at 512 bytes, and the DataOutputStream over it are reused
        // by every serialize call.
        this.target = ByteArrayOutputStream(512)
        this.extra = DataOutputStream(this.target as OutputStream)
    }

    fun serialize(entry: EventEntry): ByteArray {
        val buffer = this.target as ByteArrayOutputStream
        // Emptying the shared buffer makes each result hold only this entry; calls must not
        // overlap, since they share it.
        buffer.reset()

        val dataOutput = this.extra as DataOutputStream

        try {
            // Layout: scheme bytes, a zero byte, value bytes, a zero byte, duration and id as
            // 8-byte big-endian longs, then the raw payload; writeBytes keeps only each char's low
            // byte. E.g. scheme ab, value c and a 3-byte payload give 2+1+1+1+8+8+3 = 24 bytes.
            dataOutput.writeBytes(entry.scheme)
            dataOutput.writeByte(0)
            dataOutput.writeBytes(entry.value)
            dataOutput.writeByte(0)
            dataOutput.writeLong(entry.duration)
            dataOutput.writeLong(entry.id)
            dataOutput.write(entry.payload)
            dataOutput.flush()
            return buffer.toByteArray()
        } catch (ioException: IOException) {
            // An IOException from the in-memory stream surfaces unchecked.
            throw RuntimeException(ioException)
        }
    }

    override fun getInputBuffer2(index: Int): ByteBuffer? {
        return (this.target as MediaCodec).getInputBuffer(index)
    }

    override fun getOutputBuffer2(index: Int): ByteBuffer? {
        return (this.target as MediaCodec).getOutputBuffer(index)
    }

    override fun getOutputFormat2(): MediaFormat? {
        return (this.target as MediaCodec).outputFormat
    }

    /**
     * Arguments are reordered for MediaCodec: offset 0, then size, timeUs and flags last.
     */
    override fun queueInputBuffer2(index: Int, size: Int, flags: Int, timeUs: Long) {
        (this.target as MediaCodec).queueInputBuffer(index, 0, size, timeUs, flags)
    }

    /**
     * Same offset 0; the media3 CryptoInfo is converted to the framework MediaCodec.CryptoInfo.
     */
    override fun queueSecureInputBuffer2(
        index: Int, cryptoInfo: CryptoInfo, timeUs: Long, flags: Int
    ) {
        (target as MediaCodec).queueSecureInputBuffer(
            index,
            0,
            cryptoInfo.getFrameworkCryptoInfo(), timeUs, flags
        )
    }

    override fun flush() {
        (this.target as MediaCodec).flush()
    }

    override fun inputBufferIndex(): Int {
        // Zero timeout returns at once, with -1 (INFO_TRY_AGAIN_LATER) when no input buffer is
        // free.
        return (target as MediaCodec).dequeueInputBuffer(0L)
    }

    override fun dequeueOutputBufferIndex(bufferInfo: MediaCodec.BufferInfo): Int {
        // Skips INFO_OUTPUT_BUFFERS_CHANGED (-3)
        while (true) {
            // Timeout 0 as well, so the loop repeats only on buffers-changed; -1, -2 (format
            // changed) and real indices go back to the caller.
            val dequeueOutputBuffer =
                (this.target as MediaCodec).dequeueOutputBuffer(bufferInfo, 0L)
            if (dequeueOutputBuffer != -3) {
                return dequeueOutputBuffer
            }
        }
    }

    /**
     * Renders the buffer with renderTimeNs as its presentation time.
     */
    override fun releaseOutputBufferAt(index: Int, renderTimeNs: Long) {
        (this.target as MediaCodec).releaseOutputBuffer(index, renderTimeNs)
    }

    /**
     * false drops the buffer without rendering it.
     */
    override fun releaseOutputBufferNoRender(index: Int) {
        (this.target as MediaCodec).releaseOutputBuffer(index, false)
    }

    override fun setOutputSurface2(surface: Surface) {
        (this.target as MediaCodec).setOutputSurface(surface)
    }

    override fun setVideoScalingMode(mode: Int) {
        (this.target as MediaCodec).setVideoScalingMode(mode)
    }

    override fun detachOutputSurface2() {
        (this.target as MediaCodec).detachOutputSurface()
    }

    override fun setFrameRenderedListener(
        listener: app.codec.FrameRenderedListener,
        handler: Handler
    ) {
        // The relay holds this adapter and the listener; callbacks arrive on handler's thread.
        val relay = FrameRenderedRelay(this, listener, 1)
        (this.target as MediaCodec).setOnFrameRenderedListener(relay, handler)
    }

    override fun applyParameters(bundle: Bundle) {
        (this.target as MediaCodec).setParameters(bundle)
    }

    override fun release() {
        val codecCallbacks = this.extra as CodecCallbacks?
        val mediaCodec = this.target as MediaCodec
        val sdkInt = Build.VERSION.SDK_INT

        try {
            // On API 30 to 32 the codec is stopped before release; if stop throws, the codec is
            // still released and the error rethrown.
            if (sdkInt >= 30 && sdkInt < 33) {
                mediaCodec.stop()
            }
        } catch (th: Throwable) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && codecCallbacks != null) {
                codecCallbacks.removeCodec(mediaCodec)
                mediaCodec.release()
                throw th
            }
            mediaCodec.release()
            throw th
        }
        // On API 35 and up the codec leaves the callbacks' set before release, matching its
        // registration in the codec constructor.
        if (sdkInt >= 35 && codecCallbacks != null) {
            codecCallbacks.removeCodec(mediaCodec)
        }
        mediaCodec.release()
    }

    constructor(movie: MovieItem) {
        this.kind = 3
        // kind 3: each field is a BindingState over a WebViewTask for the same movie, variants 0
        // and 1.
        this.target = BindingState(1, WebViewTask(movie, 0))
        this.extra = BindingState(1, WebViewTask(movie, 1))
    }

    override fun toString(): String {
        // Only kind 14 has its own text, built from the two EdgeInsets as Bounds{lower=...
        // upper=...}; every other kind uses Object.toString.
        when (this.kind) {
            14 -> {
                return "Bounds{lower=" + (target as EdgeInsets) + " upper=" + (extra as EdgeInsets) + "}"
            }
            else -> return super.toString()
        }
    }

    override fun onPayloadResult(payload: String?, code: Int) {
        // getAndSet lets only the first result through; the flag is set before the check, so every
        // later call returns without resuming.
        val alreadyDone = (this.target as AtomicBoolean).getAndSet(true)
        val componentCallback = extra as Callback
        if (alreadyDone) {
            return
        }
        // Only code 0 with a non-empty payload resumes with it; any other code, or a null or empty
        // payload, resumes with null.
        if (code == 0 && payload != null && payload.isNotEmpty()) {
            componentCallback.resume(payload)
        } else {
            componentCallback.resume(null)
        }
    }

    fun finishWithNull() {
        // Does nothing once the flag is set. Otherwise it switches the view model to NULL mode and
        // stops playback.
        if ((this.extra as BooleanRef).value) {
            return
        }
        val change = ChangeType.NULL
        val viewModel = this.target as TranslateViewModel2
        TranslateViewModel2.setModeStatic(viewModel, change)
        viewModel.stopPlayback()
    }

    constructor(done: AtomicBoolean, key: String?, value: String?, callback: Callback) {
        // kind 8: done is the one-shot flag checked by onPayloadResult and callback the
        // continuation it resumes.
        this.kind = 8
        this.target = done
        this.extra = callback
    }

    override fun onAdClose() {
        // Same guard and steps as finishWithNull: nothing when the BooleanRef is set, otherwise
        // mode NULL and playback stopped.
        if ((this.extra as BooleanRef).value) {
            return
        }
        val change = ChangeType.NULL
        val viewModel = this.target as TranslateViewModel2
        TranslateViewModel2.setModeStatic(viewModel, change)
        viewModel.stopPlayback()
    }

    constructor(database: RensaTro_Impl) {
        // kind 0: target is the database exposed through db.
        this.kind = 0
        this.target = database
        this.extra = DeferredDeeplinkListener(1)
    }

    fun containsId(id: WorkId): Boolean {
        // All four work-spec methods lock on extra, the kind-5 lock object, so their adapter
        // accesses are serialized against each other.
        val synchronized = synchronized(this.extra!!) {
            val adapter = this.target as CallbackAdapter
            (adapter.workSpecs as LinkedHashMap<Any?, Any?>).containsKey(id)
        }
        return synchronized
    }

    fun getWorkInfoById(id: WorkId): WorkToken? {
        // Removes the spec for id through removeWorkSpec and returns its result.
        val synchronized = synchronized(this.extra!!) {
            (target as CallbackAdapter).removeWorkSpec(id)
        }
        return synchronized
    }

    fun getWorkInfosByName(workSpecId: String): List<*> {
        // Returns the list removeWorkSpecsById yields for workSpecId.
        val synchronized = synchronized(this.extra!!) {
            (this.target as CallbackAdapter).removeWorkSpecsById(workSpecId)
        }
        return synchronized
    }

    fun getWorkInfoByKey(id: WorkId): WorkToken? {
        // Returns the token getOrCreateWorkSpec yields for id.
        val synchronized = synchronized(this.extra!!) {
            (this.target as CallbackAdapter).getOrCreateWorkSpec(id)
        }
        return synchronized
    }

    constructor(delegate: CallbackAdapter) {
        this.kind = 5
        this.target = delegate
        // kind 5: extra is a fresh object used only as the monitor.
        this.extra = Any()
    }

    override fun createProvider(): Any {
        // target must be a DispatchHandler whose target is a ContextHolder, and extra another
        // provider whose result must be a ComponentConfig; both go into a ContextComponent.
        val context: Context = ((this.target as DispatchHandler).target as ContextHolder).context
        val provider = (this.extra as InstanceProvider).createProvider()
        return ContextComponent(context, provider as ComponentConfig)
    }

    fun markNew() {
        val mode = ChangeType.NEW
        // target must be a TranslateViewModel2, whose mode becomes NEW.
        TranslateViewModel2.setModeStatic(this.target as TranslateViewModel2, mode)
    }

}
