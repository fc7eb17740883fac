package app.core

/** A session waiting for its result; [completer] is completed once and then cleared. */
class AdSessionState {
    @JvmField var completer: Any? = null
}
