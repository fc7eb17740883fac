package app.translate

import android.text.SpannableStringBuilder
import android.text.SpannedString
import app.background.EventReporter
import app.browser.ads.ToastHelper
import app.locale.SpeechItem
import app.locale.TranslateManager
import app.text.setClickableSpan
import app.util2.AppUtils
import com.tools.web.hi.browser.R
import kotlin.jvm.internal.Ref

/**
 * ref.element must hold a SpeechItem. Position 0 means the translation succeeded; any other value
 * shows an error toast and resets the flow.
 */
suspend fun TranslateViewModel2.translateResult(ref: Ref.ObjectRef<Any?>): Any? {
    val context = AppUtils.getContext()
    val speechItem = ref.element as SpeechItem
    if (speechItem.position == 0) {
        EventReporter.trackEventWithArg("HB_Trans_finish", "txt")
        romanizedText.l(speechItem.text)
        // Offer a clickable hint when the detected language differs from the chosen one
        if (speechItem.language.length > 0 && speechItem.language != sourceLang) {
            val langName = TranslateManager.getLangDisplayName(speechItem.language)
            val template = context.getString(R.string.trans_detect_format, langName)
            val spannableString = SpannableStringBuilder()
            spannableString.append(template)
            // Tapping the language name runs case 0 of ActionLambda, which makes the detected
            // language the new source and translates again.
            spannableString.setClickableSpan(langName, false, context.getColor(R.color.theme_deep_light), ActionLambda(0, this, speechItem))
            translatedText.l(SpannedString(spannableString))
        }
        flowStep.k(2)
    } else {
        ToastHelper.toastRes(R.string.t_cant_connect_service)
        // The flow goes back to step 0 and the progress state to 1 (idle), as after a failed request.
        flowStep.l(0)
        progressState.l(1)
    }
    return speechItem
}
