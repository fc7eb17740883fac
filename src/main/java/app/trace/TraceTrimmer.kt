package app.trace

/** Shortens a stack trace that is too long to record. */
interface TraceTrimmer {
    fun trimStackTrace(stackTraceElementArray: Array<StackTraceElement>): Array<StackTraceElement>
}
