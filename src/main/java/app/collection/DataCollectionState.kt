package app.collection

/** Holds the loaders that collect data, by key, until they are released. */
class DataCollectionState {
    @JvmField var loaders: Any? = null
}
