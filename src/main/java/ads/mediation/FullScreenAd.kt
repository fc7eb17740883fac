package ads.mediation

import app.model.AdRequestInfo

/** A loaded ad session that covers the screen when shown (interstitial or splash). */
abstract class FullScreenAd(adInfo: AdRequestInfo, bidPrice: Double, listener: AdSessionListener) :
    LoadedAd(adInfo, bidPrice, listener)
