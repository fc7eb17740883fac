package event

/** Names the event-bus channel that tells the splash screen its ad is over and it may go on. */
class SplashCloseEvent
