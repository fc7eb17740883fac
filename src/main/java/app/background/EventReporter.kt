package app.background

import android.content.Context
import android.util.Log
import com.google.gson.JsonObject
import java.util.UUID

/**
 * The app's usage events: each event is a name with optional parameters. Events are logged and
 * kept in [recentEvents] (the newest last, at most [MAX_KEPT]) for the screens and checks that
 * read them back; the analytics service they were sent to is not part of this build.
 * Server-side events ([reportEvent]) are JSON objects whose "xvzu" names the event; they are kept
 * the same way, under that name.
 */
object EventReporter {
    private const val TAG = "EventReporter"
    const val MAX_KEPT = 200

    /** The reporter itself, under the name some callers reach it by. */
    @JvmField
    val instance: EventReporter = this

    /** One reported event. */
    class Event(@JvmField val name: String, @JvmField val params: Map<String, Any?>)

    private val events = ArrayDeque<Event>()

    /** The events reported so far, oldest first. */
    @JvmStatic
    val recentEvents: List<Event>
        get() = synchronized(events) { events.toList() }

    @JvmStatic
    @JvmOverloads
    fun trackEvent(name: String, params: Map<String, Any?>? = null) {
        val event = Event(name, params ?: emptyMap())
        synchronized(events) {
            events.addLast(event)
            while (events.size > MAX_KEPT) events.removeFirst()
        }
        Log.d(TAG, if (event.params.isEmpty()) name else "$name ${event.params}")
    }

    /** An event with one value, reported as its "type" parameter. */
    @JvmStatic
    fun trackEventWithArg(name: String, arg: Any?) = trackEvent(name, mapOf("type" to arg))

    @JvmStatic
    fun trackEventWithParams(context: Context?, name: String, params: Map<String, Any?>?) =
        trackEvent(name, params)

    @JvmStatic
    fun logEvent(name: String, params: Map<String, Any?>?) = trackEvent(name, params)

    /** value is the parameters when it is a map, else the event's one value. */
    @JvmStatic
    fun log(name: String, value: Any?) {
        @Suppress("UNCHECKED_CAST")
        when (value) {
            null -> trackEvent(name)
            is Map<*, *> -> trackEvent(name, value as Map<String, Any?>)
            else -> trackEventWithArg(name, value)
        }
    }

    /** Held while a batch of reported events is written back after an upload. */
    @JvmField
    val lock = Any()

    @JvmField
    @Volatile
    var isUploading = false

    /** Whether the install ("register") event was reported in this process. */
    @JvmField
    var registered = false

    @Volatile
    private var initialized = false
    private var appContext: Context? = null
    private val pending = ArrayList<() -> Any?>()

    /** Keeps the app context, runs [onReady], then what waited in [runAfterInit]. */
    @JvmStatic
    fun init(context: Context, onReady: (() -> Any?)?) {
        appContext = context.applicationContext ?: context
        initialized = true
        onReady?.invoke()
        runAfterInit(null)
    }

    /** Runs [action] now when [init] has run, else once it does; null runs what is waiting. */
    @JvmStatic
    fun runAfterInit(action: (() -> Any?)?) {
        val ready = synchronized(pending) {
            if (action != null) pending.add(action)
            if (!initialized) return
            pending.toList().also { pending.clear() }
        }
        ready.forEach { it.invoke() }
    }

    /** A fresh id for one reported event. */
    @JvmStatic
    fun randomId(): String = UUID.randomUUID().toString().replace("-", "")

    /** Reports a server event ("xvzu" is its name), then runs [onSent]. */
    @JvmStatic
    fun reportEvent(event: JsonObject, onSent: (() -> Any?)?) {
        if (!event.has("rpz6")) event.addProperty("rpz6", randomId())
        if (!event.has("timestamp")) event.addProperty("timestamp", TimeInterceptor.now())
        val params = LinkedHashMap<String, Any?>()
        for ((key, value) in event.entrySet()) {
            if (key != "xvzu") params[key] = if (value.isJsonPrimitive) value.asString else value.toString()
        }
        trackEvent(if (event.has("xvzu")) event.get("xvzu").asString else "event", params)
        onSent?.invoke()
    }

    /** Reports the install once; once it is sent, the launch is reported. */
    @JvmStatic
    fun reportRegister() {
        if (registered) return
        val event = JsonObject()
        event.addProperty("xvzu", "register")
        reportEvent(event) {
            registered = true
            reportLaunch()
        }
    }

    @JvmStatic
    fun reportLaunch() {
        val event = JsonObject()
        event.addProperty("xvzu", "launch")
        reportEvent(event, null)
    }

    /** Reports [name] only the first [times] times it comes, counted across starts. */
    @JvmStatic
    fun trackOnce(times: Int, name: String) {
        val prefs = appContext?.getSharedPreferences("event_reporter", Context.MODE_PRIVATE)
        val count = prefs?.getInt(name, 0) ?: synchronized(onceCounts) { onceCounts[name] ?: 0 }
        if (count >= times) return
        if (prefs != null) prefs.edit().putInt(name, count + 1).apply()
        else synchronized(onceCounts) { onceCounts[name] = count + 1 }
        trackEvent(name)
    }

    private val onceCounts = HashMap<String, Int>()

    // The other names the callers report an event with an optional value under.

    @JvmStatic
    fun onFeatureUsed(name: String, value: Any?) = log(name, value)

    @JvmStatic
    fun onEvent(name: String, value: Any?) = log(name, value)

    @JvmStatic
    fun report(name: String, value: Any?) = log(name, value)

    @JvmStatic
    fun track(name: String, value: Any?) = log(name, value)

    @JvmStatic
    fun trackBehavior(name: String, value: Any?) = log(name, value)

    @JvmStatic
    fun trackEventWithSource(name: String, source: Any?) = log(name, source)

    @JvmStatic
    fun logWithValue(name: String, value: Any?) = log(name, value)

    @JvmStatic
    fun logEventWithSource(name: String, source: Any?) = log(name, source)
}
