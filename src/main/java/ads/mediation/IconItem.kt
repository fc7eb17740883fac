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
}
