package app.chat.pool

/** The recognizer's model cache settings ([capacity] models kept; 0 keeps none), built by the component registrar. */
class CacheFactory(@JvmField val capacity: Int)

/** The store the recognizer's cached models are kept in, as the component registrar hands it out. */
class CacheStore
