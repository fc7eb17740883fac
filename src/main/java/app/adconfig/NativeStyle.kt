package app.adconfig

/** How a native ad is laid out. */
enum class NativeStyle {
    DEFAULT
}
