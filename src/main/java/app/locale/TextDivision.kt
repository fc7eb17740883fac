package app.locale

/**
 * text and paraIndex are constructor-only; only divisions and segments (the translated parts) are kept.
 */
class TextDivision(
    text: String,
    val divisions: ArrayList<String>,
    paraIndex: ArrayList<Int>
) {
    var segments: List<String>? = null
}
