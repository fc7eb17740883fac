package ads.mediation

/** The load gate of the interstitial adapters. */
class LoadGuard(adSpec: Any?, type: AdConfig2?, reloadLimit: Int) : AdLoader2(adSpec, type, reloadLimit)
