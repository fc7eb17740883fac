package app.adconfig

/** How a banner ad is laid out. */
enum class BannerStyle {
    DEFAULT
}
