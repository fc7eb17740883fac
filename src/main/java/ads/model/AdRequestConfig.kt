package ads.model

/** How an ad slot is requested; slotName names it in the analytics events. */
class AdRequestConfig(@JvmField val slotName: String)
