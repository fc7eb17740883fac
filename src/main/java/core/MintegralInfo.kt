package core

/** Mintegral's app id and app key for this app. */
class MintegralInfo(@JvmField val appId: String, @JvmField val appKey: String)
