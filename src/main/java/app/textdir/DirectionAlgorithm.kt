package app.textdir

/** Decides the direction of a run of text. */
interface DirectionAlgorithm
