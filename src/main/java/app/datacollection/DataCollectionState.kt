package app.datacollection

/** Holds the listener a collection result is handed to. */
class DataCollectionState(@JvmField val listener: Any?)
