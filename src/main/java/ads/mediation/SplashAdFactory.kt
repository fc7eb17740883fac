package ads.mediation

import app.model.AdRequestInfo

/** Builds the session of a splash request. */
object SplashAdFactory {
    fun create(info: AdRequestInfo, bidPrice: Double, listener: AdSessionListener): SplashAd = SplashAd(info, bidPrice, listener)
}
