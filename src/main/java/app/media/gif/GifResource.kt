package app.media.gif

import java.nio.ByteBuffer

/** A decoded GIF: its shared state holds the [GifState]. */
class GifResource(@JvmField val state: State) {
    class State(@JvmField val data: Any?)
}

/** The decoder of a GIF, reading the file's bytes from [Decoder.buffer]. */
class GifState(@JvmField val decoder: Decoder) {
    class Decoder(@JvmField val buffer: ByteBuffer)
}
