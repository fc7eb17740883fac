package app.locale

import android.speech.tts.TextToSpeech

/** Marks the shared speech engine ready once it has started; [SpeechManager.speak] waits for that. */
class TtsInitListener : TextToSpeech.OnInitListener {
    override fun onInit(status: Int) {
        SpeechManager.ready = status == TextToSpeech.SUCCESS
    }
}
