package app.events

/** Hands one stage of [EventSink]'s run to a listener; [dispatch] picks the stage. */
interface EventListener {
    fun dispatch(metadata: EventMetadata, event: EventSink, interested: Boolean) {}
}
