package app.core

import android.app.Activity
import android.os.Trace
import android.webkit.WebView
import androidx.collection.ArrayMap
import app.ads.AdLoader
import app.ads.AdRequestSession
import app.ads.Result
import app.base.BaseActivity
import app.core2.CallbackAdapter
import app.core.TaggedWrapper
import app.camera.CameraController
import app.camera.CameraStateCallback
import app.capture.CaptureTask
import app.collection.DataCollectionState
import app.common.InitCallbackHolder
import app.common.KeysSerializer
import app.compat.DeferredJob
import app.compat.LoadDetailJob
import app.crash.CrashGuard
import app.data.AdPreloader
import androidx.emoji2.text.MetadataRepo
import app.focus.FocusTask
import app.future.Canceller
import com.google.common.util.concurrent.ListenableFuture
import app.init.InitState
import app.metadata.MetadataOwner
import app.suggest.SensitiveViewChecker
import app.render.RenderSession
import app.scan.BarcodeViewHelper
import app.search.BingSearchViewModel
import app.search.StringResultCallback
import app.state.ActivityState
import app.store.KeysHolder
import app.store.MetadataStore
import app.suggest.ClickListenerBinder
import app.suggest.ClickListenerRegistry
import app.suggest.ViewHierarchy
import app.suggest.ViewScanner
import kotlinx.coroutines.Job
import app.tracking.AdRevenueTracker
import app.translate.TranslateViewModel3
import app.typeface.TypefaceFactory
import app.util.BannerFragment
import app.util.DialogViewModel
import app.util.ListViewModel
import app.util.M3u8AttributeParser
import app.util3.AppUtils
import app.web2.MultiCallbackAdapter
import androidx.core.graphics.TypefaceCompatUtil
import com.google.android.material.carousel.CarouselLayoutManager
import com.journeyapps.barcodescanner.BarcodeView
import com.tools.web.hi.browser.ui.web.WebViewActivity
import com.tools.web.hi.browser.ui.web.widget.NativeVideoPlayerView
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/**
 * Runs one of several deferred actions chosen by type. The target is cast to the class that type
 * expects, so a mismatched pair throws ClassCastException, and any type above 28 runs target as a
 * DeferredJob.
 */
class TaskRunnable(
    val target: Any,
    val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            // Completes with null once and clears the field, so running again does nothing.
            0 -> { val s = target as AdSessionState; (s.completer as Canceller?)?.let { it.complete(null); s.completer = null } }
            1 -> { val h = target as InitCallbackHolder
                val sur = h.surface
                // Listeners drop the surface before it is released, and only when a surface
                // exists.
                if (null != sur) for (l1 in h.listeners as CopyOnWriteArrayList<ActivityState>) l1.owner.setVideoSurface(null)
                h.surfaceTexture?.release(); sur?.release()
                // Nulling both fields makes a second run a no-op.
                h.surfaceTexture = null; h.surface = null }
            2 -> (target as TranslateViewModel3).translate()
            3 -> { val vm = target as DialogViewModel
                // Holding the lock, clears the finished request and submits at most one queued
                // request.
                synchronized(vm.lock) { vm.activeRequest = null; vm.pendingRequest?.let { vm.pendingRequest = null; vm.submit(it) } } }
            4 -> (target as BannerFragment).refresh()
            5 -> (target as ListViewModel).source.javaClass
            6 -> (target as CaptureTask).complete()
            // Closes only if the controller is still in state 4 when this runs.
            7 -> { val o = target as CameraStateCallback; if (o.controller.state == 4) o.controller.close(false) }
            8 -> { val v = target as CallbackAdapter
                // Reopens only from state 9.
                val c = v.target as CameraController; if (c.state == 9) c.reopen() }
            // Passing true interrupts the task if it is running.
            9 -> (target as ListenableFuture<*>).cancel(true)
            10 -> (target as ScheduledFuture<*>).cancel(true)
            11 -> (target as Canceller).complete(null)
            12 -> { WebViewActivity.isOpen
                val ba: BaseActivity<*, *> = target as WebViewActivity
                if (!ba.isDestroyedOrFinishing) (ba.viewModel as BingSearchViewModel).isEmpty.k(false) }
            13 -> { val v1 = target as NativeVideoPlayerView
                val holder = v1.videoPlayViewHolder
                if (holder != null) holder.playerView.hideController()
                // Leaves full screen only when the player is in landscape.
                if (v1.landscape) v1.callback?.let { ((it as TaggedWrapper).target as WebViewActivity).setFullScreen(false) } }
            14 -> (target as CarouselLayoutManager).requestLayout()
            15 -> (target as Result).close()
            16 -> { val m = target as AdRequestSession; m.closed = true; m.update() }
            17 -> (target as M3u8AttributeParser).parse()
            18 -> (target as LoadDetailJob).start()
            19 -> ((target as AdPreloader).loaders as ArrayMap<*, *>?)?.values?.forEach { (it as AdLoader).release() }
            20 -> { val v = target as RenderSession; v.closed = true; v.update() }
            21 -> ((target as DataCollectionState).loaders as ArrayMap<*, *>?)?.values?.forEach { (it as AdLoader).release() }
            22 -> { val s = target as ViewScanner
                // Skipped once a crash from ViewScanner has been tracked. Exceptions are
                // swallowed, and any other Throwable is reported.
                if (!CrashGuard.isTracked(ViewScanner::class.java)) try { try {
                    val root = AppUtils.getRootView2(s.activityRef.get() as Activity?)
                    val act = s.activityRef.get() as Activity?
                    if (root != null && act != null) for (view in ViewHierarchy.collectViews(root)) if (!SensitiveViewChecker.isSensitive(view)) {
                        // Only views with 1 to 300 characters of text get a listener. Sensitive
                        // views were already excluded.
                        val t = ViewHierarchy.getText(view); if (t.isNotEmpty() && t.length <= 300) {
                            ClickListenerRegistry.attachedViews; ClickListenerBinder.attach(view, root, act.localClassName)
                        } }
                } catch (e: Exception) { } } catch (e: Throwable) { CrashGuard.reportCrash(ViewScanner::class.java, e) } }
            // Clears the pending task first, so a key change made during this write schedules a
            // new write.
            23 -> { val writer = target as KeysSerializer; (writer.pendingTask as AtomicReference<Any?>).set(null); var data: Map<String, String>? = null
                synchronized(writer) { val keysRef = writer.keysRef as AtomicMarkableReference<KeysHolder>
                    // Copies the keys only when marked dirty, holding the holder's lock, then
                    // clears the mark so the same snapshot is not written twice.
                    if (keysRef.isMarked) { val holder = keysRef.reference; synchronized(holder) { data = Collections.unmodifiableMap(HashMap(holder.keys)) }; keysRef.set(keysRef.reference, false) } }
                // The write happens outside both locks and is skipped when nothing was marked.
                data?.let { val owner = writer.owner as MetadataOwner; (owner.store as MetadataStore).writeKeys(owner.sessionId as String, it, writer.isInternal) } }
            // The script is not run on about:blank.
            24 -> { val wv = target as WebView; if (wv.url != "about:blank") wv.evaluateJavascript("javascript:processTnaflixPageToFindPlaylists();", StringResultCallback(2)) }
            25 -> this.loadFontMetadata()
            26 -> { val a = target as MultiCallbackAdapter; BarcodeViewHelper.refresh(a.host as BarcodeView) }
            27 -> { val r = (target as FocusTask).controller; r.focusing = false; r.start() }
            28 -> (target as Job?)?.cancel(null)
            else -> (target as DeferredJob).execute()
        }
    }

    private fun loadFontMetadata() {
        val loader = target as AdRevenueTracker
        val lock = loader.lock
        synchronized(lock) {
            // With no callback there is no one to deliver to, so the fetch is skipped.
            if (loader.callback == null) return
        }
        try {
            // Call the downloader.
            val result = loader.fetchFont()
            // Throw the exception if the result is not equal to SUCCESS.
            val resultCode = result.resultCode
            if (resultCode == 2) {
                synchronized(lock) {
                }
            }
            // Any code other than 0 becomes an exception and reaches the callback through r.
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }
            val repo = try {
                val state = InitState.state
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val typeface = TypefaceFactory.instance.createTypeface(loader.context, arrayOf(result), 0)
                val buffer = TypefaceCompatUtil.mmap(loader.context, null, result.uri)
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                // The trace sections are nested. Each finally ends one, so they close in reverse
                // order even when building fails.
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    MetadataRepo.create(typeface, buffer)
                } finally {
                    val state = InitState.state
                    Trace.endSection()
                }
            } finally {
                val state = InitState.state
                Trace.endSection()
            }
            // Success and failure both notify under the lock, then cleanUp runs once.
            synchronized(loader.lock) { loader.callback?.onLoaded(repo) }
            loader.cleanUp()
        } catch (throwable: Throwable) {
            synchronized(loader.lock) { loader.callback?.onFailed(throwable) }
            loader.cleanUp()
        }
    }
}
