package app.dispatch2

/** A value a converting dispatch produced. */
interface DispatchResult
