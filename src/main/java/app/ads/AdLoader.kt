package app.ads

/** A loader that frees what it holds on [release]. */
fun interface AdLoader {
    fun release()
}
