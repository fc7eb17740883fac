package ads.mediation

/**
 * Gates the loads of one adapter: a placement may have at most [reloadLimit] loads running at a
 * time, and a load ends with [handleLoaded] or [cancel]. [adSpec] is what the adapter reports to
 * and [type] the ad type it loads.
 */
open class AdLoader2 @JvmOverloads constructor(
    @JvmField val adSpec: Any?,
    @JvmField val type: AdConfig2?,
    @JvmField val reloadLimit: Int = 1,
) {
    private val running = HashMap<String, Int>()

    /** Whether a load of placementId may start now; when it may, it counts as running. */
    @Synchronized
    fun tryAcquire(placementId: String, adapter: Any?): Boolean {
        val now = running[placementId] ?: 0
        if (now >= maxOf(1, reloadLimit)) return false
        running[placementId] = now + 1
        return true
    }

    fun tryStart(placementId: String, adapter: Any?): Boolean = tryAcquire(placementId, adapter)

    fun canLoad(placementId: String, adapter: Any?): Boolean = tryAcquire(placementId, adapter)

    /** Ends every running load. */
    @Synchronized
    fun cancel() {
        running.clear()
    }

    /** An ad this gate let through was shown: the loads it still counts are over. */
    fun markShown() = cancel()

    fun markImpression() = cancel()

    /** Ends the running load of placementId. */
    @Synchronized
    fun release(placementId: String) {
        val now = running[placementId] ?: return
        if (now <= 1) running.remove(placementId) else running[placementId] = now - 1
    }

    /**
     * A load of placementId ended with an ad at price: the load stops counting as running and
     * then [next] runs (a Runnable or a function of no arguments).
     */
    fun handleLoaded(placementId: String?, extras: String?, info: Any?, extraInfo: String?, price: Double, adapter: Any?, next: Any?) {
        if (placementId != null) release(placementId)
        when (next) {
            is Runnable -> next.run()
            is Function0<*> -> next.invoke()
        }
    }

    /**
     * [handleLoaded] in the form the TopOn banner listener calls: the loaded [view] is not needed
     * to end the load.
     */
    fun submit(placementId: String?, placement: String?, view: Any?, info: Any?, extra: String?, price: Double, adapter: Any?, next: Any?) =
        handleLoaded(placementId, placement, info, extra, price, adapter, next)

    /** [cancel] under the name the TopOn banner listener calls when its banner shows. */
    fun reset() = cancel()

    /** [handleLoaded] under the name the reward listener calls. */
    fun loadAd(placementId: String?, extras: String?, info: Any?, extraInfo: String?, price: Double, adapter: Any?, next: Any?) =
        handleLoaded(placementId, extras, info, extraInfo, price, adapter, next)
}
