package app.logger

import ads.mediation.AdConfig2
import ads.mediation.AdLoadResult

/** Reads out a TradPlus ad, which reaches the adapter factory as its markup (AdAdapterFactory, platform case 4). */
object Logger2 {
    @JvmStatic
    fun create(markup: String, type: AdConfig2?): AdLoadResult = AdLoadResult(html = markup)
}
