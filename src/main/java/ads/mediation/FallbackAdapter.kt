package ads.mediation

/**
 * The app-open adapter of a network that has no app-open format here: every load reports that the
 * platform is not supported (BaseAdAdapter's default), so the waterfall moves on.
 */
class FallbackAdapter(adSpec: Any?) : BaseAdAdapter(adSpec)
