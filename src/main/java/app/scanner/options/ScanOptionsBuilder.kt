package app.scanner.options

/** Collects the document scanner's settings before they are fixed in [ScanOptions]. */
class ScanOptionsBuilder {
    var pageLimit: Int = 1
    var resultFormats: IntArray = intArrayOf()
    var enableAllNewFeatures: Boolean = false
    var filterAllowed: Boolean = false
    var shadowRemovalAllowed: Boolean = false
    var stainRemovalAllowed: Boolean = false
}
