package deeplink

/**
 * The weather the last weather notification was built from: its place, the current conditions,
 * the hourly forecast and the background picture; the notification's view builders read it back.
 */
class DeferredDeeplinkListener(
    @JvmField val location: Any?,
    @JvmField val current: Any?,
    @JvmField val hourly: Any?,
    @JvmField val background: Any?,
)
