package app.flags

/** Whether camera frames skip the scanner's analysis (they are then only closed). */
object AnalysisFlags {
    @JvmField
    @Volatile
    var skipAnalysis = false
}
