/*
 * Gathers many small callback roles into one class whose integer kind chooses what each interface
 * method does, covering Firebase components, Media3 extractors, event dispatch, CameraX surfaces,
 * analytics flags, task listeners and RecyclerView holders. Each method checks only the kinds it
 * handles and sends all others to a fallback branch, so one kind value can mean different things
 * in different methods. The companion adds static helpers for outgoing event JSON and attribution
 * storage.
 */
package app.dispatch

import kotlinx.coroutines.launch
import android.graphics.SurfaceTexture
import android.util.Log
import android.view.Surface
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsFlags
import app.browser.ads.MmkvStore
import app.browser.ads.SearchConfigSyncJob
import app.browser.ads.ToastHelper
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.ComponentContainer
import app.core2.CoroutineDispatchers
import app.coroutines.Coroutines
import app.crash.CrashGuard
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import device.DeviceInfo
import app.events.EventListener
import app.events.EventMetadata
import app.events.EventSink
import com.google.firebase.concurrent.UiExecutor
import app.extractor.DefaultExtractorFactory
import androidx.media3.extractor.flac.FlacExtractor
import androidx.databinding.ViewDataBinding
import com.google.firebase.events.Event
import com.google.firebase.events.EventHandler
import androidx.media3.extractor.mp4.Mp4Extractor
import app.page.load.VideoListFragment
import app.background.EventReporter
import app.background.TimeInterceptor
import app.search.BingSearchViewModel
import ui.binding.DataSource
import app.subtitle.SubtitleHelper
import media.surface.SurfaceCleanupConsumer
import app.translate.TranslateViewModel
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import app.util2.AppUtils
import com.facebook.internal.FeatureManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.abt.component.AbtComponent
import com.google.firebase.analytics.connector.AnalyticsConnector
import android.content.Context
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.ComponentRegistrarProcessor
import app.concurrent.ExecutorsRegistrar
import com.google.gson.JsonObject
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.ScheduledExecutorService

class MultiRoleHandler(@JvmField val kind: Int) : DataSource, ExtractorsFactory, ComponentFactory<Any>, ComponentRegistrarProcessor, EventHandler<Any?>, Preview.SurfaceProvider, FeatureManager.Callback, OnFailureListener, EventListener, OnCompleteListener<String>, me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory {
    /**
     * Ignores kind and returns the registrar's components unchanged.
     */
    override fun processRegistrar(componentRegistrar: ComponentRegistrar): List<Component<*>> = componentRegistrar.getComponents()

    // Optional decoder modules are loaded by reflection
    @Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    fun getExtractorConstructor(): Constructor<out Extractor>? {
        // Kind 5 calls the FLAC library's static isAvailable by reflection and returns null unless
        // the answer is true, which also treats a null answer as unavailable. The returned FLAC
        // constructor takes one int. Every other kind returns the MIDI no-argument constructor,
        // and missing classes or methods raise the declared reflective exceptions rather than
        // returning null.
        when (this.kind) {
            5 -> {
                val flacLibrary = Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                val isAvailable = flacLibrary.getMethod("isAvailable")
                if (true != isAvailable.invoke(null)) {
                    return null
                }
                return Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(Extractor::class.java).getConstructor(Integer.TYPE)
            }
            else -> {
                return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor::class.java).getConstructor()
            }
        }
    }

    override fun dispatch(metadata: EventMetadata, event: EventSink, interested: Boolean) {
        // Kinds 24 to 26 pass the event to the start, end or cancel hook. Kind 27 pauses, every
        // other kind resumes, and neither of those passes the event on; the interested flag is
        // never read.
        when (this.kind) {
            24 -> metadata.onStart(event)
            25 -> metadata.onEnd(event)
            26 -> metadata.onCancel(event)
            27 -> metadata.onPause()
            else -> metadata.onResume()
        }
    }

    /**
     * Kind 7 gives a lone FLAC extractor built with flags 0, and kind 11 a lone MP4 extractor.
     * Every other kind uses a DefaultExtractorFactory instance as its single extractor.
     */
    override fun createExtractors(): Array<Extractor> = when (this.kind) {
        7 -> arrayOf<Extractor>(FlacExtractor(0))
        11 -> arrayOf<Extractor>(Mp4Extractor())
        else -> arrayOf<Extractor>(DefaultExtractorFactory())
    }

    /**
     * Both branches share one shape. If CrashGuard reports AnalyticsFlags as tracked, nothing
     * happens; otherwise the shared flag is set to the passed value, and any throwable goes to
     * CrashGuard instead of propagating.
     */
    override fun onCompleted(enabled: Boolean) {
        if (enabled) {
            if (CrashGuard.isTracked(AnalyticsFlags::class.java)) {
                return
            } else {
                try {
                    AnalyticsFlags.enabledFlag.set(true)
                    return
                } catch (crash: Throwable) {
                    CrashGuard.reportCrash(AnalyticsFlags::class.java, crash)
                    return
                }
            }
        }

        // Reached only when enabled is false, since every path through the true branch returns.
        if (CrashGuard.isTracked(AnalyticsFlags::class.java)) {
            return
        } else {
            try {
                AnalyticsFlags.enabledFlag.set(false)
                return
            } catch (crash: Throwable) {
                CrashGuard.reportCrash(AnalyticsFlags::class.java, crash)
                return
            }
        }
    }

    /**
     * Kind 8 builds an anonymous AbtComponent from the container's Context and an
     * AnalyticsConnector provider. Kind 18 reads holder a, 19 reads c and 20 reads b, each cast to
     * a scheduled executor. Any other kind gets the UI executor singleton.
     */
    override fun create(container: ComponentContainer): Any = when (this.kind) {
        8 -> object : AbtComponent(container.get(Context::class.java), container.getProvider(AnalyticsConnector::class.java)) {}
        18 -> ExecutorsRegistrar.a.get() as ScheduledExecutorService
        19 -> ExecutorsRegistrar.c.get() as ScheduledExecutorService
        20 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService
        else -> UiExecutor.INSTANCE
    }

    override fun handle(event: Event<Any?>) {
    }

    /**
     * Kind 4 builds holders through TranslateViewModel and kind 9 through VideoListFragment; every
     * other kind goes through BingSearchViewModel.
     */
    override fun createViewHolder(binding: ViewDataBinding): RecyclerView.ViewHolder = when (this.kind) {
        4 -> TranslateViewModel.createViewHolderFor(binding)
        9 -> VideoListFragment.createHolder(binding)
        else -> BingSearchViewModel.createViewHolder(binding)
    }

    override fun onSurfaceRequested(request: SurfaceRequest) {
        // The texture is sized to the requested resolution and detached from any GL context before
        // it is wrapped. The cleanup consumer receives both the surface and the texture, and the
        // direct executor runs it on whichever thread completes the request.
        val surfaceTexture = SurfaceTexture(0)
        surfaceTexture.setDefaultBufferSize(request.resolution.width, request.resolution.height)
        surfaceTexture.detachFromGLContext()
        val surface = Surface(surfaceTexture)
        request.provideSurface(surface, com.google.common.util.concurrent.MoreExecutors.directExecutor(), SurfaceCleanupConsumer(0, surface, surfaceTexture))
    }

    override fun onComplete(task: Task<String>) {
        // Failed tasks are dropped silently. Only a successful token is passed, together with the
        // fixed NEED_UP_FCM_TOKEN string, to MmkvStore.put and then to SubtitleHelper.logEvent.
        if (!task.isSuccessful) {
            return
        }
        val token = task.result
        MmkvStore.put(token, "NEED_UP_FCM_TOKEN")
        SubtitleHelper.logEvent(token)
    }

    override fun onFailure(ex: Exception) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", ex)
    }

    companion object {
        /**
         * Stamps the passed object in place with a random id and the current time from
         * TimeInterceptor, then reports it with a null second argument.
         */
        @JvmStatic
        fun addDefaultEventFields(jsonObject: JsonObject) {
            jsonObject.addProperty("rpz6", EventReporter.randomId())
            jsonObject.addProperty("timestamp", TimeInterceptor.currentTime())
            EventReporter.reportEvent(jsonObject, null)
        }

        @JvmStatic
        fun processAttributionData(map: Map<String, Any>) {
            map.toString()
            // A missing key and a null value both become an empty string, so each of the three
            // stores below writes a non-null String.
            val deepLinkEntry = map["af_dp"]
            var deepLink = if (deepLinkEntry != null) deepLinkEntry.toString() else ""
            val campaignEntry = map["campaign"]
            var campaign = if (campaignEntry != null) campaignEntry.toString() else ""
            var channel = ""
            val channelEntry = map["af_channel"]
            if (channelEntry != null) {
                channel = channelEntry.toString()
            }
            // Persist attribution values
            MmkvStore.put(deepLink, "ilhludfgzlkvvaefr")
            MmkvStore.put(campaign, "hrdghhilhudfgzvsdfvaefr")
            MmkvStore.put(channel, "ildfffhudfgzvdgvaefra")
            // The sync job is launched only when the stored boolean is false, with a missing value
            // also counting as false, and a non-empty device id exists. It runs on the background
            // dispatcher in the app-wide scope, so this method returns without waiting for it.
            if (!MmkvStore.getBoolean("ilhudfgzvvaefr", false)) {
                val appContext = AppUtils.getApplication()
                val deviceId = DeviceInfo.getDeviceId()
                if (deviceId != null && deviceId.length != 0) {
                    val coroutineScope = ToastHelper.appScope
                    coroutineScope.launch(CoroutineDispatchers.background) { SearchConfigSyncJob()(this) }
                }
            }
        }
    }
}
