package app.background

import android.content.Context
import android.util.Log

/**
 * The app's usage events: each event is a name with optional parameters. Events are logged and
 * kept in [recentEvents] (the newest last, at most [MAX_KEPT]) for the screens and checks that
 * read them back; the analytics service they were sent to is not part of this build.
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
