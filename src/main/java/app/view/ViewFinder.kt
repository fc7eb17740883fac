package app.view

import ads.mediation.AdConfig2
import ads.mediation.AdLoadResult
import com.anythink.core.api.ATAdInfo

/** Reads out a TopOn ad for the mediation adapter factory's checks (AdAdapterFactory, platform case 2). */
object ViewFinder {
    /** The placement id of [ad] (TopOn's ATAdInfo) as its id; null for anything else. */
    @JvmStatic
    fun create(ad: Any?, type: AdConfig2?): AdLoadResult? {
        if (ad !is ATAdInfo) return null
        return AdLoadResult(id = ad.placementId)
    }
}
