package app.browser.ads

/**
 * The app-wide object the background task touches half a second after the app leaves the
 * foreground (shortDelayJob), so that it is set up by then. It holds nothing of its own yet.
 */
object AppInitializer
