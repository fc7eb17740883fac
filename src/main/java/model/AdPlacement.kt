package model

/** One placement of the mediation config: its id, its ad type and the network units of its waterfall. */
class AdPlacement(
    @JvmField val id: String,
    @JvmField val adType: Int,
    @JvmField val unitIds: List<String>,
)
