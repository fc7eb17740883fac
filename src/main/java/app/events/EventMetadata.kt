package app.events

/** Told of the stages of an [EventSink]: start, end, cancel, pause and resume. */
interface EventMetadata {
    fun onStart(event: EventSink) {}

    fun onEnd(event: EventSink) {}

    fun onCancel(event: EventSink) {}

    fun onPause() {}

    fun onResume() {}
}
