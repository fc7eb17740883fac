package adutil

import ads.mediation.AdPriceResolver
import ads.mediation.AdValueInfo
import com.anythink.core.api.ATAdInfo

/**
 * The TopOn side of the ad price and network reports: a TopOn ad's network firm id in the app's
 * network codes (those AdRequestUtils.mapNetworkCode gives the AdMob side), and its price.
 */
object ActivityTimer {
    /** TopOn's firm id of AdMob, which the app's reports code 4. */
    private const val FIRM_ADMOB = 2

    /** The app's network code of a TopOn firm id; firms the reports do not code give 0. */
    @JvmStatic
    fun mapFirmId(firmId: Int): Int = if (firmId == FIRM_ADMOB) 4 else 0

    /** The placement's mean recent price, kept within [min, max] (min when none is known). */
    @JvmStatic
    fun estimatePrice(placementId: String, min: Double, max: Double): Double =
        AdPriceResolver.resolvePrice(placementId).coerceIn(min, max)

    /** A paid-event value for a TopOn ad: its eCPM and its network's code. */
    @JvmStatic
    fun toAdInfoBundle(info: ATAdInfo): AdValueInfo = AdValueInfo(info.ecpm, mapFirmId(info.networkFirmId))
}
