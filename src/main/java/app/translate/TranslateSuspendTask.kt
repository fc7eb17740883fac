package app.translate

import app.locale.TranslateManager

/** Requests a translation of the item's text. */
class TranslateSuspendTask(private val state: DefaultViewState, private val autoDetect: Boolean) {
    suspend fun run(): String = TranslateManager.requestTranslation(
        text = state.inputText ?: "",
        source = state.sourceCode,
        target = state.targetCode,
        includeHistory = false,
        detectLanguage = if (autoDetect) 1 else 0,
        isRetry = false
    )
}
