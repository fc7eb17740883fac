package ads.mediation

import adworker.AdWorker

/** Keeps the loaded native ads of one placement for the native shower. */
class NativeAdLoader(placementId: String) : AdWorker(placementId, 0) {
    init {
        this.placementId = placementId
    }
}
