package app.trace

/** Marks the sections of work it is told of in a trace, when tracing is on. */
interface Tracer {
    fun isEnabled(): Boolean

    fun beginSection(label: String)

    fun endSection()
}
