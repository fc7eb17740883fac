package app.ads

/** A loaded result that holds resources until [close]. */
fun interface Result {
    fun close()
}
