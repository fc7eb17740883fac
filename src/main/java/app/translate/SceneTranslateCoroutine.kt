/*
 * Translates a new conversation item with the same loading, request and credit steps as the
 * retranslate path. The item is then appended to history, whatever the result, and finishedFlag is
 * posted last.
 */
package app.translate

import app.ai.UnlockType
import app.background.EventReporter
import app.ai.UnlockManager
import app.download.model.AdPlacement
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal suspend fun CoroutineScope.sceneTranslate(
    viewModel: TranslateViewModel,
    item: BaseViewState,
) {
    viewModel.loadingState.postValue(true)

    val force = viewModel.autoTranslateEnabled.value == true
    val result = withContext(Dispatchers.IO) {
        translateRequest(item, force)
    }
    // A non-zero position skips the text and credit steps, but the item is still added to history
    // and loading is still cleared.
    if (result.position == 0) {
        EventReporter.trackEventWithArg("HB_Trans_finish", "conver")
        item.primaryLazy.postValue(result.text)

        if (force) UnlockManager.consumeCredit(UnlockType.TRANSLATE)
    }

    // Added after the translation attempt, so a row appears even when no translated text was set.
    viewModel.history.add(item)
    if (viewModel.readAutoTranslateFlag()) item.secondaryLazy.postValue(true)

    viewModel.loadingState.postValue(false)

    viewModel.markFinished()
}
