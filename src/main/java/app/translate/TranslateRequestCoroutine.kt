/*
 * Builds a translation request from an item. Its label is the text (null becomes empty), subtitle
 * is the source language and description the target. useCache is passed through.
 */
package app.translate

import app.locale.TranslateManager
import app.locale.SpeechItem
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.translateRequest(item: BaseViewState, useCache: Boolean): SpeechItem {
    val text = item.label ?: ""
    val src = item.subtitle
    val dst = item.description
    return TranslateManager.requestTranslation(text, src, dst, useCache = useCache)
}
