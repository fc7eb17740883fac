package app.media

/** The price level a banner's bid stands at (AdEventForwarder, BannerHolder.priceLevel): the bid price in whole cents. */
object MediaTypeParser {
    @JvmStatic
    fun parse(price: Double): Long = Math.round(price * 100)
}
