package event

/** Posted on the event bus when the app's translation languages changed. */
class LanguageChangedEvent
