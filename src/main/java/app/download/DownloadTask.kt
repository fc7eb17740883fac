package app.download

import app.listener.DownloadListener
import java.io.Closeable
import java.io.File

/**
 * One file download: the response body is written to [tempFile]; a complete file is moved to
 * [cacheFile]. [listeners] hear how it ends.
 */
class DownloadTask(@JvmField val info: DownloadInfo, @JvmField val cacheFile: File) {
    @JvmField
    val tempFile = File(cacheFile.path + ".temp")

    @JvmField
    val listeners = ArrayList<DownloadListener?>()

    @Volatile
    @JvmField
    var isCancelled = false

    fun notifyFinished(info: DownloadInfo, code: Int) {
        synchronized(DownloadListener::class.java) {
            for (listener in listeners) listener?.onFinished(info, code)
        }
    }

    companion object {
        @JvmStatic
        fun notifyFailure(task: DownloadTask, info: DownloadInfo, code: Int, message: String?) {
            synchronized(DownloadListener::class.java) {
                for (listener in task.listeners) listener?.onFailed(info, code, message)
            }
        }

        /** The whole file is in [tempFile]: it becomes [cacheFile]. */
        @JvmStatic
        fun onComplete(task: DownloadTask) {
            task.cacheFile.delete()
            if (task.tempFile.renameTo(task.cacheFile)) {
                synchronized(DownloadListener::class.java) {
                    for (listener in task.listeners) listener?.onComplete(task.info)
                }
            }
        }

        @JvmStatic
        fun closeQuietly(task: DownloadTask, closeable: Any?) {
            try {
                (closeable as? Closeable)?.close()
            } catch (ignored: Throwable) {
            }
        }
    }
}
