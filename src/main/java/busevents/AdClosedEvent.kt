package busevents

/** Posted when a full-screen promotion ad is closed; [positionId] is the place it was shown for. */
class AdClosedEvent(@JvmField val positionId: String)
