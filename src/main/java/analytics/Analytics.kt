package analytics

import app.background.EventReporter

/** Reports a named event (with its parameters, or one argument) to the app's event reporting. */
object Analytics {
    @JvmStatic
    fun logEvent(name: String, params: Map<String, Any?>?) {
        EventReporter.trackEvent(name, params)
    }

    @JvmStatic
    fun log(name: String, arg: String) {
        EventReporter.trackEventWithArg(name, arg)
    }
}
