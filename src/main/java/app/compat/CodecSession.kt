package app.compat

import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.HandlerThread
import android.view.Surface
import app.codec.CodecCallback
import app.holder.CodecCallbacks

/** A codec with the threads and callbacks it runs with; it owns the codec once made. */
class CodecSession(
    @JvmField val codec: MediaCodec,
    @JvmField val queueingThread: HandlerThread,
    @JvmField val callback: CodecCallback,
    @JvmField val callbacks: CodecCallbacks?
) {
    fun release() {
        try {
            codec.release()
        } finally {
            callbacks?.removeCodec(codec)
            callback.thread.quit()
            queueingThread.quit()
        }
    }

    companion object {
        /** Hooks up the callback, configures and starts the codec. */
        @JvmStatic
        fun configure(session: CodecSession, format: MediaFormat?, surface: Surface?, crypto: MediaCrypto?, flags: Int) {
            session.callback.initialize()
            session.codec.configure(format, surface, crypto, flags)
            if (!session.queueingThread.isAlive) session.queueingThread.start()
            session.codec.start()
        }
    }
}
