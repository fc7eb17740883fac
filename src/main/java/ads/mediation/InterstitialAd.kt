package ads.mediation

import app.model.AdRequestInfo

/** A loaded interstitial ad session. */
class InterstitialAd(adInfo: AdRequestInfo, bidPrice: Double, listener: AdSessionListener) :
    FullScreenAd(adInfo, bidPrice, listener)
