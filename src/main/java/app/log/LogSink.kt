package app.log

/** Shortens a stack trace before it is logged. */
interface LogSink {
    fun collapseRepeatedFrames(stack: Array<StackTraceElement>): Array<StackTraceElement>
}
