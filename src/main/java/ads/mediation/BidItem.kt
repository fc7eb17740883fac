package ads.mediation

/** The bid of a bid response (AdBidResponse "bid"); the app reads none of its fields. */
class BidItem
