package ads.mediation

import app.model.AdRequestInfo

/** A loaded native ad session, shown into a view group of the screen. */
class NativeAd(adInfo: AdRequestInfo, bidPrice: Double, listener: AdSessionListener) :
    LoadedAd(adInfo, bidPrice, listener)
