package app.model

/**
 * What is kept of one ad request for the listeners of its show: where it was requested, the unit,
 * the price, the network and the rank the waterfall gave it. sceneId is the scene it is shown in.
 */
class AdInfoCache(
    @JvmField var placementId: String,
    @JvmField var unitId: String,
    @JvmField var price: Double,
    @JvmField var platform: Int,
    @JvmField var rank: Int,
) {
    @JvmField var sceneId: String = ""
    @JvmField var format: AdFormat? = null

    /** Revenue of one impression at this price (an eCPM, so per thousand). */
    fun revenue(): Double = price / 1000.0
}
