/*
 * Wraps RandomProvider reads so that reaching end of data sets exhausted and releases resources at
 * once. close releases them only if exhaustion has not already done so. The closed flag turns
 * later close calls into no-ops and makes later reads throw.
 */
package app.source

import app.io.JsonWriter
import app.state.ApplicationState

class ClosingSource(source: ApplicationState) : RandomProvider(source) {
  var exhausted = false

  override fun close() {
    // A second close returns here, so resources are released at most once by close.
    if (closed) return

    if (!exhausted) {
      releaseResources()
    }
    closed = true
  }

  override fun read(sink: JsonWriter, byteCount: Long): Long {
    // A negative count is rejected first, even on a closed source.
    require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
    if (closed) throw IllegalStateException("closed")
    // After exhaustion, reads return -1 without calling the parent, so resources are released only
    // once on this path.
    if (exhausted) return -1L

    val read = super.read(sink, byteCount)
    if (read == -1L) {
      exhausted = true
      releaseResources()
      return -1L
    }
    return read
  }
}
