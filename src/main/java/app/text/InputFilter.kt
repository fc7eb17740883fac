package app.text

/**
 * Told of each emoji found in a text while it is processed: [applySpanFilter] gets its range and
 * metadata and says whether processing goes on; [getSpannable] is the text with the spans added
 * (null when none was added).
 */
interface InputFilter {
    fun applySpanFilter(source: CharSequence, sourceStart: Int, sourceEnd: Int, spanSource: FilterSource): Boolean

    fun getSpannable(): Any?
}
