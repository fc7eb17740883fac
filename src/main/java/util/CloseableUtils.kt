package util

import java.io.Closeable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Closes what it is handed off the main thread; a failure to close is dropped. */
object CloseableUtils {
    @JvmStatic
    suspend fun execute(closeable: Closeable?) {
        withContext(Dispatchers.IO) {
            runCatching { closeable?.close() }
        }
    }
}
