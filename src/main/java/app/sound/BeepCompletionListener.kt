package app.sound

import android.media.MediaPlayer

/** Frees the beep's player once it has played. */
class BeepCompletionListener : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        mp.stop()
        mp.reset()
        mp.release()
    }
}
