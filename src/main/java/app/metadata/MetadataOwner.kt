package app.metadata

/** The session that keys are written for, and the store they go to. */
class MetadataOwner(@JvmField val sessionId: Any?, @JvmField val store: Any?)
