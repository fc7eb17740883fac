package lock

import java.io.File
import java.io.FileOutputStream
import java.nio.channels.FileChannel
import java.util.concurrent.locks.ReentrantLock

/**
 * The locks that serialize opening the database at [path]: [mutex] is shared by every opener of
 * that path in this process, and [fileLock] (when [useFileLock]) holds the lock file beside the
 * database against other processes.
 */
class DatabaseLock(path: String, useFileLock: Boolean) {

    @JvmField
    val mutex: ReentrantLock = synchronized(mutexes) { mutexes.getOrPut(path) { ReentrantLock() } }

    @JvmField
    val fileLock: FileLock? = if (useFileLock) FileLock("$path.lck") else null

    /** An exclusive lock on [lockPath], held while [channel] is open. */
    class FileLock(private val lockPath: String) {
        @JvmField
        var channel: FileChannel? = null

        fun acquire() {
            File(lockPath).parentFile?.mkdirs()
            val opened = FileOutputStream(lockPath).channel
            try {
                opened.lock()
            } catch (e: Throwable) {
                opened.close()
                throw e
            }
            channel = opened
        }
    }

    private companion object {
        val mutexes = HashMap<String, ReentrantLock>()
    }
}
