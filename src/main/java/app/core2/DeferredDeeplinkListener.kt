/*
 * One class implements many unrelated callback, provider, driver and binding interfaces, and each
 * method casts the shared target field to the type it expects before acting on it. The kind field,
 * fixed by the constructor, picks the branch where one interface method serves several targets,
 * such as ad-hidden handling for a dialog, a profile screen or an InsertMaxActivity. The largest
 * path handles a DASH manifest load: onLoadStarted, onLoadCompleted, onLoadError and
 * onLoadCanceled report to the source's event dispatcher, and completion merges the new manifest,
 * schedules stale reloads and resolves the clock offset. The table-count constructor, increment
 * and collect together keep per-table version counters in a state flow. An instance must only
 * receive calls that match its target's type, because a mismatched target makes the cast throw.
 */
package app.core2

import adviews.AdDialog
import app.ads2.AdListener2 as AdCallback
import app.ads2.AdLoadMode
import app.ads2.AdManager
import app.ads2.Callback as BannerCallback
import ads.InitCallback
import android.net.Uri
import android.view.View
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk
import app.ui.binding.ProfileBinding
import app.ui.binding.MainSheetBinding
import app.ui.binding.FormScreenBinding
import app.ui.binding.BaseBinding
import app.ui.binding.ItemMediaBinding
import bindlisteners.ValueChangeListener
import bus.EventBus
import busevents.AdClosedEvent
import callbacks.IdleCallback
import callbacks.ShowCallback
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.google.ads.mediation.pangle.renderer.PangleNativeAd
import com.tools.web.hi.browser.ui.home.MeActivity
import com.tools.web.hi.browser.ui.init.InitActivity
import com.tools.web.hi.browser.ui.pay.InsertMaxActivity
import dash.DashSource
import dash.IsoTimeParser
import dashmanifest.ManifestData
import androidx.media3.exoplayer.dash.DashManifestStaleException as StaleManifestException
import androidx.media3.datasource.HttpDataSource.CleartextNotPermittedException as CleartextRejectedException
import androidx.media3.datasource.DataSourceException as SourceException
import defaults.DefaultTarget
import functions.ItemHandler
import inject.ContextModule
import javax.inject.Provider
import itemevents.EventAdapter
import itemevents.OnItemEventListener
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Objects
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import androidx.media3.exoplayer.upstream.Loader.Callback as LoadCallback
import androidx.media3.exoplayer.upstream.Loader.Loadable
import androidx.media3.exoplayer.upstream.ParsingLoadable as ParsedLoadable
import androidx.media3.exoplayer.upstream.Loader as TaskLoader
import androidx.media3.exoplayer.upstream.Loader.UnexpectedLoaderException as UnexpectedLoadException
import androidx.media3.exoplayer.source.LoadEventInfo as LoadEvent
import androidx.media3.common.ParserException as ContentParseException
import membership.Membership
import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks
import androidx.media3.exoplayer.upstream.Loader.LoadErrorAction as RetryDecision
import app.text.TextBindingAdapter as SelectionBindingAdapter
import services.AppServices
import androidx.sqlite.SQLiteConnection as DatabaseConnection
import androidx.sqlite.SQLiteDriver
import androidx.sqlite.driver.SupportSQLiteConnection as HelperConnection
import androidx.sqlite.db.SupportSQLiteOpenHelper as OpenHelper
import app.text.TextBindingAdapter
import androidx.media3.common.util.Util
import logging.Logger
import androidx.media3.common.util.Assertions
import androidx.viewbinding.ViewBinding

/**
 * Shared callback implementation: [kind] selects which behaviour applies and
 * [target] holds the object that behaviour acts on.
 */
class DeferredDeeplinkListener : IdleCallback, InitCallback, PAGNativeAdInteractionListener,
    LoadCallback<Loadable>, BannerCallback, OnItemEventListener, ShowCallback, AdCallback,
    Provider<Any>, SQLiteDriver, ViewBinding, ValueChangeListener {

    /**
     * Chooses the branch in methods whose behaviour differs by target; it is a val, so it is set
     * once by a constructor and never changes.
     */
    @JvmField
    val kind: Int

    /**
     * Every method casts this before use; the Char constructor leaves it null, so any casting
     * method throws unless it is assigned afterwards.
     */
    @JvmField
    var target: Any? = null

    /**
     * The marker is never read; it only separates this overload from the Byte one.
     */
    constructor(@Suppress("UNUSED_PARAMETER") marker: Char, kind: Int) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Fixes kind at 15 and keeps the helper so that open can build connections over its writable
     * database.
     */
    constructor(openHelper: OpenHelper) {
        this.kind = 15
        this.target = openHelper
    }

    /**
     * Kind 17 gets the DEFAULT target; any other kind stores the result of the device quirk
     * lookup.
     */
    constructor(@Suppress("UNUSED_PARAMETER") marker: Byte, kind: Int) {
        this.kind = kind
        when (kind) {
            17 -> target = DefaultTarget.DEFAULT
            else -> target = DeviceQuirks.get(ExtraSupportedSurfaceCombinationsQuirk::class.java)
        }
    }

    /** Holds one version counter per table id, all starting at zero. */
    constructor(tableCount: Int) {
        this.kind = 11
        // The array size fixes the valid table ids as 0 until tableCount; for example, tableCount
        // 3 starts the flow at [0, 0, 0].
        this.target = MutableStateFlow(IntArray(tableCount))
    }

    private fun noOp() {}

    private fun skipEvent() {}

    private fun ignoreEvent() {}

    /**
     * Idle notifications need no action here.
     */
    override fun onIdle() {}

    /**
     * Delegates to the state flow, so the collector first receives the current version array and
     * then each replacement made by increment; a state flow never completes, hence the Nothing
     * return type.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun collect(collector: FlowCollector<IntArray>): Nothing {
        (target as MutableStateFlow<IntArray>).collect(collector)
    }

    /**
     * Ad preloading runs only for users who are not members: it requests the primary ad, switches
     * the manager to preload mode, then starts preloading.
     */
    override fun onInitFinished() {
        val activity = target as InitActivity
        if (!Membership.get(activity).isMember()) {
            AdManager.preloadPrimaryAd()
            AdManager.setLoadMode(AdLoadMode.PRELOAD)
            AdManager.startPreload()
        }
    }

    /**
     * Only kind 5 reacts: it asks the profile screen to show its banner unless the activity is
     * closing, and other kinds ignore the failure.
     */
    override fun onAdFailed() {
        when (kind) {
            5 -> {
                val activity = target as MeActivity
                if (!activity.isClosing()) {
                    activity.showBanner(true)
                }
            }
            else -> Unit
        }
    }

    /**
     * Reports the finished load, then decides whether the new manifest replaces the current one. A
     * dynamic manifest is rejected when it is out of sync or its publish time is not later than
     * the expired publish time. A rejected manifest triggers a delayed reload until the error
     * policy's minimum retry count is used up, and after that manifestError is set. An accepted
     * manifest is stored, and the clock offset is resolved before processing.
     */
    override fun onLoadCompleted(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        val parsedLoadable = loadable as ParsedLoadable<*>
        val source = target as DashSource
        val loadEvent = LoadEvent(parsedLoadable.loadTaskId, parsedLoadable.dataSpec, parsedLoadable.uri, parsedLoadable.responseHeaders, elapsedRealtimeMs, loadDurationMs, parsedLoadable.bytesLoaded())
        source.eventDispatcher.loadCompleted(
            loadEvent, parsedLoadable.type, -1, null, 0, null,
            -9223372036854775807L, -9223372036854775807L
        )
        val newManifest = parsedLoadable.result as ManifestData
        val oldManifest = source.manifest
        // A null old manifest counts as zero periods, so the loop below removes nothing on the
        // first load.
        val oldPeriodCount = if (oldManifest == null) 0 else oldManifest.periods.size
        val newPeriodStartMs = newManifest.getPeriod(0).startMs
        // Count the old periods that start before the first period of the new manifest.
        var removedPeriodCount = 0
        // Example: old periods starting at 0, 10 and 20 s, with a new first period at 10 s, stop
        // the count at 1, so one period is treated as removed.
        while (removedPeriodCount < oldPeriodCount &&
            source.manifest!!.getPeriod(removedPeriodCount).startMs < newPeriodStartMs
        ) {
            removedPeriodCount++
        }
        if (newManifest.isDynamic) {
            var isManifestUsable = false
            // Out of sync means more old periods survive the removal than the new manifest holds;
            // for example, 4 old minus 1 removed against 2 new gives 3 > 2.
            if (oldPeriodCount - removedPeriodCount > newManifest.periods.size) {
                Logger.warn("Loaded out of sync manifest")
            } else if (source.expiredPublishTimeUs == -9223372036854775807L ||
                newManifest.publishTimeMs * 1000L > source.expiredPublishTimeUs
            ) {
                // Publish time is in milliseconds and the expired time in microseconds, hence the
                // multiplication by 1000; an unset expired time accepts any manifest, and
                // acceptance resets the stale counter.
                source.staleReloadAttempts = 0
                isManifestUsable = true
            } else {
                Logger.warn(
                    "Loaded stale dynamic manifest: " + newManifest.publishTimeMs + ", " + source.expiredPublishTimeUs
                )
            }
            if (!isManifestUsable) {
                // The post-increment compares the count from before this attempt, so with a
                // minimum retry count of 3, attempts 0, 1 and 2 retry and the fourth stale load
                // fails.
                if (source.staleReloadAttempts++ < source.errorPolicy.getMinimumLoadableRetryCount(parsedLoadable.type)) {
                    // After the increment the delay is (attempts - 1) seconds capped at 5: the
                    // first retry runs at once, the second waits 1000 ms, and the sixth and later
                    // wait 5000 ms.
                    val delayMs = Math.min((source.staleReloadAttempts - 1) * 1000, 5000).toLong()
                    source.handler.postDelayed(source.refreshManifestRunnable, delayMs)
                    return
                }
                // With retries used up, the error is recorded on the source and the current
                // manifest is left in place.
                source.manifestError = StaleManifestException()
                return
            }
        }
        source.manifest = newManifest
        // The pending-load flag stays set only if it was already set and the new manifest is
        // dynamic; a static manifest clears it.
        source.manifestLoadPending = newManifest.isDynamic and source.manifestLoadPending
        // A load that ends at 5000 ms after taking 300 ms is recorded as starting at 4700 ms.
        source.manifestLoadStartMs = elapsedRealtimeMs - loadDurationMs
        source.manifestLoadEndMs = elapsedRealtimeMs
        // Shifting the first id by the removed count lets the surviving periods keep the ids they
        // had before.
        source.firstPeriodId += removedPeriodCount
        // The uri changes under the lock, and only when this load fetched the current uri, so a
        // load of an older uri cannot overwrite a newer one; a location in the manifest wins over
        // the loadable's uri.
        synchronized(source.manifestUriLock) {
            if (parsedLoadable.dataSpec.uri == source.manifestUri) {
                val location: Uri? = source.manifest!!.location
                source.manifestUri = if (location == null) Assertions.checkNotNull(parsedLoadable.uri) else location
            }
        }
        val currentManifest = source.manifest!!
        // Clock resolution runs only for a dynamic manifest whose offset is still unset; a static
        // manifest or an already known offset goes straight to processing.
        if (currentManifest.isDynamic && source.elapsedRealtimeOffsetMs == -9223372036854775807L) {
            val utcTiming = currentManifest.utcTiming
            if (utcTiming != null) {
                // Direct schemes carry the server time inside the manifest, so the offset is
                // computed here without a request; a parsed time of 10000 ms against a load end of
                // 9400 ms gives 600 ms.
                val schemeIdUri = utcTiming.schemeIdUri as String?
                if (Objects.equals(schemeIdUri, "urn:mpeg:dash:utc:direct:2014") ||
                    Objects.equals(schemeIdUri, "urn:mpeg:dash:utc:direct:2012")
                ) {
                    try {
                        source.elapsedRealtimeOffsetMs =
                            Util.parseXsDateTime(utcTiming.value as String) - source.manifestLoadEndMs
                        source.processManifest(true)
                    } catch (e: ContentParseException) {
                        // A malformed date goes to the source's timing error handler instead of
                        // propagating.
                        source.onUtcTimingError(e)
                    }
                } else if (Objects.equals(schemeIdUri, "urn:mpeg:dash:utc:http-iso:2014") ||
                    Objects.equals(schemeIdUri, "urn:mpeg:dash:utc:http-iso:2012")
                ) {
                    // HTTP schemes fetch the time from the timing element; the ISO and xs:date
                    // variants differ only in the parser they pass.
                    source.loadUtcTiming(utcTiming, IsoTimeParser())
                } else if (Objects.equals(schemeIdUri, "urn:mpeg:dash:utc:http-xsdate:2014") ||
                    Objects.equals(schemeIdUri, "urn:mpeg:dash:utc:http-xsdate:2012")
                ) {
                    source.loadUtcTiming(utcTiming, com.facebook.d_2())
                } else if (Objects.equals(schemeIdUri, "urn:mpeg:dash:utc:ntp:2014") ||
                    Objects.equals(schemeIdUri, "urn:mpeg:dash:utc:ntp:2012")
                ) {
                    // NTP schemes, like a manifest with no timing element, fall back to loading an
                    // NTP offset.
                    source.loadNtpTimeOffset()
                } else {
                    // Unknown schemes are reported to the timing error handler as an IOException.
                    source.onUtcTimingError(IOException("Unsupported UTC timing scheme"))
                }
            } else {
                source.loadNtpTimeOffset()
            }
        } else {
            source.processManifest(true)
        }
    }

    /**
     * The first attempt reports an event with only the task id, spec and start time, because
     * nothing has been read yet; a retry reports the full event with uri, headers, duration and
     * bytes.
     */
    fun onLoadStarted(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, retryCount: Int) {
        val parsedLoadable = loadable as ParsedLoadable<*>
        val source = target as DashSource
        val loadEvent = if (retryCount == 0) {
            LoadEvent(parsedLoadable.loadTaskId, parsedLoadable.dataSpec, elapsedRealtimeMs)
        } else {
            LoadEvent(parsedLoadable.loadTaskId, parsedLoadable.dataSpec, parsedLoadable.uri, parsedLoadable.responseHeaders, elapsedRealtimeMs, loadDurationMs, parsedLoadable.bytesLoaded())
        }
        source.eventDispatcher.loadStarted(
            loadEvent, parsedLoadable.type, -1, null, 0, null,
            -9223372036854775807L, -9223372036854775807L
        )
    }

    /**
     * An empty set returns before the flow is touched, so collectors see no new value. Otherwise
     * update swaps in a fresh array, which matters because a state flow emits only on a changed
     * value and arrays compare by reference. For example, [0, 2, 5] with ids {1, 7} becomes [0, 3,
     * 5], and id 7 is ignored because it lies outside the array.
     */
    fun increment(tableIds: Set<Int>) {
        if (tableIds.isEmpty()) {
            return
        }
        @Suppress("UNCHECKED_CAST")
        (target as MutableStateFlow<IntArray>).update { currentVersions ->
            IntArray(currentVersions.size) { id ->
                if (tableIds.contains(id)) currentVersions[id] + 1 else currentVersions[id]
            }
        }
    }

    /**
     * Kind 18 copies the email field's text into the view model's email input; any other kind
     * copies the input field's text into inputText, and nothing is written when the view model or
     * its holder is null.
     */
    override fun onValueChanged() {
        when (kind) {
            18 -> {
                val binding: BaseBinding = target as ItemMediaBinding
                val text = TextBindingAdapter.getText(binding.emailEditText)
                val viewModel = binding.mViewModel
                if (viewModel != null) {
                    val data = viewModel.emailInput
                    if (data != null) {
                        data.k(text)
                    }
                }
            }
            else -> {
                val binding: MainSheetBinding = target as FormScreenBinding
                val selection = SelectionBindingAdapter.getText(binding.input)
                val viewModel = binding.viewModel
                if (viewModel != null) {
                    val data = viewModel.inputText
                    if (data != null) {
                        data.k(selection)
                    }
                }
            }
        }
    }

    /**
     * Every call builds a new AppServices from the module's context, so callers never share an
     * instance.
     */
    override fun get(): Any {
        val context = (target as ContextModule).context
        return AppServices(context)
    }

    /**
     * The target itself serves as the root view, so this form must be built with a View target.
     */
    override fun getRoot(): View {
        return target as View
    }

    /**
     * Parse errors, missing files, rejected cleartext and unexpected loader failures stop loading
     * at once. Other IO errors retry after (errorCount - 1) seconds capped at 5, unless a read
     * past the end appears anywhere in the cause chain.
     */
    override fun onLoadError(
        loadable: Loadable,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        error: IOException,
        errorCount: Int
    ): RetryDecision {
        val parsedLoadable = loadable as ParsedLoadable<*>
        val source = target as DashSource
        val loadEvent = LoadEvent(parsedLoadable.loadTaskId, parsedLoadable.dataSpec, parsedLoadable.uri, parsedLoadable.responseHeaders, elapsedRealtimeMs, loadDurationMs, parsedLoadable.bytesLoaded())
        // The unset sentinel means no retry; any computed delay, even zero, replaces it.
        var retryDelayMs = -9223372036854775807L
        if (error !is ContentParseException && error !is FileNotFoundException &&
            error !is CleartextRejectedException && error !is UnexpectedLoadException
        ) {
            // Reason 2008 marks a read past the end of the resource, which is not retried.
            var cause: Throwable? = error
            var isPositionOutOfRange = false
            while (cause != null) {
                if (cause is SourceException && cause.reason == 2008) {
                    isPositionOutOfRange = true
                    break
                }
                cause = cause.cause
            }
            if (!isPositionOutOfRange) {
                // Example: errorCount 1 retries immediately, 3 waits 2000 ms, and 9 is capped at
                // 5000 ms.
                retryDelayMs = Math.min((errorCount - 1) * 1000, 5000).toLong()
            }
        }
        val action = if (retryDelayMs == -9223372036854775807L) {
            TaskLoader.DONT_RETRY_FATAL
        } else {
            TaskLoader.createRetryAction(false, retryDelayMs)
        }
        // The load is reported as canceled exactly when no retry will follow.
        val wasCanceled = !action.isRetry()
        source.eventDispatcher.loadError(loadEvent, parsedLoadable.type, error, wasCanceled)
        return action
    }

    /**
     * The cancel is handed to the source's manifest handler; the released flag is not passed on.
     */
    override fun onLoadCanceled(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) {
        val parsedLoadable = loadable as ParsedLoadable<*>
        (target as DashSource).onManifestLoadCanceled(parsedLoadable, elapsedRealtimeMs, loadDurationMs)
    }

    /**
     * Kind 2 runs the dialog's close action and clears it so that a second hide does nothing. Kind
     * 5 shows the banner container and its divider only while a banner ad exists. Any other kind
     * marks the ad shown, posts a close event carrying the screen's position id, and finishes the
     * activity.
     */
    override fun onAdHidden() {
        when (kind) {
            2 -> {
                val dialog = target as AdDialog
                val function = dialog.onClosed
                if (function != null) {
                    function.invoke()
                }
                dialog.onClosed = null
            }
            5 -> {
                val activity = target as MeActivity
                if (!activity.isClosing()) {
                    val hasBanner = activity.bannerAd != null
                    val flBanner = (activity.binding!! as ProfileBinding).flBanner
                    flBanner.visibility = if (hasBanner) View.VISIBLE else View.GONE
                    val vBannerLine = (activity.binding!! as ProfileBinding).vBannerLine
                    vBannerLine.visibility = if (hasBanner) View.VISIBLE else View.GONE
                }
            }
            else -> {
                val activity = target as InsertMaxActivity
                activity.adShown = true
                // The bus channel is looked up by the event class's name, so subscribers must use
                // the same key.
                EventBus.get<AdClosedEvent>(AdClosedEvent::class.java.name).post(AdClosedEvent(activity.positionId))
                activity.finish()
            }
        }
    }

    /**
     * The click is reported only if the native ad holds a callback at that moment; otherwise it is
     * dropped.
     */
    override fun onAdClicked() {
        val callback = (target as PangleNativeAd).y
        if (callback != null) {
            callback.reportAdClicked()
        }
    }

    /**
     * Whatever the kind, the dialog's close action runs and is then cleared, so a repeated close
     * does not run it twice.
     */
    override fun onAdClose() {
        val dialog = target as AdDialog
        val function = dialog.onClosed
        if (function != null) {
            function.invoke()
        }
        dialog.onClosed = null
    }

    override fun onAdDismissed() {}

    /**
     * Kind 5 ignores the show; every other kind marks the InsertMaxActivity target's ad as shown.
     */
    override fun onAdShow() {
        when (kind) {
            5 -> Unit
            else -> (target as InsertMaxActivity).adShown = true
        }
    }

    /**
     * The impression is reported only when the native ad currently holds a callback.
     */
    override fun onAdShowed() {
        val callback = (target as PangleNativeAd).y
        if (callback != null) {
            callback.reportAdImpression()
        }
    }

    /**
     * For kind 5 the banner is released and its reference cleared, so a later hide finds no banner
     * and keeps the container and divider hidden.
     */
    override fun onDestroy() {
        when (kind) {
            5 -> {
                val activity = target as MeActivity
                val bannerAd = activity.bannerAd
                if (bannerAd != null) {
                    bannerAd.release()
                }
                activity.bannerAd = null
            }
            else -> Unit
        }
    }

    /**
     * The file name is not used: each call wraps the helper's writable database in a new
     * connection.
     */
    override fun open(fileName: String): DatabaseConnection {
        return HelperConnection((target as OpenHelper).writableDatabase)
    }

    /**
     * Both branches forward the adapter, position and item unchanged to the ItemHandler target, so
     * kind does not change the result.
     */
    override fun onItemEvent(adapter: EventAdapter, position: Int, item: Any?) {
        when (kind) {
            7 -> {
                (target as ItemHandler).invoke(adapter, position, item)
            }
            else -> {
                (target as ItemHandler).invoke(adapter, position, item)
            }
        }
    }
}
