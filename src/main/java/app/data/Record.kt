package app.data

/** A pair of values read by its first or second half (Android's Pair). */
typealias Record = android.util.Pair<*, *>
