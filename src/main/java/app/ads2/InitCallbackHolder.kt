package app.ads2

/** Carries a screen's banner [callback] through a banner show; [kind] is the role it plays. */
class InitCallbackHolder(@JvmField val callback: Callback?, @JvmField val kind: Int)
