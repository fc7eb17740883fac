package app.textdir

/** The direction algorithms text may be checked with. */
object DirectionHeuristics {
    /** Decides by the first character with a strong direction. */
    @JvmField
    val DEFAULT: DirectionAlgorithm = object : DirectionAlgorithm {}
}
