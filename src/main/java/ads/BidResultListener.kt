package ads

import ads.mediation.LossReason
import ads.mediation.BidInfo

/** Told how an auction ended for a bid: won, or lost (to [winner] when it is known). */
interface BidResultListener {
    fun onBidWin(info: BidInfo?)

    fun onBidLoss(info: BidInfo?, winner: BidInfo?, reason: LossReason)
}
