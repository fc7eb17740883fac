/*
 * Lets a player drive a codec through an adapter, following MediaCodec's cycle: take an input
 * index, fill and queue that buffer, then dequeue output indexes and release each, rendered or
 * not.
 */
package app.codec

import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Bundle
import android.os.Handler
import android.view.Surface
import androidx.media3.decoder.CryptoInfo
import java.nio.ByteBuffer

/** What a player asks of a codec: buffers in and out, surface, parameters and release. */
interface CodecAdapter {
    fun getInputBuffer2(index: Int): ByteBuffer?
    fun getOutputBuffer2(index: Int): ByteBuffer?
    fun getOutputFormat2(): MediaFormat?
    fun queueInputBuffer2(index: Int, size: Int, flags: Int, timeUs: Long)
    /**
     * For encrypted samples; cryptoInfo is media3's type, not MediaCodec's.
     */
    fun queueSecureInputBuffer2(index: Int, cryptoInfo: CryptoInfo, timeUs: Long, flags: Int)
    fun flush()
    fun inputBufferIndex(): Int
    fun dequeueOutputBufferIndex(bufferInfo: MediaCodec.BufferInfo): Int
    /**
     * renderTimeNs sets when the frame is shown on the output surface.
     */
    fun releaseOutputBufferAt(index: Int, renderTimeNs: Long)
    fun releaseOutputBufferNoRender(index: Int)
    fun setOutputSurface2(surface: Surface)
    fun setVideoScalingMode(mode: Int)
    fun detachOutputSurface2()
    fun setFrameRenderedListener(listener: FrameRenderedListener, handler: Handler)
    fun applyParameters(bundle: Bundle)
    fun release()
}
