package app.locale

/** Translates text from language [src] ("auto" to detect it) into [dst]. */
interface Translator {
    suspend fun translate(text: String, src: String, dst: String): SpeechItem
}
