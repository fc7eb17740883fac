package eb

import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.video.VideoRendererEventListener
import app.data.CallbackHub

/**
 * A renderer event posted to the listener held by a [CallbackHub] (second) on its handler's
 * thread. Kind 14: the renderer was disabled, with its final [DecoderCounters].
 */
class a_2(private val kind: Int, private val hub: CallbackHub, private val value: Any?) : Runnable {

    override fun run() {
        when (kind) {
            14 -> {
                val counters = value as DecoderCounters
                when (val listener = hub.second) {
                    is VideoRendererEventListener -> listener.onVideoDisabled(counters)
                    is AudioRendererEventListener -> listener.onAudioDisabled(counters)
                }
            }
        }
    }
}
