package ads.mediation

import adworker.AdWorker

/** Keeps the loaded splash ads of one placement; factory and config say how they are built. */
class SplashAdLoader(placementId: String, @JvmField val factory: SplashAdFactory, @JvmField val config: SplashAdConfig) :
    AdWorker(placementId, 0) {
    init {
        this.placementId = placementId
    }
}
