package app.sound

import android.media.MediaPlayer

/** Frees the beep's player when it fails; the error counts as handled. */
class BeepErrorListener : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        mp.stop()
        mp.reset()
        mp.release()
        return true
    }
}
