package app.data

/** Holds the loaders that were preloaded, by key, until they are released. */
class AdPreloader {
    @JvmField var loaders: Any? = null
}
