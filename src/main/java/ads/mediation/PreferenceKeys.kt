package ads.mediation

/** The extras a bid is handed with: its bid token and its price (as BaseBidAdapter reads them). */
object PreferenceKeys {
    @JvmField val keySet: Set<String> = setOf("efbl", "customBidPrice")
}
