package app.ads2

/** How ads load: on demand by default, or ahead of time while the app starts. */
enum class AdLoadMode {
    DEFAULT,
    PRELOAD,
}
