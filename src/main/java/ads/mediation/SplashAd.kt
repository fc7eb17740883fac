package ads.mediation

import app.model.AdRequestInfo

/** A loaded splash ad session. */
class SplashAd(adInfo: AdRequestInfo, bidPrice: Double, listener: AdSessionListener) :
    FullScreenAd(adInfo, bidPrice, listener)
