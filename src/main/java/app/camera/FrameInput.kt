package app.camera

/** One frame handed to a processor, with its timestamp. */
class FrameInput(@JvmField val data: Any?, @JvmField val timestampNs: Long)

/** A surface request waiting for its surface; compared by identity. */
class PendingSurface(@JvmField val width: Int, @JvmField val height: Int)

/** Processes a frame with the values of its effects switched on or off. */
fun interface FrameProcessor {
    fun process(input: FrameInput?, values: Map<String?, Boolean?>?)
}
