/*
 * Holds a piece of text, its position and a language code that can be set later.
 */
package app.locale

class SpeechItem @JvmOverloads constructor(
    val position: Int,
    val text: String,
    var language: String = ""
)
