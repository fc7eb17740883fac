/*
 * Tracks one text-to-speech utterance for SpeechManager. On start it records the text in
 * currentText and starts the drawable if it is an AnimationDrawable. On done or error it clears
 * currentText, runs doneCallback and stops the animation on its first frame. SpeechManager.speak
 * reads currentText to tell a repeat request from a new one.
 */
package app.locale

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.speech.tts.UtteranceProgressListener

class SpeechListener(
    val text: String,
    val startCallback: (() -> Unit)?,
    val drawable: Drawable?,
    val doneCallback: (() -> Unit)?
) : UtteranceProgressListener() {
    override fun onStart(utteranceId: String?) {
        SpeechManager.currentText = text
        startCallback?.invoke()
        (drawable as? AnimationDrawable)?.start()
    }

    override fun onDone(utteranceId: String?) {
        SpeechManager.currentText = ""
        doneCallback?.invoke()
        (drawable as? AnimationDrawable)?.apply {
            stop()
            selectDrawable(0)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onError(utteranceId: String?) {
        // An error ends the utterance the same way completion does, so the indicator resets.
        SpeechManager.currentText = ""
        doneCallback?.invoke()
        (drawable as? AnimationDrawable)?.apply {
            stop()
            selectDrawable(0)
        }
    }
}
