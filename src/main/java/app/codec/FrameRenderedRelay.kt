package app.codec

import android.media.MediaCodec

/** Passes a MediaCodec's rendered-frame events on to the adapter's listener. */
class FrameRenderedRelay(
    @JvmField val adapter: CodecAdapter,
    @JvmField val listener: FrameRenderedListener,
    @JvmField val kind: Int
) : MediaCodec.OnFrameRenderedListener {
    override fun onFrameRendered(codec: MediaCodec, presentationTimeUs: Long, nanoTime: Long) {
        listener.onFrameRendered(adapter, presentationTimeUs, nanoTime)
    }
}
