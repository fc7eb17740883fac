package app.view

/** Told when a full-screen ad has been shown and when it is dismissed. */
interface EventListener {
    fun onShown()
    fun onDismissed()
}
