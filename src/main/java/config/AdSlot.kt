package config

/** One ad slot of the app: its id and the ad type it shows. */
class AdSlot(@JvmField val id: String, @JvmField val adType: Int) {
    @JvmField var isReady: Boolean = false
}
