package app.chat.result

/**
 * The text recognizer's result builder, as its component registrar makes it (the served ML Kit
 * library builds and uses its own; this one is built only through the app's shared registrar).
 */
class ResultFactory
