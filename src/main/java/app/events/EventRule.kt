package app.events

import java.util.concurrent.CopyOnWriteArrayList

/** A rule read from the remote settings: event [name], the parameter [keys] it names and its [value]. */
class EventRule(val name: String, val keys: List<String>, val value: String) {
    companion object {
        private val registered = CopyOnWriteArrayList<EventRule>()

        /** Every rule registered so far, in order. */
        @JvmStatic
        fun rules(): MutableList<EventRule> = registered
    }
}
