package ads.mediation

/** The app as an ad network registers it: [appName] is the id that Pangle's config takes. */
class AppTracker(@JvmField val appName: String)
