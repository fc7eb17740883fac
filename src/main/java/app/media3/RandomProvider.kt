package app.media3

import android.content.Context
import android.media.AudioManager

/** The players' volume control: reads and sets the music stream's volume. */
class RandomProvider(context: Context) {

    val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /** Sets the music stream to [volume], kept within 0 and the stream's maximum. */
    fun setVolume(volume: Int) {
        val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume.coerceIn(0, max), 0)
    }
}
