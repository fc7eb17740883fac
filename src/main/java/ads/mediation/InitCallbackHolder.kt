package ads.mediation

/** Hands a bidding network's start to its code, which answers through [bidder]'s onInitFinished. */
class InitCallbackHolder(@JvmField val bidder: CollectConsumer)
