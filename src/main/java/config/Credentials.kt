package config

/** An ad network account: the app id and app key the network gave the app. */
open class Credentials(@JvmField val appId: Any?, @JvmField val appKey: Any?)
