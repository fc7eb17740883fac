/*
 * Re-translates an entry already in the conversation, without adding it to history again. It shows
 * loading and runs the request on the IO dispatcher. The text is stored and a credit spent only
 * when the result's position is 0. A credit is spent only if auto-translate was on.
 */
package app.translate

import app.ai.UnlockType
import app.background.EventReporter
import app.ai.UnlockManager
import app.download.model.AdPlacement
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal suspend fun CoroutineScope.sceneRetranslate(viewModel: TranslateViewModel, state: BaseViewState) {
    viewModel.loadingState.postValue(true)

    // Read once before the request, so the request mode and the credit spending below agree even
    // if the setting changes meanwhile.
    val force = viewModel.autoTranslateEnabled.value == true
    val result = withContext(Dispatchers.IO) {
        translateRequest(state, force)
    }
    if (result.position == 0) {
        EventReporter.trackEventWithArg("HB_Trans_finish", "conver")
        state.primaryLazy.setValue(result.text)

        if (force) UnlockManager.consumeCredit(UnlockType.TRANSLATE)
    }

    if (viewModel.readAutoTranslateFlag()) state.secondaryLazy.postValue(true)

    viewModel.loadingState.postValue(false)
}
