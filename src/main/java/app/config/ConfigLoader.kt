package app.config

/** Loads a setting on demand; ActionDispatcher kind 12 hands back what it loads. */
fun interface ConfigLoader {
    fun load(): Any?
}
