package ads.mediation

/**
 * The load gate of the app-open adapters. It also names the slot the adapter loads for in the
 * content checks, and whether a block of that slot was lifted.
 */
class AdConfigHolder(adSpec: Any?, type: AdConfig2?, reloadLimit: Int) : AdLoader2(adSpec, type, reloadLimit) {
    @JvmField var slotId: String = ""
    @JvmField var recoveredFromBlock: Boolean = false
}
