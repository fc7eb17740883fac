/*
 * Serves an in-memory buffer's bytes, up to its limit, to the platform's media framework.
 */
package app.datasource

import android.media.MediaDataSource
import java.nio.ByteBuffer

/** Media held in memory ([buffer]), read by a media extractor or retriever. */
class ByteBufferDataSource(private val buffer: ByteBuffer) : MediaDataSource() {

    /**
     * A duplicate keeps the shared buffer's position; limit 100, position 90, size 20 copies 10
     * bytes, and any position from the limit gives -1.
     */
    override fun readAt(position: Long, dest: ByteArray, offset: Int, size: Int): Int {
        if (position >= buffer.limit()) return -1
        val view = buffer.duplicate()
        view.position(position.toInt())
        val count = minOf(size, view.remaining())
        view.get(dest, offset, count)
        return count
    }

    override fun getSize(): Long = buffer.limit().toLong()

    override fun close() {}
}
