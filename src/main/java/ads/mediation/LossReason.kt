package ads.mediation

/** Why a bid did not turn into a shown ad; the loss notice tells the network. */
enum class LossReason {
    LOST_TO_HIGHER_BIDDER,
    INTERNAL,
    TIMEOUT,
    BID_WIN_NOT_SHOW,
}
