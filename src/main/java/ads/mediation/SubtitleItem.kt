package ads.mediation

/** One entry of a placement's list in the ad config (PlacementConfig "pd"); the app reads none of its fields. */
class SubtitleItem
