package app.codec

import android.media.MediaCodec
import android.os.Handler
import android.os.HandlerThread

/** Receives a codec's asynchronous callbacks on its own thread. */
class CodecCallback(@JvmField val codec: MediaCodec, @JvmField val thread: HandlerThread) : MediaCodec.Callback() {

    /** Starts the thread and makes the codec report to this callback there. */
    fun initialize() {
        if (!thread.isAlive) thread.start()
        codec.setCallback(this, Handler(thread.looper))
    }

    override fun onInputBufferAvailable(codec: MediaCodec, index: Int) {}
    override fun onOutputBufferAvailable(codec: MediaCodec, index: Int, info: MediaCodec.BufferInfo) {}
    override fun onError(codec: MediaCodec, e: MediaCodec.CodecException) {}
    override fun onOutputFormatChanged(codec: MediaCodec, format: android.media.MediaFormat) {}
}
