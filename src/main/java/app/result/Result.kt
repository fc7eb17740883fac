package app.result

/** The outcome a result listener is given. */
class Result(@JvmField val value: Any?)
