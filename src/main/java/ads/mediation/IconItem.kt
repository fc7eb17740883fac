package ads.mediation

import app.listener.ResultListener

/**
 * The state of an ad slot: [enabled] when the slot is switched on, [visible] while it is on screen,
 * [bidReady] when a bid may be asked for it; [listener] hears how its sessions end.
 */
class IconItem {
    @JvmField var enabled = false
    @JvmField var visible = false
    @JvmField var bidReady = false
    @JvmField var listener: ResultListener? = null
    /** The price of the slot's bid once [bidReady]. */
    @JvmField var bidPrice = 0.0

    /** Hands the slot's bid price to [callback], or null when no bid may be asked for it. */
    fun requestBid(callback: (Double?) -> Unit) {
        callback(if (bidReady) bidPrice else null)
    }
}
