package app.query

/** Maps a query's value to its result. */
interface QueryCallback {
    fun apply(o: Any?): Any?
}
