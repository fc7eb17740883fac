package adcallback

/** Told when the app-open ad flow of the splash screen is over (shown and closed, or skipped). */
fun interface OpenAdCallback {
    fun onFinish()
}
