package ads.mediation

import app.model.AdRequestInfo

/** A loaded banner ad session, shown into a view group of the screen. */
class BannerAd(adInfo: AdRequestInfo, bidPrice: Double, listener: AdSessionListener) :
    LoadedAd(adInfo, bidPrice, listener)
