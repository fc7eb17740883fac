/*
 * Suspends while the translation manager translates the item's label from its subtitle language to
 * its description language.
 */
package app.translate

import app.locale.SpeechItem
import app.locale.TranslateManager

/** Requests a translation of the item's text. */
class TranslateSuspendTask(private val state: DefaultViewState, private val autoDetect: Boolean) {
    /**
     * A null label is sent as an empty string, and caching is off.
     */
    suspend fun run(): SpeechItem = TranslateManager.requestTranslation(
        text = state.label ?: "",
        fromLang = state.subtitle,
        toLang = state.description,
        allowCache = false,
        mode = if (autoDetect) 1 else 0
    )
}
