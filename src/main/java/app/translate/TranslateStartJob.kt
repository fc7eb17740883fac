package app.translate

import app.ai.UnlockType as UnlockFeature
import app.ai.UnlockManager
import app.browser.ads.ToastHelper
import app.locale.SpeechItem
import app.locale.TranslateManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class TranslateStartJob(private val viewModel: TranslateViewModel2) {

    suspend fun run() {
        viewModel.progressState.value = 2
        // Waits up to three seconds for the busy flag before requesting.
        var fakeWait = 3000
        while (!viewModel.busy.value) {
            delay(200)
            fakeWait -= 200
            if (fakeWait <= 0) break
        }
        try {
            val start = System.currentTimeMillis()

            val isAuto = viewModel.autoTranslate.value
            var result: Any? = null
            result = TranslateManager.requestTranslation(viewModel.inputText.value, viewModel.sourceLang, viewModel.targetLang, true, isAuto, true)

            if (isAuto && (result as SpeechItem).status == 0) {
                UnlockManager.consumeCredit(UnlockFeature.TRANSLATE)
            }

            // Keeps the loading state visible for at least two seconds.
            val elapsed = System.currentTimeMillis() - start
            if (elapsed < 2000) {
                delay(2000 - elapsed)
            }

            withContext(Dispatchers.Main) {
                viewModel.flowStep.value = 2
                viewModel.progressState.value = 1
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastHelper.toastRes(2131952389)
            viewModel.flowStep.value = 0
            viewModel.progressState.value = 1
        }
    }
}
