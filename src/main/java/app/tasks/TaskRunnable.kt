/*
 * Runs one deferred job chosen by an integer kind on four untyped values fixed at construction, so
 * one Runnable type can carry many unrelated callbacks. Each branch casts the four values to the
 * types it expects and either does the work inline or passes them on to a static helper. The
 * inline jobs cover a regex search that wakes a waiting thread, reflective billing queries, frame
 * processing that completes a result sink, click prediction, session metadata writes, work
 * rescheduling, preview surface release, audio track release, printing, transport event scheduling
 * and camera capture callbacks.
 */
package app.tasks

import app.audio.AudioOutput
import app.audio.TrackConfig
import app.backendimpl.DefaultBackend
import app.callbacks.ScheduleCallback
import app.camera.FrameInput
import app.camera.PendingSurface
import app.camera2.CaptureCallbackWrapper
import app.common.IoUtils
import androidx.work.Configuration
import app.crash.CrashGuard
import app.deps.LazyRef
import app.dispatch.DispatchTask
import app.effects.EffectRunner
import app.events.Task
import app.focus.PdfPrintAdapter
import app.focus.ResultActivity
import app.futures.PendingResult
import app.futures.ResultSink
import app.holder.MultiHolder
import androidx.work.impl.model.WorkGenerationalId
import app.metadata.DailyItemBinding
import com.facebook.appevents.ml.ModelManager
import com.facebook.appevents.ml.ModelManager.Task as ModelTask
import app.persistence.EventStore
import app.preview.TexturePreview
import app.processing.ProcessorRunner
import app.scheduling.EventScheduler
import app.storage.BaseComponentFactory
import org.json.JSONObject as MetadataJson
import app.suggest.ClickPredictor
import app.suggest.FeatureBuilder
import app.suggest.PredictionHistory
import app.text.GuardedCharSequence
import app.transport.TransportEvent
import app.transport.TransportTarget
import app.util.PostRunnable
import androidx.work.impl.Schedulers
import androidx.work.impl.Scheduler
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.a1_2
import com.applovin.impl.g0_2
import com.applovin.impl.h2_2
import com.applovin.impl.l2_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.EventServiceImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.y1_2
import com.applovin.impl.z1_2
import com.applovin.sdk.AppLovinAd
import com.facebook.internal.Utility
import com.facebook.FacebookSdk
import com.google.ads.mediation.mintegral.MintegralMediationAdapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.ump.FormError
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.downloader.AssetDownloadListener
import com.vungle.ads.internal.downloader.DownloadRequest
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.load.`BaseAdLoader$assetDownloadListener$1`
import com.vungle.ads.internal.load.`MraidJsLoader$downloadJs$1$2`
import com.vungle.ads.internal.model.AdPayload
import android.app.Activity
import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.media.AudioTrack
import android.net.Uri
import android.os.Handler
import android.print.PrintAttributes
import android.print.PrintManager
import android.view.Surface
import android.view.ViewGroup
import android.widget.ImageView
import com.facebook.appevents.iap.InAppPurchaseUtils
import androidx.work.impl.WorkDatabase
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.lang.reflect.Proxy
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.regex.Pattern
import org.json.JSONObject

/**
 * Runs one of several deferred tasks, selected by [kind], on the four values it was created with.
 */
class TaskRunnable(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val kind: Int) : Runnable {
    /**
     * Chooses a branch by kind. A value that does not match the cast its branch expects throws
     * ClassCastException out of run. Any kind not listed below, including negative values, ends up
     * in the final capture-progressed branch.
     */
    override fun run() {
        when (kind) {
            23 -> {
                val pattern = first as String?
                val charsequence = second as String?
                val astring = third as Array<String?>
                // The executor serves only as a monitor here: a thread waiting on it is woken once
                // the search has finished.
                val executorservice = fourth as ExecutorService
                try {
                    // The search runs on a GuardedCharSequence wrapper, not on the raw string. The
                    // result goes into slot 0 of the shared array, the only channel back to the
                    // waiting thread.
                    val m1 = Pattern.compile(pattern, 34).matcher(GuardedCharSequence(charsequence))
                    // Slot 0 changes only on a match. When nothing matches, or the compile or
                    // match throws (including a pattern with no group 1), the caught Throwable
                    // leaves the slot as it was.
                    if (m1.find()) {
                        astring[0] = m1.group(1)
                    }
                } catch (throwable: Throwable) {
                }

                // Runs whether or not the search succeeded, so a waiting thread is woken even
                // after a failure. notifyAll is only legal while holding the monitor, which is why
                // it sits inside synchronized on the same object.
                try {
                    synchronized(executorservice) {
                        (executorservice as java.lang.Object).notifyAll()
                    }
                } catch (throwable1: Throwable) {
                    // ignored
                }
            }
            // Passes the listener, ad, view and error code unchanged, in their field order, to the
            // static helper.
            11 -> {
                val self = first as AppLovinAdViewEventListener?
                val ad = second as AppLovinAd?
                val adview = third as AppLovinAdView?
                val error = fourth as AppLovinAdViewDisplayErrorCode?
                l2_2.r(self, ad, adview, error)
            }
            0 -> {
                val self = first as BillingClientWrapper
                val completionHandler = second as Runnable
                val productType = third as ProductType
                val list = fourth as ArrayList<String?>
                // Once this class has been marked by CrashGuard, the query is skipped entirely and
                // the completion handler is not run from here.
                if (CrashGuard.isTracked(BillingClientWrapper::class.java)) {
                    return
                }

                try {
                    // The billing callback is a dynamic proxy implementing the listener interface
                    // found on the wrapper. SuggestionItemState handles its calls and holds the
                    // completion handler that the reply path can reach.
                    val proxyCallback = Proxy.newProxyInstance(self.listenerInterface.classLoader, arrayOf<Class<*>>(self.listenerInterface), SuggestionItemState(self, completionHandler))
                    val createPurchases = self.paramsBuilder.build(productType, list)
                    val clazz = self.clientClass
                    val method = self.queryMethod
                    // The client instance is resolved only while this object is untracked. If it
                    // is tracked, or reading the client throws (the throw is reported first), null
                    // is passed as the invocation target.
                    var target: Any? = null
                    if (!CrashGuard.isTracked(self)) {
                        try {
                            target = self.client
                        } catch (throwable: Throwable) {
                            CrashGuard.reportCrash(self, throwable)
                        }
                    }

                    // Calls the query method on the client through InAppPurchaseUtils reflection.
                    // Its params come from the builder for the given product type and product
                    // list.
                    InAppPurchaseUtils.invokeMethod(clazz, method, target, createPurchases, proxyCallback)
                } catch (throwable1: Throwable) {
                    // Any failure in building the proxy, the params or the reflective call is
                    // reported against the class, not the instance, and is not rethrown.
                    CrashGuard.reportCrash(BillingClientWrapper::class.java, throwable1)
                }
            }
            1 -> {
                val self = first as ApplicationState
                val completionHandler = second as Runnable
                val productType = third as ProductType
                val list = fourth as ArrayList<String?>
                if (CrashGuard.isTracked(ApplicationState::class.java)) {
                    return
                }

                try {
                    // Unlike kind 0, the completion handler is wrapped in a one-element array
                    // before it goes to the proxy handler.
                    val proxyCallback = Proxy.newProxyInstance(self.listenerInterface.classLoader, arrayOf<Class<*>>(self.listenerInterface), SuggestionItemState(self, arrayOf<Any?>(completionHandler)))
                    val createPurchases = self.createParams(productType, list)
                    // A null parameters object means the query is silently not issued, so nothing
                    // here triggers the completion handler.
                    if (createPurchases != null) {
                        val clazz = self.clientClass
                        val method = self.queryMethod
                        var target: Any? = null
                        if (!CrashGuard.isTracked(self)) {
                            try {
                                target = self.client
                            } catch (throwable: Throwable) {
                                CrashGuard.reportCrash(self, throwable)
                            }
                        }

                        InAppPurchaseUtils.invokeMethod(clazz, method, target, createPurchases, proxyCallback)
                    }
                } catch (throwable1: Throwable) {
                    CrashGuard.reportCrash(ApplicationState::class.java, throwable1)
                }
            }
            2 -> {
                val input = second as FrameInput?
                val values = third as Map<String?, Boolean?>?
                val sink = fourth as ResultSink
                val self = first as EffectRunner
                try {
                    // Success completes the sink with null. Only RuntimeException is routed to
                    // sink.fail; an Error or other Throwable escapes run and leaves the sink
                    // incomplete.
                    self.delegate.process(input, values)
                    sink.succeed(null)
                } catch (ex: RuntimeException) {
                    sink.fail(ex)
                }
            }
            3 -> {
                val input = second as FrameInput?
                val values = third as Map<String?, Boolean?>?
                val sink = fourth as ResultSink
                // Same flow as kind 2, but the delegate belongs to a ProcessorRunner instead of an
                // EffectRunner.
                val self = first as ProcessorRunner
                try {
                    self.delegate.process(input, values)
                    sink.succeed(null)
                } catch (ex: RuntimeException) {
                    sink.fail(ex)
                }
            }
            4 -> {
                val jSONObject = first as JSONObject
                val buttonText = second as String
                val self = third as ClickPredictor
                val pathId = fourth as String
                // A tracked ClickPredictor class disables prediction entirely.
                if (CrashGuard.isTracked(ClickPredictor::class.java)) {
                    return
                }

                try {
                    try {
                        // The value named language is the application name, lowercased with the
                        // default locale. It is fed to both the dense and the text feature
                        // builders.
                        val language = Utility.getAppName(FacebookSdk.getApplicationContext()).lowercase(Locale.getDefault())
                        val features = FeatureBuilder.denseFeatures(language, jSONObject)
                        val text = FeatureBuilder.textFeature(buttonText, self.screenName, language)
                        // Without dense features no prediction is made and nothing is recorded for
                        // this path.
                        if (features != null) {
                            val dense = ModelManager.predict(ModelTask.MTML_APP_EVENT_PREDICTION, arrayOf(features), arrayOf(text))
                            if (dense != null) {
                                val pred = dense[0]
                                // The first predicted label is recorded for pathId even when it is
                                // "other". For example, a prediction of "other" is stored but not
                                // processed further.
                                PredictionHistory.record(pathId, pred)
                                // Only a label other than "other" reaches processPrediction,
                                // together with the button text and the dense features.
                                if (pred != "other") {
                                    val seen = ClickPredictor.seenViews
                                    FeatureBuilder.processPrediction(pred, buttonText, features)
                                }
                            }
                        }
                    } catch (e1: Exception) {
                        // ignore
                    }
                } catch (throwable: Throwable) {
                    // The inner catch already swallows Exception, so only Error-type throwables
                    // reach this report.
                    CrashGuard.reportCrash(ClickPredictor::class.java, throwable)
                }
            }
            5 -> {
                val self = first as DailyItemBinding
                // The user id is read from the reference part of the AtomicMarkableReference; the
                // mark is ignored. A null id skips the user-data file, but key and rollout writes
                // below still run.
                val reference = (self.userIdRef as AtomicMarkableReference<*>).reference as String?
                val sessionId = second as String?
                val store = self.metaDataStore as BaseComponentFactory
                if (reference != null) {
                    val userId = (self.userIdRef as AtomicMarkableReference<*>).reference as String?
                    val file = store.fileStore.sessionFile(sessionId, "user-data")
                    var bw: BufferedWriter? = null
                    try {
                        // Writes a single-field JSON object, such as {"userId":"u1"}, to the
                        // session's user-data file using the store's charset.
                        val json = MetadataJson()
                        json.put("userId", userId)
                        val text = json.toString()
                        bw = BufferedWriter(OutputStreamWriter(FileOutputStream(file), BaseComponentFactory.CHARSET))
                        bw.write(text)
                        bw.flush()
                    } catch (iO: Exception) {
                        // ignore
                    } finally {
                        // Closes the writer on every path, including when opening the stream
                        // failed and bw is still null; any write failure before that is swallowed.
                        IoUtils.closeQuietly(bw, "Failed to close user metadata file.")
                    }
                }

                val keys = third as Map<*, *>
                // Empty key maps and empty rollout lists are not written, so an existing file is
                // not overwritten with nothing.
                if (keys.isNotEmpty()) {
                    store.writeKeyData(sessionId, keys as Map<String?, String?>?, false)
                }

                val rollouts = fourth as List<*>
                if (rollouts.isNotEmpty()) {
                    store.writeRollouts(sessionId, rollouts as List<Any?>?)
                }
            }
            6 -> {
                val schedulers = first as List<Scheduler>
                // Every scheduler cancels the work spec id first, so rescheduling below cannot
                // leave a duplicate from an earlier registration.
                for (scheduler in schedulers) {
                    scheduler.cancel((second as WorkGenerationalId).workSpecId)
                }

                // Reschedules through all the same schedulers with the given configuration and
                // work database.
                Schedulers.schedule(third as Configuration, fourth as WorkDatabase, schedulers)
            }
            7 -> {
                val self = first as TexturePreview
                android.util.Log.isLoggable("TextureViewImpl", 3)
                // Any pending listener is told it is done and then detached, so a later release
                // cannot notify it twice.
                val listener = self.pendingTask
                if (listener != null) {
                    listener.notifyDone()
                    self.pendingTask = null
                }

                val surface = second as Surface
                // The surface is released before the fields are cleared.
                surface.release()
                // The fields are compared by reference identity. The release future and surface
                // request are cleared only if they are still the ones this task was built with, so
                // newer ones set in the meantime survive.
                if (self.releaseFuture === third as PendingResult?) {
                    self.releaseFuture = null
                }

                if (self.surfaceRequest === fourth as PendingSurface?) {
                    self.surfaceRequest = null
                }
            }
            // Passes the two files, the payload and the destination to the static helper.
            21 -> {
                val adPayload = third as AdPayload?
                val destination = fourth as File?
                `MraidJsLoader$downloadJs$1$2`.b(first as File?, second as File?, adPayload, destination)
            }
            // Passes source, SDK instance, image view and URI in field order to ImageViewUtils.e.
            17 -> {
                val source = first as String?
                val sdkImpl = second as com.applovin.impl.sdk.k?
                val imageView = third as ImageView?
                val uri = fourth as Uri?
                ImageViewUtils.e(source, sdkImpl, imageView, uri)
            }
            // The helper takes the activity and observer before the parent view, so the order
            // differs from the field order.
            9 -> {
                val self = first as h2_2?
                val parentView = second as ViewGroup?
                val activity = third as Activity?
                val observer = fourth as AppLovinFullscreenAdViewObserver?
                h2_2.e(self, activity, observer, parentView)
            }
            // Forwards in field order: instance, parent view, activity, error code string.
            8 -> {
                val self = first as a1_2?
                val parent = second as com.applovin.impl.adview.a_2?
                val activity = third as Activity?
                val vastErrorCode = fourth as String?
                a1_2.b(self, parent, activity, vastErrorCode)
            }
            24 -> {
                val self = first as MintegralMediationAdapter
                // The SDK instance is taken from the adapter's static field u, not from the
                // adapter passed in first.
                val mIntegralSdk = MintegralMediationAdapter.u
                val context = third as Context?
                val callback = MultiHolder(context, fourth as InitializationCompleteCallback?)
                // MultiHolder pairs the context with the completion callback, and the SDK receives
                // that pair as its init callback.
                mIntegralSdk.init(second as Map<String, String>?, context, callback)
            }
            26 -> {
                val self = first as AudioTrack
                val task = second as Task?
                val providerHandler = third as Handler?
                val stopCallback = fourth as TrackConfig?
                try {
                    // Flush and release come first; the finally block still runs if either throws,
                    // and the exception then leaves run.
                    self.flush()
                    self.release()
                } finally {
                    // When a task is supplied the handler must be non-null, because the handler!!
                    // throws otherwise. The task is posted only while the handler's looper thread
                    // is alive, so nothing is queued to a dead thread.
                    if (task != null && providerHandler!!.looper.thread.isAlive) {
                        providerHandler.post(PostRunnable(15, task, stopCallback))
                    }
                    // The pending count is decremented under the shared lock. Whichever release
                    // brings it to zero shuts down the shared executor and clears the field.
                    synchronized(AudioOutput.releaseLock) {
                        AudioOutput.pendingReleaseCount--
                        if (AudioOutput.pendingReleaseCount == 0) {
                            AudioOutput.releaseExecutor.shutdown()
                            AudioOutput.releaseExecutor = null
                        }
                    }
                }
            }
            25 -> {
                val self = first as ResultActivity
                // The print service is looked up from the activity's context. A null context or
                // service makes the non-null cast throw before printing.
                val manager = self.context?.getSystemService("print") as PrintManager
                val attributes = (fourth as PrintAttributes.Builder).build()
                // Submits a print job titled by the string, rendered by the given adapter with the
                // built attributes.
                manager.print(second as String, third as PdfPrintAdapter, attributes)
            }
            // Forwards instance, content, bid and JSON object in field order.
            18 -> {
                val self = first as z1_2?
                val content = second as String?
                val bid = third as y1_2?
                val endpointHost = fourth as JSONObject?
                z1_2.a(self, content, bid, endpointHost)
            }
            // Forwards context, app id, initializer and lazy client reference in field order.
            19 -> {
                val context = first as Context?
                val appId = second as String?
                val initializer = third as VungleInitializer?
                val apiClient = fourth as LazyRef?
                VungleInitializer.a(context, appId, initializer, apiClient)
            }
            // Passes the download error and request first, then payload and file, to the second
            // static helper of the same class used by kind 21.
            22 -> {
                val adPayload = third as AdPayload?
                val file = fourth as File?
                `MraidJsLoader$downloadJs$1$2`.a(first as AssetDownloadListener.DownloadError?, second as DownloadRequest?, adPayload, file)
            }
            // The file comes before the listener instance in the helper's parameters.
            20 -> {
                val downloadRequest = third as DownloadRequest?
                val loader = fourth as BaseAdLoader?
                `BaseAdLoader$assetDownloadListener$1`.a(first as File?, second as `BaseAdLoader$assetDownloadListener$1`?, downloadRequest, loader)
            }
            // Forwards instance, nested-type value, message and tag in field order.
            10 -> {
                val message = third as String?
                val tag = fourth as String?
                com.applovin.impl.i_2.a(first as com.applovin.impl.i_2?, second as com.applovin.impl.i_2.b_2?, message, tag)
            }
            // Forwards ad implementation, activity, context and listener in field order to g.
            12 -> {
                val context = third as Context?
                val fullscreenAdListener = fourth as com.applovin.impl.h_2?
                MaxFullscreenAdImpl.g(first as MaxFullscreenAdImpl?, second as Activity?, context, fullscreenAdListener)
            }
            // Forwards to d with the two strings between the ad implementation and the activity.
            13 -> {
                val self = first as MaxFullscreenAdImpl?
                val firstText = second as String?
                val secondText = third as String?
                val activity = fourth as Activity?
                MaxFullscreenAdImpl.d(self, firstText, secondText, activity)
            }
            14 -> {
                // The helper expects the third and fourth values before the first and second, so
                // the fields are passed out of order.
                com.applovin.impl.privacy.cmp.a_2.g(
                    third as g0_2?,
                    fourth as com.applovin.impl.privacy.cmp.a_2.a_3?,
                    first as com.applovin.impl.privacy.cmp.a_2?,
                    second as FormError?
                )
            }
            // Forwards service, name string and the two maps in field order.
            15 -> {
                val event = third as Map<String?, Any?>?
                val payload = fourth as Map<String?, Any?>?
                EventServiceImpl.b(first as EventServiceImpl?, second as String?, event, payload)
            }
            // Forwards instance, file and the two nested-type values in field order.
            16 -> {
                val file = second as File?
                com.applovin.impl.sdk.c_2.b(
                    first as com.applovin.impl.sdk.c_2?,
                    file,
                    third as com.applovin.impl.sdk.c_2.c_3?,
                    fourth as com.applovin.impl.sdk.c_2.a_2?
                )
            }
            27 -> {
                val request = second as TransportTarget
                val callback = third as ScheduleCallback
                val event = fourth as TransportEvent?
                val self = first as EventScheduler
                val logger = EventScheduler.LOGGER
                try {
                    // The backend is looked up by the target's backend name. A missing
                    // registration becomes an IllegalArgumentException handed to the callback, not
                    // thrown.
                    val backend = self.backendRegistry.get(request.backendName)
                    if (backend == null) {
                        val message = "Transport backend '" + request.backendName + "' is not registered"
                        logger.warning(message)
                        callback.onSchedule(IllegalArgumentException(message))
                    } else {
                        // The event is decorated by the backend before it is stored. The
                        // persisting DispatchTask runs through the event store's runCritical.
                        val decorated = (backend as DefaultBackend).decorate(event)
                        (self.eventStore as EventStore).runCritical(DispatchTask(25, self, request, decorated))
                        // The callback hears success only after runCritical returns without
                        // throwing.
                        callback.onSchedule(null)
                    }
                } catch (e1: Exception) {
                    // Any exception during lookup, decoration or storage is logged and passed to
                    // the callback instead of escaping run.
                    logger.warning("Error scheduling event " + e1.message)
                    callback.onSchedule(e1)
                }
            }
            // Passes the capture completion on to the wrapped CaptureCallback unchanged. The final
            // else branch does the same for progress results and is reached by every kind not
            // matched above.
            28 -> {
                ((first as CaptureCallbackWrapper).callback as CameraCaptureSession.CaptureCallback).onCaptureCompleted(
                    second as CameraCaptureSession,
                    third as CaptureRequest,
                    fourth as TotalCaptureResult
                )
            }
            else -> {
                ((first as CaptureCallbackWrapper).callback as CameraCaptureSession.CaptureCallback).onCaptureProgressed(
                    second as CameraCaptureSession,
                    third as CaptureRequest,
                    fourth as CaptureResult
                )
            }
        }
    }
}
