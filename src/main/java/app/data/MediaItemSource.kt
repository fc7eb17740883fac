package app.data

/** A source of list items that tells which version of its row layout it holds. */
interface MediaItemSource {
    fun schemaVersion(): Int
}
