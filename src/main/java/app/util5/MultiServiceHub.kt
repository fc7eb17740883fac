/*
 * Serves as one object behind many callback and factory interfaces, with the constructor's type
 * choosing the branch taken in create and zza. It collects Glide request managers from a fragment
 * tree, collapses repeated cycles in stack traces, and reacts to ad load results by updating
 * AdManager state and reporting the open-ad load time once. The two refresh methods are suspend
 * functions guarded by flags and timestamps held in VideoWebViewClient, and they store results or
 * pending values in MmkvStore. Other members open media file descriptors, write GIF bytes from a
 * decoder buffer, and provide companion helpers for ad configs, keyword checks and line paths.
 */
package app.util5

import android.graphics.Path
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.util.Log
import androidx.fragment.app.FragmentManager
import app.model.AdInfoCache
import ads.mediation.AdState
import app.ads2.AdManager
import app.ads3.AdConfig
import app.ads3.AdConfigProvider
import app.background.EventReporter
import app.browser.ads.MmkvStore
import app.browser.ads.ToastHelper
import app.browser.ads.TranslateApiClient
import app.browser.ads.UrlUtils
import app.browser.gesture.ActionType
import app.browser.gesture.ActivityState
import app.browser.gesture.History
import app.browser.gesture.StreamDecoder
import app.browser.gesture.StreamSource
import app.buffer.GifWriter
import bus.EventBus
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import app.coroutines.Coroutines
import app.data.HistoryWriteDao
import app.db.RecordStore
import app.download.model.IntegerSetting
import app.filter.KeywordFilter
import app.settings.AppSettings
import app.host.Host
import app.io.FileHandler
import app.listener.ResultListener
import app.log.LogSink
import app.media.MediaPolicy
import app.media.ResourceFuture
import app.media.gif.GifResource
import app.media.gif.GifState
import app.metadata.MetadataFactory
import app.parcel.Parcelable
import app.policy.BackoffPolicy
import app.provider.ComponentProvider
import app.provider.ComponentSetProvider
import app.request.RequestTarget
import app.session.SessionListener
import app.settings.SettingsListener
import app.span.SpanHost
import app.util.TextWrapper
import app.video.VideoEncoder
import app.web.JsDownloadErrorReporterOne
import app.web.JsDownloadErrorReporterTwo
import app.web.VideoWebViewClient
import app.work.EncodeRequest
import app.work.ResourceEncoder
import app.work.WorkTaskRequest
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbkf
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zboe
import com.google.android.gms.internal.mlkit_vision_text_common.zzu
import com.google.android.gms.internal.mlkit_vision_text_common.zzvd
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import org.json.JSONObject

/**
 * type 8 selects the set-provider branch in create and type 21 the wrapping branch in zza; every
 * other value takes the default branch in both.
 */
class MultiServiceHub(val type: Int) :
    RecordStore, SessionListener, VideoEncoder, ComponentFactory<Any>, ResultListener, ActivityState, MetadataFactory,
    ResourceEncoder, RequestTarget, Parcelable, zzu, AdConfigProvider, LogSink,
    SettingsListener, FileHandler, zbkf, com.bumptech.glide.manager.RequestManagerTreeNode {

    /**
     * This always builds type 18, so create and zza take their default branches. host and
     * owner are not used.
     */
    constructor(host: Host?, owner: FragmentManager?) : this(18)

    /** The request managers of [owner]'s fragments, as [holder] keeps them by lifecycle. */
    constructor(holder: app.holder.MultiHolder, owner: FragmentManager?) : this(18) {
        // Only this constructor sets these fields; with the others they stay null and
        // getDescendants returns an empty set.
        requestHolder = holder
        fragmentManager = owner
    }

    private var requestHolder: app.holder.MultiHolder? = null
    private var fragmentManager: FragmentManager? = null

    /**
     * Walks the fragment tree depth first, visiting child fragments before their parent, and looks
     * up each fragment's lifecycle in the holder's map; missing entries and values that are not
     * RequestManager are skipped, and the HashSet drops duplicates.
     */
    override fun getDescendants(): Set<com.bumptech.glide.RequestManager> {
        val found = HashSet<com.bumptech.glide.RequestManager>()
        fun collect(manager: FragmentManager) {
            for (fragment in manager.fragments) {
                collect(fragment.childFragmentManager)
                val requestManager = (requestHolder?.holderCreator as Map<*, *>?)?.get(fragment.lifecycle)
                if (requestManager is com.bumptech.glide.RequestManager) found.add(requestManager)
            }
        }
        fragmentManager?.let { collect(it) }
        return found
    }

    override fun adjustTimestamp(pts: Long): Long = pts

    override fun applyActionToCache(cacheOperation: ActionType): StreamDecoder =
        History(cacheOperation.resolve(StreamSource::class.java, InputStream::class.java), 1)

    override fun onEncodeStart(request: EncodeRequest, store: HistoryWriteDao) {}

    override fun onReleased(mediaCodec: Any?) {}

    // Collapses repeated cycles of frames, keeping at most ten consecutive repetitions.
    override fun collapseRepeatedFrames(stack: Array<StackTraceElement>): Array<StackTraceElement> {
        // firstSeen keeps the latest index of each element, so when an element comes back at i,
        // the distance from that index is the length of the candidate cycle.
        val firstSeen = HashMap<StackTraceElement, Int>()
        val collapsed = stack.copyOf()
        var writeIndex = 0
        var consecutiveCount = 1

        var i = 0
        while (i < stack.size) {
            val element = stack[i]
            val previousIndex = firstSeen[element]

            if (previousIndex != null) {
                val cycleLength = i - previousIndex
                // A candidate is only tested when a full repeat fits before the end of the array;
                // otherwise the element is written out as a normal frame.
                if (i + cycleLength <= stack.size) {
                    var isCycle = true
                    for (k in 0 until cycleLength) {
                        if (stack[previousIndex + k] != stack[i + k]) {
                            isCycle = false
                            break
                        }
                    }

                    // Trace [A,B,A,B,A,B,C]: at i=2 A was last seen at 0, so the length is 2 and
                    // stack[0..1] equals stack[2..3]; the repeat is copied and i jumps to 4, where
                    // the same happens again, and C is written last.
                    if (isCycle) {
                        // The count starts at 1 for the first occurrence, so at most nine repeats
                        // are copied; later repeats only advance i and are dropped from the
                        // output.
                        if (consecutiveCount < 10) {
                            val blockSize = i - previousIndex
                            stack.copyInto(collapsed, writeIndex, i, i + blockSize)
                            writeIndex += blockSize
                            consecutiveCount++
                        }
                        // Pointing the element at this repeat makes the next comparison use the
                        // most recent copy of the cycle.
                        firstSeen[element] = i
                        i += cycleLength
                        continue
                    }
                }
            }

            firstSeen[element] = i
            collapsed[writeIndex++] = stack[i]
            // Any frame that does not start a repeat resets the count, so a later, separate run of
            // cycles gets its own limit.
            consecutiveCount = 1
            i++
        }

        val result = collapsed.copyOfRange(0, writeIndex)
        // When nothing was dropped, writeIndex equals stack.size and the original array is
        // returned rather than the copy.
        return if (writeIndex < stack.size) result else stack
    }

    override fun getDefaultQuality(request: WorkTaskRequest): Int = 1

    override fun create(componentName: ComponentContainer): Any = when (type) {
        // Type 8 builds a set provider from every ComponentProvider in the container; all other
        // types build a single provider from the SpanHost.
        8 -> ComponentSetProvider(componentName.setOf(Qualified.unqualified(ComponentProvider::class.java)))
        else -> ComponentProvider(componentName.get(SpanHost::class.java))
    }

    override fun onResult(result: AdState, info: AdInfoCache?) {
        if (result == AdState.OM_SUCCESS) {
            EventBus.get<IntegerSetting>(IntegerSetting::class.java.name).post(IntegerSetting(info?.platform))
            // The load time is reported at most once: the in-memory flag is cleared and the stored
            // UP_TIME flag set before reporting, so later successes skip this block; 4500 ms
            // elapsed reports loadtime=4 because of integer division.
            if (AdManager.upTimeRecorded && !MmkvStore.getBoolean("UP_TIME", false)) {
                AdManager.upTimeRecorded = false
                MmkvStore.put(true, "UP_TIME")
                val elapsedMs = SystemClock.elapsedRealtime() - AdManager.openLoadStartTime
                EventReporter.trackEventWithArg("HB_openadtime", "loadtime=${elapsedMs / 1000}")
            }
        }
    }

    /**
     * The JSON object is ignored; each call gets a new config from buildConfig.
     */
    override fun buildFromJson(hub: MultiServiceHub, obj: JSONObject): AdConfig = buildConfig(hub)

    override fun onCancel(info: AdInfoCache?) {
        AdManager.isLoading = true
        AdManager.onAdStart2()
        // fetchLoadCount is set to 1 before preloading, so while it stays at 1 this placement
        // triggers only one preload.
        if (AdManager.fetchLoadCount == 0 && info?.placementId == "YOUR_AD_PLACEMENT_ID") {
            AdManager.fetchLoadCount = 1
            AdManager.preloadOpenAd()
        }
        AdState.OM_SUCCESS
    }

    override fun setExtractorSource(extractor: MediaExtractor, source: Any?) {
        // The source must be a ParcelFileDescriptor; null or any other type fails the cast with an
        // exception.
        extractor.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
    }

    override fun getOutputFile(request: EncodeRequest): File? = null

    override fun setRetrieverSource(retriever: MediaMetadataRetriever, source: Any?) {
        retriever.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
    }

    // Runs at most once an hour; a failed request keeps the value for a later retry.
    suspend fun refreshAdKey(str: String?) {
        // mediaFlag keeps a second call from starting while one is in progress, and the finally
        // block clears it even when the request throws.
        if (VideoWebViewClient.mediaFlag) return
        if (!AppSettings.isEnabled()) return
        // Values are milliseconds, so 3,600,000 is one hour; a gap of exactly one hour still
        // returns, and 3,600,001 ms proceeds.
        if (System.currentTimeMillis() - VideoWebViewClient.lastNavigationTime <= 3600000L) return
        VideoWebViewClient.mediaFlag = true
        try {
            // Returning here runs the finally block but skips the timestamp update, so an empty
            // value lets the next call try again at once.
            if (str.isNullOrEmpty()) return
            val result = TranslateApiClient.fetchWithRetry(5, 3000L, str, null)
            if (result.code == 200) {
                MmkvStore.put(result.result, "nerthoert")
                MmkvStore.remove("merltkr")
            } else {
                MmkvStore.put(str, "merltkr")
                Coroutines.launch(ToastHelper.appScope, null, null, JsDownloadErrorReporterOne(result), 3)
            }
        } finally {
            VideoWebViewClient.mediaFlag = false
        }
        // The timestamp only moves after the request returns a result; an exception from
        // fetchWithRetry leaves it unchanged.
        VideoWebViewClient.lastNavigationTime = System.currentTimeMillis()
    }

    // Runs at most once an hour; a failed request keeps the value for a later retry.
    suspend fun refreshSecondaryKey(str: String?) {
        // Uses the same pattern as refreshAdKey, but with the assetsChecked flag, the startTime
        // timestamp and its own pair of MmkvStore keys.
        if (VideoWebViewClient.assetsChecked) return
        if (!AppSettings.isEnabled()) return
        if (System.currentTimeMillis() - VideoWebViewClient.startTime <= 3600000L) return
        VideoWebViewClient.assetsChecked = true
        try {
            if (str.isNullOrEmpty()) return
            val result = TranslateApiClient.fetchWithRetry(5, 3000L, str, null)
            if (result.code == 200) {
                MmkvStore.put(result.result, "nlrentrle")
                MmkvStore.remove("nlkweatlka")
            } else {
                MmkvStore.put(str, "nlkweatlka")
                Coroutines.launch(ToastHelper.appScope, null, null, JsDownloadErrorReporterTwo(result), 3)
            }
        } finally {
            VideoWebViewClient.assetsChecked = false
        }
        VideoWebViewClient.startTime = System.currentTimeMillis()
    }

    override fun writeGif(resource: Any?, outFile: File, request: WorkTaskRequest): Boolean {
        // The resource must be a ResourceFuture whose value is a GifResource; a cast failure
        // throws instead of returning false.
        val cast = (resource as ResourceFuture).get() as GifResource
        return try {
            val buffer = (cast.state.data as GifState).decoder.buffer
            // A read-only view has its own position, so writing from it leaves the decoder
            // buffer's position as it was.
            GifWriter.write(buffer.asReadOnlyBuffer(), outFile)
            true
        } catch (e: IOException) {
            Log.isLoggable("GifEncoder", 5)
            // Only IOException is turned into a false result; any other exception propagates to
            // the caller.
            false
        }
    }

    override fun zba(value: Any?): Any? = (value as zboe).zba()

    /**
     * For type 21 the model info has zzb and zza called on it before it is wrapped; every other
     * type expects a TextWrapper and unwraps it.
     */
    override fun zza(textModelInfo: Any): Any? = when (type) {
        21 -> {
            val modelInfo = textModelInfo as zzvd
            modelInfo.zzb()
            modelInfo.zza()
            TextWrapper(modelInfo)
        }
        else -> (textModelInfo as TextWrapper).unwrap()
    }

    companion object {
        /**
         * Volatile makes each write visible to other threads at once; sharedInstance does not have
         * this guarantee.
         */
        @JvmField
        @Volatile
        var instance: MultiServiceHub? = null

        @JvmField
        var sharedInstance: MultiServiceHub? = null

        /**
         * hub is ignored, and the expiry is one hour after the time of each call, so every config
         * gets a fresh deadline.
         */
        @JvmStatic
        fun buildConfig(hub: MultiServiceHub?): AdConfig = AdConfig(
            System.currentTimeMillis() + 3600000L,
            BackoffPolicy(8),
            MediaPolicy(true, false, false),
            10.0,
            1.2,
            60
        )

        /**
         * Null is never blocked; lowercasing with Locale.ROOT keeps the result independent of the
         * device language.
         */
        @JvmStatic
        fun matchesBlockedWord(str: String?): Boolean = str != null && KeywordFilter.isBlocked(str.lowercase(Locale.ROOT))

        @JvmStatic
        fun makeLinePath(start_x: Float, start_y: Float, stop_x: Float, stop_y: Float): Path = Path().apply {
            moveTo(start_x, start_y)
            lineTo(stop_x, stop_y)
        }

        @JvmStatic
        fun containsKeyword(subinfo: String?): Boolean {
            if (subinfo == null) return false
            val normalizeStr = UrlUtils.normalize(subinfo)
            for (str in VideoWebViewClient.seenUrls) {
                val escaped = Regex.escape(str ?: continue)
                if (Regex("(^$escaped)|([^a-zA-Z0-9]+$escaped)", RegexOption.IGNORE_CASE).containsMatchIn(normalizeStr)) {
                    return true
                }
                val escaped2 = Regex.escape(normalizeStr)
                if (Regex("(^$escaped2)|([^a-zA-Z0-9]+$escaped2)", RegexOption.IGNORE_CASE).containsMatchIn(str)) {
                    return true
                }
            }
            return false
        }
    }
}
