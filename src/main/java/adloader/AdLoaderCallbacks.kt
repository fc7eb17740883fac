package adloader

import ads.mediation.LoadedAd

/** Told by a show whether it took a loaded ad or found none for a placement. */
interface AdLoaderCallbacks {
    fun onAdLoaderBack(ad: LoadedAd)
    fun onAdLoaderBackFail(placementId: String, listener: Any?)
}
