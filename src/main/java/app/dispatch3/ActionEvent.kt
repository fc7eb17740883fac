package app.dispatch3

/** An event handed to a list's row consumer, carrying the row's [payload]. */
class ActionEvent(@JvmField val payload: Any)
