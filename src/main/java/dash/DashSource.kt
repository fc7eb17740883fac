/*
 * Loads a DASH manifest through one media3 Loader, hands it to onManifest with the server clock
 * offset, and for a live manifest schedules the next load on the handler. The clock offset comes
 * from a UTC timing URL (loadUtcTiming) or from SNTP (loadNtpTimeOffset), and both run on the same
 * loader. Each of them, and their failure path, ends in processManifest(true). processManifest
 * does nothing until the manifest field holds a loaded manifest. manifestUri is read under
 * manifestUriLock.
 */
package dash

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.media3.common.C
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.dash.manifest.UtcTimingElement
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import androidx.media3.exoplayer.upstream.Loader
import androidx.media3.exoplayer.upstream.ParsingLoadable
import androidx.media3.exoplayer.util.SntpClient
import app.core2.DeferredDeeplinkListener
import dashmanifest.ManifestData
import java.io.IOException

/**
 * Loads a DASH manifest (and the server clock when the manifest names one) and keeps it fresh.
 * [DeferredDeeplinkListener] is the manifest loader's callback; [onManifest] receives each manifest
 * that is ready together with the server clock offset.
 */
class DashSource(
    @JvmField var manifestUri: Uri,
    private val dataSourceFactory: DataSource.Factory,
    private val onManifest: (ManifestData, Long) -> Unit
) {
    @JvmField val eventDispatcher = MediaSourceEventListener.EventDispatcher()
    @JvmField val errorPolicy: LoadErrorHandlingPolicy = DefaultLoadErrorHandlingPolicy()
    /**
     * Refreshes run on the looper of the thread that builds this object, or on the main looper
     * when that thread has none.
     */
    @JvmField val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
    @JvmField val manifestUriLock = Any()
    @JvmField var manifest: ManifestData? = null
    @JvmField var manifestError: IOException? = null
    @JvmField var manifestLoadPending = false
    @JvmField var manifestLoadStartMs = C.TIME_UNSET
    @JvmField var manifestLoadEndMs = C.TIME_UNSET
    /**
     * This stays TIME_UNSET until a clock sync succeeds, so onManifest receives TIME_UNSET while
     * the device clock is in use.
     */
    @JvmField var elapsedRealtimeOffsetMs = C.TIME_UNSET
    @JvmField var expiredPublishTimeUs = C.TIME_UNSET
    @JvmField var staleReloadAttempts = 0
    @JvmField var firstPeriodId = 0
    private val loader = Loader("DashSource")
    @JvmField val refreshManifestRunnable = Runnable { startLoadingManifest() }

    fun startLoadingManifest() {
        // Dropping any queued refresh first means a load started now is not followed by a second
        // one from an earlier schedule.
        handler.removeCallbacks(refreshManifestRunnable)
        // The loader runs one load at a time, so a request made during a load only sets the
        // pending flag.
        if (loader.isLoading) {
            manifestLoadPending = true
            return
        }
        // The uri is read under the lock that guards its replacement.
        val uri = synchronized(manifestUriLock) { manifestUri }
        manifestLoadPending = false
        val loadable = ParsingLoadable(dataSourceFactory.createDataSource(), uri, C.DATA_TYPE_MANIFEST, ManifestData.Parser())
        // The retry count comes from the error policy for manifest data, and the callback is built
        // with this source and 0.
        loader.startLoading(loadable, DeferredDeeplinkListener(this, 0), errorPolicy.getMinimumLoadableRetryCount(C.DATA_TYPE_MANIFEST))
    }

    fun loadUtcTiming(utcTiming: UtcTimingElement, parser: ParsingLoadable.Parser<Long>) {
        // The timing element's value is used as the time server's URL, and the parser, such as
        // IsoTimeParser, turns the reply into epoch milliseconds.
        val loadable = ParsingLoadable(dataSourceFactory.createDataSource(), Uri.parse(utcTiming.value), C.DATA_TYPE_TIME_SYNCHRONIZATION, parser)
        loader.startLoading(loadable, object : Loader.Callback<ParsingLoadable<Long>> {
            override fun onLoadCompleted(loadable: ParsingLoadable<Long>, elapsedRealtimeMs: Long, loadDurationMs: Long) {
                // Offset is server time minus the device's elapsed realtime at completion: a
                // server time of 1_700_000_000_000 at elapsed 50_000 gives 1_699_999_950_000, and
                // adding it to a later elapsed realtime estimates the server time.
                elapsedRealtimeOffsetMs = loadable.result!! - elapsedRealtimeMs
                processManifest(true)
            }
            override fun onLoadCanceled(loadable: ParsingLoadable<Long>, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) = Unit
            override fun onLoadError(loadable: ParsingLoadable<Long>, elapsedRealtimeMs: Long, loadDurationMs: Long, error: IOException, errorCount: Int): Loader.LoadErrorAction {
                onUtcTimingError(error)
                // A failed clock load is not retried; the manifest goes on with the device clock.
                return Loader.DONT_RETRY
            }
        }, 1)
    }

    fun loadNtpTimeOffset() {
        SntpClient.initialize(loader, object : SntpClient.InitializationCallback {
            override fun onInitialized() {
                elapsedRealtimeOffsetMs = SntpClient.getElapsedRealtimeOffsetMs()
                processManifest(true)
            }
            override fun onInitializationFailed(error: IOException) = onUtcTimingError(error)
        })
    }

    /** Without a server clock the device clock is used. */
    fun onUtcTimingError(error: IOException) {
        // The error is not kept; the manifest is handed on with the offset unchanged, and the
        // refresh is still scheduled.
        processManifest(true)
    }

    /** Hands the manifest on and, for a live manifest, schedules its next refresh. */
    fun processManifest(scheduleRefresh: Boolean) {
        val current = manifest ?: return
        onManifest(current, elapsedRealtimeOffsetMs)
        // A refresh is scheduled only for a dynamic manifest that gives an update period. A period
        // of 0 is taken as 5000 ms. For example, a load that started at 10_000 with a period of
        // 2000 is due at 12_000; at 12_500 the delay becomes max(0, -500), which is 0, so the
        // refresh runs at once.
        if (scheduleRefresh && current.isDynamic && current.minUpdatePeriodMs != C.TIME_UNSET) {
            val nextLoadAtMs = manifestLoadStartMs + (if (current.minUpdatePeriodMs == 0L) 5000 else current.minUpdatePeriodMs)
            handler.postDelayed(refreshManifestRunnable, maxOf(0L, nextLoadAtMs - SystemClock.elapsedRealtime()))
        }
    }

    fun onManifestLoadCanceled(loadable: ParsingLoadable<*>, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        // The cancel is reported as a load event built from the loadable's task id, spec, uri,
        // response headers, timings and loaded bytes, tagged with its data type.
        val loadEvent = LoadEventInfo(loadable.loadTaskId, loadable.dataSpec, loadable.uri, loadable.responseHeaders, elapsedRealtimeMs, loadDurationMs, loadable.bytesLoaded())
        eventDispatcher.loadCanceled(loadEvent, loadable.type)
    }
}
