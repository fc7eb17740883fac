package ads.mediation

/**
 * The network's side of a bid ([BidInfo.metadata]): what the bid keeps of the ad that made it, to
 * answer the network about the auction later.
 */
interface ObserverWrapper
