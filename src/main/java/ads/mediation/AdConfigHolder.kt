package ads.mediation

/** The load gate of the app-open adapters. */
class AdConfigHolder(adSpec: Any?, type: AdConfig2?, reloadLimit: Int) : AdLoader2<Any?>(adSpec, type, reloadLimit)
