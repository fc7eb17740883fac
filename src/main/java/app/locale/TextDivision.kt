package app.locale

/**
 * text and paraIndex are constructor-only; only divide and segments are kept.
 */
class TextDivision(
    text: String,
    val divide: ArrayList<String>,
    paraIndex: ArrayList<Int>
) {
    var segments: List<String>? = null
}
