package app.concurrent

/** A callback handed to concurrent work; the work calls none of its members here. */
interface Callback
