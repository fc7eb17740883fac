package app.scanner.options

/** The document scanner's settings: page limit, result formats (101 JPEG pages, 102 PDF) and editing tools. */
class ScanOptions(builder: ScanOptionsBuilder) {
    val pageLimit: Int = builder.pageLimit
    val resultFormats: IntArray = builder.resultFormats
    val enableAllNewFeatures: Boolean = builder.enableAllNewFeatures
    val filterAllowed: Boolean = builder.filterAllowed
    val shadowRemovalAllowed: Boolean = builder.shadowRemovalAllowed
    val stainRemovalAllowed: Boolean = builder.stainRemovalAllowed
}
