package event

/** Names the event-bus channel that asks every screen to close (the app exits). */
class AppExitEvent
