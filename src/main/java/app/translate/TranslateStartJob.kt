package app.translate

import app.ai.UnlockType as UnlockFeature
import app.ai.UnlockManager
import app.browser.ads.ToastHelper
import app.locale.SpeechItem
import app.locale.TranslateManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal class TranslateStartJob(private val viewModel: TranslateViewModel2) {

    suspend fun run() {
        viewModel.progressState.postValue(2)
        // Waits up to three seconds for the busy flag before requesting.
        var fakeWait = 3000
        while (viewModel.busy.value != true) {
            delay(200)
            fakeWait -= 200
            if (fakeWait <= 0) break
        }
        try {
            val start = System.currentTimeMillis()

            val isAuto = viewModel.autoTranslate.value == true
            var result: Any? = null
            // With AI translation on (isAuto), long text goes to the AI translator (mode 1).
            result = TranslateManager.requestTranslation(viewModel.inputText.value ?: "", viewModel.sourceLang, viewModel.targetLang, true, mode = if (isAuto) 1 else 0, forceAutoDetect = true)

            if (isAuto && (result as SpeechItem).position == 0) {
                UnlockManager.consumeCredit(UnlockFeature.TRANSLATE)
            }

            // Keeps the loading state visible for at least two seconds.
            val elapsed = System.currentTimeMillis() - start
            if (elapsed < 2000) {
                delay(2000 - elapsed)
            }

            // The result is shown (or its failure reported) by translateResult on the main thread.
            withContext(Dispatchers.Main) {
                viewModel.translateResult(Ref.ObjectRef<Any?>().also { it.element = result })
                viewModel.progressState.value = 1
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            ToastHelper.toastRes(2131952389)
            viewModel.flowStep.postValue(0)
            viewModel.progressState.postValue(1)
        }
    }
}
