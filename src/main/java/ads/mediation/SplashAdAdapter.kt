package ads.mediation

/** Base of the adapters that show a network's splash ad over an activity. */
abstract class SplashAdAdapter @JvmOverloads constructor(adSpec: Any?, isPreload: Boolean = false) :
    BaseAdAdapter(adSpec, isPreload)
