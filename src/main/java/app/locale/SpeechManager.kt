/*
 * Speaks a text in a chosen language through one shared TextToSpeech engine, and stops it when the
 * same text is requested again. The state lives in the object: ready and tts must be set elsewhere
 * before speech works, SpeechListener keeps currentText up to date, and drawableRef holds the last
 * indicator so a later call can stop its animation.
 */
package app.locale

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.speech.tts.TextToSpeech
import app.browser.ads.ToastHelper.toastRes
import java.lang.ref.WeakReference
import java.util.Locale

object SpeechManager {
    var ready = false

    var utteranceCounter = 100
    var tts: TextToSpeech? = null
    var currentText = ""
    var drawableRef: WeakReference<Drawable?>? = null

    @JvmStatic
    fun speak(text: String, language: String, drawable: Drawable?) {
        (drawableRef?.get() as? AnimationDrawable)?.apply {
            stop()
            selectDrawable(0)
        }

        drawableRef = WeakReference(drawable)

        // Speaking the same text again stops it
        if (currentText == text) {
            // currentText holds a text while it plays, so a match means this text is speaking; an
            // empty text also matches the idle state and only stops.
            currentText = ""
            tts?.stop()
            return
        }

        if (currentText.isNotEmpty()) {
            currentText = ""
            tts?.stop()
        }

        // The engine must be ready and accept the language's locale before anything is spoken
        val checkEngine = if (ready) tts else null
        val checkLocale = if (checkEngine != null) LanguageTables.languages[language]?.speakLocale else null
        var supported = false
        if (checkEngine != null && checkLocale != null) {
            // The locale is split on hyphens: "pt-BR" becomes Locale("pt", "BR", ""), and missing
            // parts become empty.
            val subtags = checkLocale.split("-")
            val result = checkEngine.setLanguage(
                Locale(subtags[0], subtags.getOrNull(1) ?: "", subtags.getOrNull(2) ?: "")
            )
            supported = result != TextToSpeech.LANG_NOT_SUPPORTED && result != TextToSpeech.LANG_MISSING_DATA
        }

        if (!supported) {
            // No listener will run here, so the indicator is reset directly after the message is
            // shown.
            toastRes(2131952134)
            (drawable as? AnimationDrawable)?.apply {
                stop()
                selectDrawable(0)
            }
            return
        }

        val listener = SpeechListener(
            text = text,
            startCallback = null,
            drawable = drawable,
            doneCallback = null
        )

        if (!ready) return
        val speakLocale = LanguageTables.languages[language]?.speakLocale ?: return
        val locale = run {
            val subtags = speakLocale.split("-")
            Locale(subtags[0], subtags.getOrNull(1) ?: "", subtags.getOrNull(2) ?: "")
        }
        val textToSpeech = tts ?: return

        if (textToSpeech.isSpeaking) {
            textToSpeech.stop()
        }

        // The listener is set before speak, so its onStart and onDone apply to this utterance.
        textToSpeech.setOnUtteranceProgressListener(listener)
        val result = textToSpeech.setLanguage(locale)

        if (result == TextToSpeech.LANG_NOT_SUPPORTED || result == TextToSpeech.LANG_MISSING_DATA) {
            return
        }

        val params = Bundle().apply {
            // With the counter at 100 the id is "play100", and the increment makes the next one
            // "play101".
            putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "play$utteranceCounter")
        }

        utteranceCounter++
        textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, params, params.getString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID))
    }
}
