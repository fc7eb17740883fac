package ads.mediation

/**
 * Base of the rewarded-video loaders: a [BaseAdAdapter] whose operations carry the loader names
 * (releaseHandles, isAdUnavailable, resetWindow).
 */
abstract class BaseAdLoader(slot: Any?, isPreload: Boolean) : BaseAdAdapter(slot, isPreload) {

    /** Lets go of the network objects of the current load. */
    open fun releaseHandles() {}

    /** Whether no loaded ad is there to show. */
    open fun isAdUnavailable(): Boolean = !loaded

    /** The show window has passed. */
    open fun resetWindow() {}

    override fun destroy() = releaseHandles()

    override fun isUnavailable(): Boolean = isAdUnavailable()

    override fun onExpired() = resetWindow()
}
