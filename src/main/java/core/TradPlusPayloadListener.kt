package core

import ads.mediation.InterstitialAdapter2

/** The TradPlus interstitial listener of a load made from a bid's payload. */
class TradPlusPayloadListener(kind: Int, placementId: String, adapter: InterstitialAdapter2) :
    TradPlusAdListener(kind, placementId, adapter)
