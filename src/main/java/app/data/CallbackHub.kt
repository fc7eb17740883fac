/*
 * Bundles many unrelated callbacks and adapters into one class: the kind field, set by each
 * constructor, decides what the two slots first and second hold, and so which methods may be
 * called. The ad listener methods cast first to PageLink and second to WebViewActivity. The
 * session methods cast first to AdManager and second to LoadResultCallback. get, put, removeLast
 * and toString treat first as the head of a ring of groups and second as a HashMap from key to
 * group. A method called on an instance built for another kind fails at its first cast, and the
 * companion maps DeleteType to and from text and builds okio options from names.
 */
package app.data

import android.animation.ValueAnimator
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.BaseBundle
import android.os.Handler
import android.util.Log
import android.view.Surface
import app.ads.AdManager
import app.ads.AdReporter
import app.ads.AdSession
import app.ads.AdSessionListener
import app.ads.CloseReason
import app.ads.FailureReportTask
import app.ads.LoadResultCallback
import app.ads.SessionTask
import app.ads.TrackingTask
import app.ads.listener.AdCallback
import app.ads.model.AdInfo
import app.player.PlayerHost as AnimationCallbacks
import app.page.load.CallbackAnimatorListener as AnimatorEndListener
import app.bookmark.DeleteType
import app.mapper.SourceMapper
import app.base.BindingState as InputStage
import app.base.BindingState2 as OutputStage
import androidx.room.InvalidationTracker.Observer as InvalidationHandler
import app.browser.task.PdfFileItem as Source
import app.browser.task.ActionCallback as SourceReader
import app.state.AdState
import app.web.PageLink
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.tools.web.hi.browser.db.RensaTro_Impl
import com.tools.web.hi.browser.ui.web.WebViewActivity
import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.atomic.AtomicReference

/** Shared callback/adapter whose behaviour depends on [kind]. */
class CallbackHub : androidx.camera.core.impl.utils.futures.FutureCallback<Any?>, AdCallback, SuccessContinuation<Any?, Any?>, AdSessionListener,
    androidx.media3.datasource.DataSource.Factory {

    /**
     * Fixed at construction; only toString branches on it directly, while the other methods rely
     * on the caller having picked the matching constructor.
     */
    @JvmField
    val kind: Int

    /**
     * Never reassigned after construction, so the object it holds (animator, task, ring head,
     * context) is shared by every call on this instance.
     */
    @JvmField
    val first: Any?

    @JvmField
    var second: Any? = null

    /**
     * General form used when a caller supplies both slots itself, for example the ad listener,
     * which needs a PageLink in first and a WebViewActivity in second.
     */
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * The info argument is not stored; only the manager and the load callback reach the session
     * methods.
     */
    constructor(adManager: AdManager, callback: LoadResultCallback, info: AdInfo?) {
        kind = 8
        first = adManager
        second = callback
    }

    /**
     * Kind 5 gets an AtomicReference and an empty ArrayMap. Every other kind gets a ring head with
     * a null key and an empty HashMap, which is the state get, put, removeLast and toString
     * expect.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            5 -> {
                first = AtomicReference<Any?>()
                second = androidx.collection.ArrayMap<Any?, Any?>(0)
            }
            else -> {
                first = E3.d_2<E3.i_2, Any?>(null)
                second = HashMap<Any?, Any?>()
            }
        }
    }

    /**
     * The adapter is built with this instance, so it can reach the database through first.
     */
    constructor(db: RensaTro_Impl) {
        kind = 0
        first = db
        second = EntityAdapter(this, 1)
    }

    /**
     * Both stages wrap objects built from the same source, so reading and mapping work on one
     * item.
     */
    constructor(source: Source) {
        kind = 14
        val reader = SourceReader(source, 0)
        first = InputStage(1, reader)
        val mapper = SourceMapper(source, 3)
        second = OutputStage(1, mapper)
    }

    /**
     * second stays null here, so createAnimator adds no end listener unless a caller assigns
     * second afterwards.
     */
    constructor(reverse: Boolean) {
        kind = 6
        if (reverse) {
            first = ValueAnimator.ofFloat(1.0f, 0.0f)
        } else {
            first = ValueAnimator.ofFloat(0.0f, 1.0f)
        }
    }

    /**
     * Kind 11 keeps the raw context and a null second, which loadBackendFactory treats as "map not
     * built yet". Any other kind keeps the application context, so a short-lived context is not
     * held, plus the HTTP factory that createDataSource wraps.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            11 -> {
                second = null
                first = context
            }
            else -> {
                val factory = androidx.media3.datasource.DefaultHttpDataSource.Factory()
                first = context.applicationContext
                second = factory
            }
        }
    }

    constructor(controller: M6.n_2, task: Task<*>) {
        kind = 4
        second = controller
        first = task
    }

    constructor(handler: InvalidationHandler, tables: Array<String>) {
        kind = 13
        second = handler
        first = tables
    }

    /**
     * The ad callbacks from here to onAdRevenuePaid ignore their events; only show, show failure
     * and close act.
     */
    override fun onAdLoadFailed(code: Int) {}

    override fun onAdRevenue(value: Double) {}

    override fun onAdClicked(placement: String) {}

    override fun onAdLoaded(success: Boolean) {}

    override fun onAdPaid(value: Double, precision: Int) {}

    override fun onRewardVerified(verified: Boolean) {}

    override fun onAdImpression(placement: String) {}

    override fun onAdError(code: String, message: String) {}

    override fun onAdSkipped(reason: Int) {}

    override fun onAdStart(placement: String) {}

    override fun onAdRevenuePaid(value: Double, currency: String) {}

    /**
     * Stores the target page on the activity and raises the shared adShowing flag, so the page is
     * opened later by onAdClose rather than now.
     */
    override fun onAdShown() {
        val link = first as PageLink
        val title = link.title
        val url = link.url
        val activity = second as WebViewActivity
        activity.pendingUrl = url
        activity.pendingTitle = title
        WebViewActivity.adShowing = true
    }

    /**
     * The flag is cleared before opening, so a later onAdClose finds it false and does not open
     * the page a second time.
     */
    override fun onAdShowFailed() {
        WebViewActivity.adShowing = false
        val link = first as PageLink
        val url = link.url
        val title = link.title
        (second as WebViewActivity).openPage(url, title)
    }

    /**
     * The page opens here only if onAdShown ran and no close has been handled since. Otherwise a
     * pending close in AdState is just cleared, and any throwable ends the handler with nothing
     * opened.
     */
    override fun onAdClose() {
        try {
            if (WebViewActivity.adShowing) {
                WebViewActivity.adShowing = false
                val activity = second as WebViewActivity
                val link = first as PageLink
                activity.openPage(link.url, link.title)
            } else if (AdState.closePending) {
                AdState.closePending = false
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Each call builds a new upstream from the HTTP factory in second. Media3's DefaultDataSource
     * sends network URIs to it and handles local schemes such as file and asset itself.
     */
    override fun createDataSource(): androidx.media3.datasource.DataSource {
        val dataSource = (second as androidx.media3.datasource.DataSource.Factory).createDataSource()
        val context = first as Context
        return androidx.media3.datasource.DefaultDataSource(context, dataSource)
    }

    /**
     * A null message becomes an empty reason. The report task, store flush and listener notice
     * share one try, so a failure in any of them skips the rest, yet the load callback still
     * receives false afterwards.
     */
    override fun onSessionFailed(session: AdSession, info: AdInfo?, code: Int, message: String?) {
        val reason = message ?: ""
        val manager = first as AdManager
        try {
            Lb.G_2.x(kotlinx.coroutines.GlobalScope, kotlinx.coroutines.Dispatchers.Main, null, FailureReportTask(manager, session, code, reason, null), 2)
            manager.store.flush()
            val adInfo = session.info
            val holder = adInfo.listenerHolder
            if (holder != null) {
                val listener = holder.listener
                if (listener != null) {
                    listener.onFinished(adInfo, null, CloseReason.INTERNAL)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        (second as LoadResultCallback).invoke(false)
    }

    /**
     * Tracking runs only when both config switches are on and the ad is type 20 with sub-type 4;
     * for example, type 20 with sub-type 3 sends nothing.
     */
    override fun onSessionShown(info: AdInfo?) {
        val config = (first as AdManager).config
        if (config.enabled && config.trackingEnabled && info != null && info.type == 20 && info.subType == 4) {
            Lb.G_2.x(kotlinx.coroutines.GlobalScope, kotlinx.coroutines.Dispatchers.Main, null, TrackingTask(first as AdManager, null, 0), 2)
        }
    }

    /**
     * Saving is skipped when the manager already holds this session's id, so repeated ready events
     * do not store it twice.
     */
    override fun onSessionReady(session: AdSession) {
        val id = session.info.id
        val manager = first as AdManager
        if (!manager.isSaved(id)) {
            val key = manager.storeKey
            manager.store.save(key, session)
        }
    }

    /**
     * Two independent checks: type 20 with sub-type 4 sends tracking code 1, and type 22 sends
     * code 2. The config is read again for the second check, so a change between them is seen.
     */
    override fun onSessionError(code: Int, info: AdInfo?, message: String?) {
        val config = (first as AdManager).config
        val enabled = config.enabled
        val scope = kotlinx.coroutines.GlobalScope
        if (enabled && config.trackingEnabled && info != null && info.type == 20 && info.subType == 4) {
            Lb.G_2.x(scope, kotlinx.coroutines.Dispatchers.Main, null, TrackingTask(first as AdManager, null, 1), 2)
        }
        val currentConfig = (first as AdManager).config
        if (currentConfig.enabled && currentConfig.trackingEnabled && info != null && info.type == 22) {
            Lb.G_2.x(scope, kotlinx.coroutines.Dispatchers.Main, null, TrackingTask(first as AdManager, null, 2), 2)
        }
    }

    override fun onSessionClicked(session: AdSession) {
        val info = session.info
        AdReporter.report(info.adUnit, info.subType)
    }

    /**
     * Mirrors the type 22 branch of onSessionError but sends code 3.
     */
    override fun onSessionClosed(session: AdSession, info: AdInfo?) {
        val config = (first as AdManager).config
        if (config.enabled && config.trackingEnabled && info != null && info.type == 22) {
            Lb.G_2.x(kotlinx.coroutines.GlobalScope, kotlinx.coroutines.Dispatchers.Main, null, TrackingTask(first as AdManager, null, 3), 2)
        }
    }

    /**
     * The callback gets true only after saving, dispatching, marking loaded and flushing all
     * succeed. A throw in any step, including from invoke(true) itself, leads to invoke(false).
     */
    override fun onSessionLoaded(session: AdSession, info: AdInfo?) {
        val manager = first as AdManager
        val callback = second as LoadResultCallback
        try {
            if (!manager.isSaved(session.info.id)) {
                manager.store.save(manager.storeKey, session)
            }
            Lb.G_2.x(kotlinx.coroutines.GlobalScope, kotlinx.coroutines.Dispatchers.Main, null, SessionTask(manager, session, null, 7), 2)
            manager.config.loaded = true
            manager.store.flush()
            callback.invoke(true)
        } catch (e: Throwable) {
            callback.invoke(false)
        }
    }

    override fun onSessionExpired(session: AdSession) {}

    /**
     * checkState throws IllegalStateException for any other failure type, so the consumer is
     * called only for that one kind of cancellation.
     */
    override fun onFailure(t: Throwable) {
        androidx.core.util.Preconditions.checkState(
            t is B.m0_2,
            "Camera surface session should only fail with request cancellation. Instead failed due to:\n$t"
        )
        // Failure and success both hand the consumer the surface in second, tagged 1 here and 0 in
        // onSuccess.
        val result = B.i_2(1, second as Surface)
        @Suppress("UNCHECKED_CAST")
        (first as androidx.core.util.Consumer<Any?>).accept(result)
    }

    override fun onSuccess(result: Any?) {
        val surfaceResult = B.i_2(0, second as Surface)
        @Suppress("UNCHECKED_CAST")
        (first as androidx.core.util.Consumer<Any?>).accept(surfaceResult)
    }

    /**
     * Returns the same animator on every call, so each call with a non-null second adds one more
     * listener to it.
     */
    fun createAnimator(): ValueAnimator {
        val callbacks = second as AnimationCallbacks?
        val animator = first as ValueAnimator
        if (callbacks != null) {
            animator.addListener(AnimatorEndListener(this, 8))
        }
        return animator
    }

    fun notifyDisabled(counters: androidx.media3.exoplayer.DecoderCounters) {
        // Takes the counters' lock so their latest values are visible before posting
        synchronized(counters) {}
        // With no handler nothing is posted and the counters go unreported.
        val handler = first as Handler?
        if (handler != null) {
            handler.post(eb.a_2(14, this, counters))
        }
    }

    /**
     * The backend map is built once, on the first call, and cached in second; later calls only
     * look up names.
     */
    fun loadBackendFactory(name: String): CctBackendFactory? {
        if (second == null) {
            val context = first as Context
            var metaData: BaseBundle?
            try {
                val packageManager = context.packageManager
                if (packageManager != null) {
                    // Flag 128 is PackageManager.GET_META_DATA, without which metaData would be
                    // null. A missing component yields an empty map instead of an exception.
                    val serviceInfo = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java), 128
                    )
                    if (serviceInfo != null) {
                        metaData = serviceInfo.metaData
                    } else {
                        metaData = null
                    }
                } else {
                    metaData = null
                }
            } catch (e: PackageManager.NameNotFoundException) {
                metaData = null
            }
            val map: Map<String, String>
            if (metaData == null) {
                map = emptyMap()
            } else {
                val backends = HashMap<String, String>()
                for (key in metaData.keySet()) {
                    val value = metaData.get(key)
                    // Each meta-data key "backend:" plus class name maps every comma-separated
                    // name in its value to that class. For example, key "backend:x.F" with value
                    // "a, b," gives a→x.F and b→x.F; the blank piece after the last comma is
                    // skipped, and substring(8) strips the 8-character prefix.
                    if (value is String && key.startsWith("backend:")) {
                        val parts = value.split(",")
                        for (part in parts) {
                            val trimmed = part.trim { it <= ' ' }
                            if (trimmed.isNotEmpty()) {
                                backends[trimmed] = key.substring(8)
                            }
                        }
                    }
                }
                map = backends
            }
            second = map
        }
        // Returns null for a name no meta-data entry listed.
        val className = (second as Map<*, *>)[name] as String?
        if (className == null) {
            return null
        }
        try {
            // The class must extend CctBackendFactory and have a no-argument constructor; any
            // reflection failure listed below ends in null.
            return Class.forName(className).asSubclass(CctBackendFactory::class.java)
                .getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            StringBuilder("Class ").append(className).append(" is not found.")
        } catch (e: IllegalAccessException) {
            StringBuilder("Could not instantiate ").append(className).append(".")
        } catch (e: InstantiationException) {
            StringBuilder("Could not instantiate ").append(className).append(".")
        } catch (e: NoSuchMethodException) {
            "Could not instantiate $className"
        } catch (e: InvocationTargetException) {
            "Could not instantiate $className"
        }
        return null
    }

    /** Returns the most recently added value for [key] and moves its group to the front. */
    @Suppress("UNCHECKED_CAST")
    fun get(key: E3.i_2): Any? {
        // A miss still creates and registers an empty group, so the map grows even when nothing is
        // returned.
        val groups = second as HashMap<Any?, Any?>
        var entry = groups[key] as E3.d_2<E3.i_2, Any?>?
        if (entry == null) {
            entry = E3.d_2(key)
            groups[key] = entry
        } else {
            key.a()
        }
        // These lines detach the group from its two neighbours and splice it beside the head on
        // the side toString walks from, opposite the side put adds to and removeLast reads from.
        val prev = entry.d
        prev.c = entry.c
        entry.c.d = prev
        entry.d = first as E3.d_2<E3.i_2, Any?>
        entry.c = entry.d.c
        entry.c.d = entry
        entry.d.c = entry
        val values = entry.b
        var size: Int
        if (values != null) {
            size = values.size
        } else {
            size = 0
        }
        // Values come out in reverse insertion order: after put(k,1) and put(k,2), get(k) returns
        // 2, then 1, then null.
        val result: Any?
        if (size > 0) {
            val current = entry.b
            size--
            result = current.removeAt(size)
        } else {
            result = null
        }
        return result
    }

    /** Adds [value] to the group of [key], creating the group at the back if needed. */
    @Suppress("UNCHECKED_CAST")
    fun put(key: E3.i_2, value: Any?) {
        // Existing groups keep their place in the ring, and only their value list grows; the list
        // is created lazily on the first value.
        val groups = second as HashMap<Any?, Any?>
        var entry = groups[key] as E3.d_2<E3.i_2, Any?>?
        if (entry == null) {
            // A new group is spliced beside the head on the side removeLast starts from, so groups
            // never touched by get are drained first.
            entry = E3.d_2(key)
            entry.d = entry
            val head = first as E3.d_2<E3.i_2, Any?>
            entry.d = head.d
            entry.c = head
            head.d = entry
            entry.d.c = entry
            groups[key] = entry
        } else {
            key.a()
        }
        if (entry.b == null) {
            entry.b = ArrayList()
        }
        entry.b.add(value)
    }

    /** Removes a value from the least recently used group, dropping groups that are empty. */
    @Suppress("UNCHECKED_CAST")
    fun removeLast(): Any? {
        // Walks group by group away from the head and returns null once it comes back round to the
        // head, which also covers an empty ring.
        val head = first as E3.d_2<E3.i_2, Any?>
        var last = head.d
        while (true) {
            val equals = last == head
            var removed: Any? = null
            if (equals) {
                return null
            }
            val values = last.b
            var size: Int
            if (values != null) {
                size = values.size
            } else {
                size = 0
            }
            if (size > 0) {
                val current = last.b
                size--
                removed = current.removeAt(size)
            }
            if (removed != null) {
                return removed
            }
            // A group with nothing left to give is unlinked from the ring and removed from the map
            // before the walk moves on.
            val prev = last.d
            prev.c = last.c
            last.c.d = prev
            val groups = second as HashMap<Any?, Any?>
            val key = last.a
            groups.remove(key)
            key.a()
            last = last.d
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(result: Any?): Task<Any?> {
        val enabled = result as Boolean
        val booleanValue = enabled
        val controller = second as M6.n_2
        val task: Task<Any?>
        if (!booleanValue) {
            Log.isLoggable("FirebaseCrashlytics", 2)
            val filter = M6.n_2.r
            for (file in S6.c_2.h((controller.g.w as File).listFiles(filter)) as List<File>) {
                file.delete()
            }
            val files = (controller.m.v as S6.a_2).b
            S6.a_2.a(S6.c_2.h((files.y as File).listFiles()))
            S6.a_2.a(S6.c_2.h((files.z as File).listFiles()))
            S6.a_2.a(S6.c_2.h((files.A as File).listFiles()))
            controller.q.trySetResult(null)
            task = Tasks.forResult(null)
        } else {
            Log.isLoggable("FirebaseCrashlytics", 3)
            val collectionEnabled = enabled
            val dataCollection = controller.b
            if (!collectionEnabled) {
                throw IllegalStateException("An invalid data collection token was used.")
            }
            (dataCollection.y as TaskCompletionSource<Any?>).trySetResult(null)
            val executor = controller.e.a
            val continuation = Q2.h_2(this)
            task = (first as Task<Any?>).onSuccessTask(executor, continuation)
        }
        return task
    }

    /**
     * Only kind 2 has a custom form. Groups appear in ring order as {key:count}; for example, two
     * groups with 3 and 0 values print "GroupedLinkedMap( {A:3}, {B:0} )" after the trailing ", "
     * is cut.
     */
    override fun toString(): String {
        when (kind) {
            2 -> {
                val builder = StringBuilder("GroupedLinkedMap( ")
                @Suppress("UNCHECKED_CAST")
                val head = first as E3.d_2<E3.i_2, Any?>
                var current = head.c
                var hasEntries = false
                while (current != head) {
                    builder.append('{')
                    builder.append(current.a)
                    builder.append(':')
                    val values = current.b
                    builder.append(if (values != null) values.size else 0)
                    builder.append("}, ")
                    current = current.c
                    hasEntries = true
                }
                if (hasEntries) {
                    builder.delete(builder.length - 2, builder.length)
                }
                return builder.append(" )").toString()
            }
            else -> return super.toString()
        }
    }

    companion object {

        @JvmStatic
        fun deleteTypeToString(type: DeleteType): String {
            val ordinal = type.ordinal
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw IllegalArgumentException("Can't convert enum to string, unknown enum value: $type")
                }
                return "DELETED"
            }
            return "EXIST"
        }

        @JvmStatic
        fun stringToDeleteType(value: String): DeleteType {
            if (value != "DELETED") {
                if (value != "EXIST") {
                    throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
                }
                return DeleteType.EXIST
            }
            return DeleteType.DELETED
        }

        /** Builds the quoted, JSON-escaped byte form of each name and keeps both together. */
        @JvmStatic
        fun of(vararg strings: String): CallbackHub {
            // Each name is written as a quoted, JSON-escaped UTF-8 string into one reused buffer.
            // Characters below 0x80 are replaced only where the escape table has a non-null entry,
            // and U+2028 and U+2029 are always escaped.
            try {
                val byteStrings = arrayOfNulls<okio.ByteString>(strings.size)
                val buffer = okio.Buffer()
                for (i in strings.indices) {
                    val s = strings[i]
                    val replacements = json.writer.JsonStringEscaper.escapeTable
                    buffer.writeByte(34)
                    val length = s.length
                    var last = 0
                    for (index in 0 until length) {
                        val c = s[index]
                        val replacement: String
                        if (c < '\u0080') {
                            replacement = replacements.getOrNull(c.code) ?: continue
                        } else if (c == '\u2028') {
                            replacement = "\\u2028"
                        } else {
                            if (c != '\u2029') {
                                continue
                            }
                            replacement = "\\u2029"
                        }
                        // Unescaped runs are copied in one write up to the character being
                        // replaced, rather than one character at a time.
                        if (last < index) {
                            buffer.writeUtf8(s, last, index)
                        }
                        buffer.writeUtf8(replacement)
                        last = index + 1
                    }
                    if (last < length) {
                        buffer.writeUtf8(s, last, length)
                    }
                    buffer.writeByte(34)
                    // Drops the opening quote (34 is '"'), so the name "id" is stored as the bytes
                    // id". Reading the rest of the buffer empties it for the next name.
                    buffer.readByte()
                    byteStrings[i] = buffer.readByteString(buffer.size)
                }
                // The names are copied, so later changes to the caller's array do not reach the
                // stored list that lines up index by index with the options.
                val names = strings.clone()
                @Suppress("UNCHECKED_CAST")
                return CallbackHub(12, names, okio.Options.of(*(byteStrings as Array<okio.ByteString>)))
            } catch (e: IOException) {
                // An okio Buffer is in memory, so this IOException path is only reached through
                // the declared signature and is rethrown as an AssertionError.
                throw AssertionError(e)
            }
        }
    }
}
