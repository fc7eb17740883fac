package app.ads

/** Told once whether an ad load ended with a session stored. */
fun interface LoadResultCallback {
    fun invoke(loaded: Boolean)
}
