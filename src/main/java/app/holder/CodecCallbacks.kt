package app.holder

import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.os.Build

/**
 * The codecs a player has open and the loudness controller they are offered to; [target] holds
 * the animator a listener last started.
 */
class CodecCallbacks {
    @JvmField var target: Any? = null
    @JvmField var loudnessController: Any? = null
    @JvmField val codecs = HashSet<MediaCodec>()

    fun removeCodec(codec: MediaCodec) {
        if (codecs.remove(codec) && Build.VERSION.SDK_INT >= 35) {
            (loudnessController as LoudnessCodecController?)?.removeMediaCodec(codec)
        }
    }
}
