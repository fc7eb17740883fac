package ads.mediation

import adworker.AdWorker

/** Keeps the loaded banner ads of one placement for the banner shower. */
class BannerAdLoader(placementId: String) : AdWorker(placementId, 0) {
    init {
        this.placementId = placementId
    }
}
