package app.codec

import android.os.HandlerThread

/** Gives the thread a codec's callbacks or queueing run on. */
fun interface ThreadSupplier {
    fun get(): HandlerThread
}
