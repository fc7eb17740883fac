package mediation

import ads.mediation.BidInfo
import ads.mediation.LossReason

/** Told how a bid ended in an auction. */
interface BiddingListener {
    fun notifyWin(winner: BidInfo?)

    fun notifyLoss(winner: BidInfo?, loser: BidInfo?, reason: LossReason?)
}
