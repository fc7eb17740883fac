package ads.mediation

import adworker.AdWorker

/** Keeps the loaded interstitial ads of one placement for the interstitial shower. */
class InterstitialAdLoader(placementId: String) : AdWorker(placementId, 0) {
    init {
        this.placementId = placementId
    }
}
