/*
 * Runs one translate-screen action against a TranslateViewModel2, with the action picked by the
 * index fixed when the runner is built. Each branch reads or writes the view model's LiveData
 * fields (inputText, romanizedText, actionState, autoTranslate, flowStep) and its sourceLang and
 * targetLang. Many branches need a host activity and quietly do nothing when getHostActivity
 * returns null. Runners can chain: index 11 registers a new runner with index 12 through
 * setOnDone. Indices 0 and 1 return what the view model's static handlers return; every other
 * branch returns Unit.
 */
package app.translate

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import app.ads2.AdManager
import app.ai.UnlockType as UnlockFeature
import app.ai.UnlockManager
import app.browser.ads.AppHelper
import app.browser.ads.MmkvStore
import app.browser.ads.ToastHelper
import app.dispatch.AdAnalyticsLogger
import app.locale.SpeechManager
import app.locale.TranslateManager
import app.settings.AppSettings
import app.util2.AppUtils
import com.tools.web.hi.browser.ui.translate.LanguageSelectActivity
import com.tools.web.hi.browser.ui.translate.camera.CameraTransActivity
import app.browser.ads.ClipboardChangeListener as AdConfig2

/**
 * The index selects the branch in invoke, and action is the view model that every branch reads or
 * writes.
 */
class TranslateActionRunner(
    val action: TranslateViewModel2,
    val index: Int
) : Function0<Any?> {
    /**
     * Indices 0 to 19 have their own branches; any other value, including a negative one, falls to
     * else and shows the insert interstitial.
     */
    override fun invoke(): Any? {
        when (index) {
            0 -> return TranslateViewModel2.onNavigate(action)
            1 -> return TranslateViewModel2.onStartAction(action)
            2 -> {
                // This only ever sets true, so when the network is unavailable the flag keeps its
                // previous value.
                if (AppSettings.isNetworkAvailable()) action.networkAvailable.setValue(true)
            }

            3 -> {
                val activity = action.getHostActivity()
                if (activity != null) {
                    // The interstitial call's result is handed to showDialogThen along with a
                    // TransTextCallback in mode 2, the delete counterpart of mode 1 in the else
                    // branch.
                    AppHelper.showDialogThen(activity, AdManager.showInterstitialAd(activity, "HB_Trans_txt_del_inster", null, true, false, false, 52), false, TransTextCallback(activity, action, 2))
                }
            }

            4 -> {
                // Works as a toggle: switching auto-translate off is immediate and stores 0 under
                // the key, while switching it on goes through an unlock confirmation with a
                // DeferredTranslateAction in mode 1.
                if (action.autoTranslate.getValue() as Boolean) {
                    action.autoTranslate.setValue(false)
                    MmkvStore.put(0, "cxvbdgxdfgxdfg1")
                } else {
                    val activity = action.getHostActivity()
                    if (activity != null) {
                        AdAnalyticsLogger.setupWindow(activity.getWindow())
                        UnlockManager.showUnlockConfirm(activity, UnlockFeature.TRANSLATE, DeferredTranslateAction(activity, action, 1))
                    }
                }
            }

            5 -> {
                // Speaks the input in the source language; case 6 does the same for romanizedText
                // in the target language, each with its own icon.
                SpeechManager.speak(action.inputText.getValue() as String, action.sourceLang, action.leadingIcon)
            }

            6 -> {
                SpeechManager.speak(action.romanizedText.getValue() as String, action.targetLang, action.trailingIcon)
            }

            7 -> {
                (AppUtils.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(AppUtils.getContext().getString(2131953327), action.inputText.getValue() as String))
                ToastHelper.toastRes(2131952208)
            }

            8 -> {
                (AppUtils.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(AppUtils.getContext().getString(2131953327), action.romanizedText.getValue() as String))
                ToastHelper.toastRes(2131952208)
            }

            9 -> {
                // actionState is set to 3 before leaving the screen, the same step cases 10, 13,
                // 14 and 18 take.
                action.actionState.setValue(3)
                val intent = Intent(Intent.ACTION_SEND)
                intent.setType("text/plain")
                intent.putExtra(Intent.EXTRA_TEXT, action.inputText.getValue() as String?)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                var context = action.getHostActivity()
                if (context != null) {
                    context.startActivity(Intent.createChooser(intent, "share"))
                }
            }

            10 -> {
                action.actionState.setValue(3)
                val intent = Intent(Intent.ACTION_SEND)
                intent.setType("text/plain")
                intent.putExtra(Intent.EXTRA_TEXT, action.romanizedText.getValue() as String?)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                var context = action.getHostActivity()
                if (context != null) {
                    context.startActivity(Intent.createChooser(intent, "share"))
                }
            }

            11 -> {
                action.autoTranslate.setValue(true)
                MmkvStore.put(1, "cxvbdgxdfgxdfg1")
                // The branch for index 12 translates only when flowStep is 2, so enabling
                // auto-translate starts no translation in any other step.
                TranslateViewModel2.setOnDone(action, TranslateActionRunner(action, 12))
            }

            12 -> {
                // Any flowStep other than 2 makes this branch do nothing.
                if ((action.flowStep.getValue() as Number).toInt() == 2) {
                    action.translateIfNeeded()
                }
            }

            13 -> {
                action.actionState.setValue(3)
                val activity = action.getHostActivity()
                if (activity != null) {
                    LanguageSelectActivity.startLanguageSelect(activity, action.sourceLang, action.targetLang, true)
                }
            }

            14 -> {
                action.actionState.setValue(3)
                val activity = action.getHostActivity()
                if (activity != null) {
                    // Cases 13 and 14 differ only in the last flag passed to the language picker,
                    // true for 13 and false for 14.
                    LanguageSelectActivity.startLanguageSelect(activity, action.sourceLang, action.targetLang, false)
                }
            }

            15 -> {
                action.translateIfNeeded()
            }

            16 -> {
                val text = AdConfig2.getRecognizedText()
                if (text != null && text.length != 0) {
                    // The recognized text is added after the current input and the joined string
                    // goes to outputText; the stored text is cleared only on this path, and an
                    // empty result shows a toast instead.
                    action.outputText.setValue((action.inputText.getValue() as String?) + text)
                    AdConfig2.clearRecognizedText()
                } else {
                    ToastHelper.toastRes(2131951672)
                }
            }

            17 -> {
                val activity = action.getHostActivity()
                if (activity != null) {
                    // The picker needs an activity, so without a host activity nothing is shown.
                    action.showPicker(activity)
                }
            }

            18 -> {
                action.actionState.setValue(3)
                var context = action.getHostActivity()
                if (context != null) {
                    context.startActivity(Intent(context, CameraTransActivity::class.java))
                }
            }

            19 -> {
                // Swaps the languages on the view model, saves both, then records each as recent,
                // passing true for the source and false for the target.
                val tempLang = action.sourceLang
                action.sourceLang = action.targetLang
                action.targetLang = tempLang
                TranslateManager.setSourceLang(action.sourceLang)
                TranslateManager.setTargetLang(action.targetLang)
                TranslateManager.addRecentLang(action.sourceLang, true)
                TranslateManager.addRecentLang(action.targetLang, false)
                // In flowStep 2 the texts swap too: input "hola" with result "hello" becomes input
                // "hello" with result "hola".
                if ((action.flowStep.getValue() as Number).toInt() == 2) {
                    val tempInput = action.inputText.getValue() as String?
                    action.inputText.setValue(action.romanizedText.getValue())
                    action.romanizedText.setValue(tempInput)
                }
                // Labels are refreshed last so they show the swapped languages.
                TranslateViewModel2.refreshLabelsStatic(action)
            }

            else -> {
                // The default branch passes a TransTextCallback in mode 1 after the insert
                // interstitial.
                val activity = action.getHostActivity()
                if (activity != null) {
                    AppHelper.showDialogThen(activity, AdManager.showInterstitialAd(activity, "HB_Trans_txt_insert", null, true, false, false, 52), false, TransTextCallback(activity, action, 1))
                }
            }
        }
        // Every branch except 0 and 1 ends here, so invoke returns Unit for them.
        return Unit
    }
}
