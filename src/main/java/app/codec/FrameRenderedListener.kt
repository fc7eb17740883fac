package app.codec

/** Told when a codec has rendered an output frame. */
fun interface FrameRenderedListener {
    fun onFrameRendered(codec: CodecAdapter, presentationTimeUs: Long, nanoTime: Long)
}
