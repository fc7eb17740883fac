package app.events

/** Something that runs in stages and tells its listeners ([EventMetadata]) of each. */
interface EventSink
