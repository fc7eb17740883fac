package app.config

/** Holds a computed outcome, a value or a wrapped failure, so a null outcome can be cached too. */
class AppConfigProvider(@JvmField val value: Any?)
