package app.buffer

import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer

/** Writes the bytes of a buffer to a file. */
object GifWriter {
    @JvmStatic
    fun write(buffer: ByteBuffer, file: File) {
        buffer.position(0)
        RandomAccessFile(file, "rw").use { raf ->
            raf.setLength(0)
            raf.channel.write(buffer)
            raf.channel.force(false)
        }
    }
}
