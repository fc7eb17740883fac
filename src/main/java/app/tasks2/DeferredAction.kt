/*
 * Bundles an integer type code with a payload object and, when run, casts the payload to the class
 * for that code and performs one deferred task on it. The type is fixed at construction: the
 * two-argument constructor takes it explicitly, while the CharSequence constructor always picks
 * 10, the toast path. Several branches re-post or re-execute this same instance (playback checks
 * on a handler, controller progress every 200 ms, the job loop after a failure), so one object can
 * run many times. The payload must match the type, or the cast in that branch throws; codes 11 and
 * any unmatched value both dismiss a ManagedToast.
 */
package app.tasks2

import com.tools.web.hi.browser.R
import continuations.TaskContinuation

import connectivity.ConnectionAwareModel
import connectivity.NetworkStateObserver

import android.app.Application
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.appcompat.widget.SearchView.SearchAutoComplete
import androidx.appcompat.widget.Toolbar

import com.bytedance.sdk.openadsdk.core.rp.tV.EO
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.s_2

import okhttp3.internal.concurrent.formatDuration

import handlers.ResultContinuation

import actions.IndexedAction

import com.google.firebase.installations.FirebaseInstallationsApi

import jobs.JobRunner

import androidx.media3.exoplayer.upstream.Loader.ReleaseCallback

import androidx.core.app.NotificationManagerCompat
import androidx.core.view.ViewCompat

import app.media3.PlayerController

import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient as RealtimeConfigClient

import java.lang.ref.WeakReference
import java.util.Date
import java.util.HashSet
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level

import widget.HoverListView

import search.SearchViewModel

import utils.BaseToast
import utils.ManagedToast
import com.blankj.utilcode.util.NetworkUtils.NetworkType as NetworkKind
import com.blankj.utilcode.util.NetworkUtils.OnNetworkStatusChangedListener as NetworkListener
import com.blankj.utilcode.util.NetworkUtils as NetworkStatus
import utils.PlainToast
import utils.ToastSettings

/**
 * Runnable whose behavior depends only on type and payload, so re-posting the same instance
 * repeats the same branch against the same payload.
 */
class DeferredAction : Runnable {
    /**
     * Branch selector read by run(); 0 to 10 pick specific tasks, while 11 and any unmatched value
     * dismiss a ManagedToast.
     */
    @JvmField
    val type: Int
    /**
     * Object the selected branch acts on; every branch except 10 casts it with a non-null cast, so
     * a null payload there throws.
     */
    @JvmField
    val payload: Any?

    constructor(payload: Any?, type: Int) {
        this.type = type
        this.payload = payload
    }

    /**
     * Payload:
     * A [CharSequence] of custom message to show
     */
    constructor(payload: CharSequence?) {
        // Message constructor: fixing type 10 makes run() build and show a toast with payload as
        // its text.
        type = 10
        val settings = ToastSettings.DEFAULT
        this.payload = payload
    }

    /**
     * Dispatches once on type; each branch works only on its own payload and does not touch the
     * others.
     */
    override fun run() {
        when (type) {
            // Periodic playback check: compares the position from ad.cl() with the one stored at
            // the previous check to detect stalls, reports progress, then re-posts itself until
            // ad.MY() is true.
            0 -> {

                (payload as EO).let { ad ->
                    PlaybackMonitor.getPlayer(ad)?.let {
                        // Read once per run so every comparison below uses the same position.
                        val totalPlayTime = ad.cl()
                        if (totalPlayTime > 0 && ad.vCE()) {
                            // Long.MIN_VALUE means no position has been stored yet, so stall
                            // tracking is skipped until the one set further down has been
                            // recorded.
                            if (PlaybackMonitor.getLastPosition(ad) != Long.MIN_VALUE) {
                                try {
                                    // Position unchanged since the last check: playback is stalled
                                    if (PlaybackMonitor.getLastPosition(ad) == totalPlayTime) {
                                        // Reported only once per stall, because isStalled guards
                                        // the notification while the duration keeps growing.
                                        // Example: with a 100 ms interval the duration goes 0,
                                        // 100, 200, 300, 400, so the report fires on the fifth
                                        // unchanged check.
                                        if (!PlaybackMonitor.isStalled(ad) && PlaybackMonitor.getStallDuration(ad) >= 400) {
                                            // Stalled for at least 400 ms: report it once
                                            PlaybackMonitor.notifyInfo(ad, 701, 800)
                                            PlaybackMonitor.setStalled(ad, true)
                                        }
                                        // Added after the test, so the test above only sees the
                                        // duration built up by earlier checks.
                                        PlaybackMonitor.setStallDuration(ad, PlaybackMonitor.getStallDuration(ad) + PlaybackMonitor.getCheckInterval(ad))
                                    } else {
                                        // Playback moved again after a reported stall
                                        if (PlaybackMonitor.isStalled(ad)) {
                                            // Adds this stall's length to the running total before
                                            // the end of the stall is reported.
                                            PlaybackMonitor.setTotalStallTime(ad, PlaybackMonitor.getTotalStallTime(ad) + PlaybackMonitor.getStallDuration(ad))
                                            PlaybackMonitor.notifyInfo(ad, 702, 800)
                                            PlaybackMonitor.getTotalStallTime(ad)
                                            PlaybackMonitor.onStallEnded(ad)
                                        }
                                        // Reset the stall state
                                        PlaybackMonitor.setStallDuration(ad, 0L)
                                        PlaybackMonitor.setStalled(ad, false)
                                    }
                                } catch (ignored: Throwable) {
                                    // Exceptions from stall tracking are swallowed so the progress
                                    // report and rescheduling below still run.
                                    ignored.message
                                }
                            }
                        }
                        // Report progress when the position changed
                        if (ad.zPa() > 0) {
                            if (PlaybackMonitor.getLastPosition(ad) != totalPlayTime) {
                                PlaybackMonitor.notifyProgress(ad, totalPlayTime, ad.zPa())
                            }
                            // Progress is reported only when the position moved, but the stored
                            // position is refreshed on every run where ad.zPa() is positive.
                            PlaybackMonitor.setLastPosition(ad, totalPlayTime)
                        }
                        // Check again after the interval, or report the full progress when done
                        if (!ad.MY()) {
                            // Re-posting this same instance keeps the loop going; with a null
                            // handler nothing is posted and the checks stop.
                            PlaybackMonitor.getHandler(ad)?.postDelayed(this, PlaybackMonitor.getCheckInterval(ad))
                        } else {
                            PlaybackMonitor.notifyProgress(ad, ad.zPa(), ad.zPa())
                        }
                    }
                }
            }

            // Reports controller progress, then re-posts itself on the player view after 200 ms;
            // nothing in this branch stops the loop, so it ends only if the posted callback is
            // removed from the view.
            1 -> {
                val c = (payload as PlayerController).apply { PlayerController.reportProgress(this) }
                c.playerView.postDelayed(this, 200)
            }

            // Worker loop: keeps taking the next job from the runner and running it, and exits
            // when awaitNextJob returns null.
            2 -> {
                payload as JobRunner
                while (true) {
                    // Called while holding the runner's monitor, so job selection never overlaps
                    // between threads that share this runner.
                    val task = synchronized(payload) { payload.awaitNextJob() }
                    if (task !== null) {
                        val call = task.queue!!
                        // Checked once per job; with FINE logging off, the timing and log calls
                        // are skipped and startNs stays -1.
                        val fine = JobRunner.logger.isLoggable(Level.FINE)
                        var startNs: Long = -1
                        if (fine) {
                            val backend = call.runner.backend
                            startNs = System.nanoTime()
                            JobRunner.log(task, call, "starting")
                        }
                        try {
                            JobRunner.runJob(payload, task)
                        } catch (e: Throwable) {
                            try {
                                // Hand the remaining work to a new thread before failing
                                (payload.backend.executor as ThreadPoolExecutor).execute(this)
                            } finally {
                                if (fine) {
                                    val backend = call.runner.backend
                                    JobRunner.log(task, call, "failed a run in ${formatDuration(System.nanoTime() - startNs)}")
                                }
                            }
                            // Rethrows after the replacement run has been handed to the executor,
                            // so this thread ends with the original error while the new run keeps
                            // draining jobs.
                            throw e
                        }
                        if (fine) {
                            val backend = call.runner.backend
                            JobRunner.log(task, call, "finished run in ${formatDuration(System.nanoTime() - startNs)}")
                        }
                    } else {
                        break
                    }
                }
            }

            3 -> {
                (payload as HoverListView).apply {
                    // Drop the pending hover resolution and refresh the drawable state
                    pendingHoverResolve = null
                    drawableStateChanged()
                }
            }

            // Deferred keyboard request: it acts only if the field's pending flag is still set,
            // and clearing the flag afterwards means each request opens the keyboard at most once.
            4 -> {
                (payload as SearchAutoComplete).apply {
                    // The search field keeps its pending keyboard request in a private field.
                    val pending = SearchAutoComplete::class.java.getDeclaredField("mHasPendingShowSoftInputRequest")
                        .apply { isAccessible = true }
                    if (pending.getBoolean(this)) {
                        // Open the keyboard
                        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                            .run { showSoftInput(this@apply, 0) }
                        pending.setBoolean(this, false)
                    }
                }
            }

            5 -> {
                (payload as Toolbar).showOverflowMenu()
            }

            6 -> {
                (payload as RealtimeConfigClient).apply {
                    // Checks canMakeConnection() and sets connectionRunning under the client's
                    // lock, so another thread checking under the same lock sees the flag already
                    // set.
                    val ready = synchronized(this) {
                        val canConnect = canMakeConnection()
                        if (canConnect) {
                            synchronized(this) {
                                connectionRunning = true
                            }
                        }
                        canConnect
                    }
                    // When a connection cannot be made, this run does nothing and schedules no
                    // retry itself.
                    if (ready) {
                        // End of the backoff window; Date.before is strict, so a current time
                        // equal to retryAfter counts as expired and the connection starts.
                        val expiryDate = metadataClient!!.getBackoffState().retryAfter
                        val currentDateTime = Date(clock.currentTimeMillis())
                        // Still inside the backoff window: retry later
                        if (currentDateTime.before(expiryDate)) {
                            retryConnection()
                        } else {
                            val installer = installations as FirebaseInstallationsApi
                            val idTask = installer.id
                            val tokenTask = installer.getToken(false)
                            // The id and token tasks run in parallel; whenAllComplete waits for
                            // both whether they succeed or fail, and the TaskContinuation receives
                            // both tasks to read their results.
                            val connectionTask = Tasks.whenAllComplete(idTask, tokenTask)
                                .continueWithTask(executor!!, TaskContinuation(21, this, idTask, tokenTask))
                            // A second whenAllComplete waits for the connection task to finish
                            // either way before the ResultContinuation runs on the same executor.
                            Tasks.whenAllComplete(connectionTask)
                                .continueWith(executor!!, ResultContinuation(27, this, connectionTask))
                        }
                    }
                }
            }

            7 -> {
                (payload as SearchViewModel).apply {
                    // Removes any still-queued post of this action before loading, so suggestions
                    // are loaded once for the current query text.
                    handler.removeCallbacks(this@DeferredAction)
                    val text = queryText.d() as String?
                    loadSuggestions(queryText.d() as String)
                }
            }

            8 -> {
                (payload as ReleaseCallback).apply { onLoaderReleased() }
            }

            // Acts only when the current network type differs from the one stored in payload.b,
            // then stores the new one, so repeated runs with the same type do nothing.
            9 -> {
                val state = NetworkStatus.getNetworkType()
                payload as s_2
                if ((payload.b as NetworkKind?) !== state) {
                    payload.b = state
                    // With no network, each observer's model gets connectedState().l(false);
                    // otherwise only models whose connectedState().d() is false get l(true) and
                    // reload(), so models already marked connected are not reloaded.
                    if (state === NetworkKind.NETWORK_NO) {
                        (payload.c as HashSet<NetworkListener>).forEach {
                            (it as NetworkStateObserver).model.connectedState().l(false)
                        }
                    } else {
                        (payload.c as HashSet<NetworkListener>).forEach {
                            // Every entry in payload.c is cast to NetworkStateObserver, so any
                            // other listener type in the set throws ClassCastException.
                            val model: ConnectionAwareModel = (it as NetworkStateObserver).model
                            if (!(model.connectedState().d() as Boolean)
                            ) {
                                model.connectedState().l(true)
                                model.reload()
                            }
                        }
                    }
                }
            }

            // Toast path: chooses a toast implementation from the notification and overlay
            // permissions, records it as current, builds its view, and shows it.
            10 -> {
                com.blankj.utilcode.util.ThreadUtils.runOnUiThread(IndexedAction(3))
                val toastContext = ToastSettings.DEFAULT
                val application: Application = com.blankj.utilcode.util.Utils.getApp()
                // Notifications enabled and no overlay permission gives PlainToast; overlay
                // permission gives ManagedToast with mode 1, its own window manager and layout
                // params; neither gives ManagedToast with mode 0. Example: notifications off and
                // overlay denied falls to the last case.
                val handler: BaseToast =
                    if (NotificationManagerCompat.from(application).areNotificationsEnabled() &&
                        !Settings.canDrawOverlays(com.blankj.utilcode.util.Utils.getApp())
                    ) {
                        PlainToast(toastContext)
                    } else if (Settings.canDrawOverlays(com.blankj.utilcode.util.Utils.getApp())) {
                        ManagedToast(toastContext, 1).apply {
                            params = WindowManager.LayoutParams()
                            val mWM = com.blankj.utilcode.util.Utils.getApp().getSystemService(
                                Context.WINDOW_SERVICE
                            ) as WindowManager
                            windowManager = mWM
                            params!!.type = 2038
                        }
                    } else {
                        ManagedToast(toastContext, 0)
                    }
                // Held through a WeakReference, so keeping track of the current toast does not on
                // its own keep it in memory.
                ToastSettings.current = WeakReference(handler)
                val settings = handler.settings
                val dark = "dark".equals(null)
                val message = payload as CharSequence?
                val icons = settings.icons
                // Any non-null drawable among the four icon slots makes showIcon true and selects
                // the custom layout.
                val showIcon = dark || "light".equals(null) || icons[0] != null || icons[1] != null ||
                        icons[2] != null || icons[3] != null
                val custom: View? = if (!showIcon) {
                    null
                } else {
                    val layout = com.blankj.utilcode.util.Utils.getApp()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    // Toast layout with the message and optional icons
                    layout.inflate(R.layout.utils_toast_view, null).apply {
                        // The inflated layout must contain a view with android.R.id.message; the
                        // !! throws if it does not.
                        val textView = findViewById<TextView>(android.R.id.message)!!

                        if ("dark".equals(null)) {
                            (background.mutate() as GradientDrawable).setColor(
                                Color.parseColor("#BB000000")
                            )
                            textView.setTextColor(Color.WHITE)
                        }
                        textView.text = message
                        // Icon slots 0 to 3 map to the left, top, right and bottom views, and each
                        // view is made visible only when its drawable is set.
                        if (icons[0] != null) {
                            findViewById<View>(R.id.utvLeftIconView)!!.apply {
                                ViewCompat.setBackground(this, icons[0])
                                visibility = View.VISIBLE
                            }
                        }
                        if (icons[1] != null) {
                            findViewById<View>(R.id.utvTopIconView)!!.apply {
                                ViewCompat.setBackground(this, icons[1])
                                visibility = View.VISIBLE
                            }
                        }
                        if (icons[2] != null) {
                            findViewById<View>(R.id.utvRightIconView)!!.apply {
                                ViewCompat.setBackground(this, icons[2])
                                visibility = View.VISIBLE
                            }
                        }
                        if (icons[3] != null) {
                            findViewById<View>(R.id.utvBottomIconView)!!.apply {
                                ViewCompat.setBackground(this, icons[3])
                                visibility = View.VISIBLE
                            }
                        }
                    }
                }

                if (null !== custom) {
                    // Use the custom layout as the toast's view
                    handler.view = custom
                    handler.toast.setView(custom)
                    handler.setup()
                } else {
                    // Otherwise reuse the toast's own view
                    handler.view = handler.toast.view
                    // Inflate the layout when that view has no message text
                    if (handler.view === null || handler.view!!.findViewById<View>(
                            android.R.id.message
                        ) === null
                    ) {
                        handler.view =
                            (com.blankj.utilcode.util.Utils.getApp()
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                                R.layout.utils_toast_view,
                                null
                            )
                        // The toast gets the same inflated view, so handler.view and the toast's
                        // view stay the same object.
                        handler.toast.setView(handler.view)
                    }
                    // Set the message
                    (handler.view!!.findViewById<View>(android.R.id.message) as TextView)
                        .setText(message)
                    // setup() runs on both branches only after the view is in place, and show()
                    // follows it.
                    handler.setup()
                }
                handler.show()
            }

            11 -> {
                (payload as ManagedToast).dismiss()
            }

            else -> {
                (payload as ManagedToast).dismiss()
            }
        }
    }
}
