package app.download

import android.app.DownloadManager
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.util.Base64
import android.webkit.MimeTypeMap
import app.media.ProgressInfo
import app.web.SourceType
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener2
import com.liulishuo.okdownload.core.listener.DownloadListenerBunch
import app.data.FileRecordSaver
import app.download2.DownloadProgressListener
import com.tools.web.hi.browser.db.RensaTro
import app.download2.SaveDownloadRecordAction
import kotlinx.coroutines.launch
import download.notify.NotificationHelper
import java.io.File
import java.util.Locale

/**
 * Starts, tracks and cancels the app's file downloads on the download engine (OkDownload), and
 * knows where downloads are saved: [downloadDir], with one sub folder per source site.
 */
object DownloadHelper {

    /** Held while the download tables and the task maps change together. */
    @JvmField
    val lock: Array<Byte> = arrayOf()

    /** The running download tasks by their id. */
    @JvmField
    val tasksById: HashMap<Int, DownloadTask> = HashMap()

    /** What waits on each running task (a progress callback or a dialog), by task id. */
    @JvmField
    val callbacksById: HashMap<Int, Any> = HashMap()

    private const val FORBIDDEN_CHARS = "\\/:*?\"<>|"

    /** The folder downloads are saved in. */
    @JvmStatic
    val downloadDir: String
        get() {
            val base = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                ?: File(OkDownload.with().context().filesDir, Environment.DIRECTORY_DOWNLOADS)
            return File(base, "HiBrowser").absolutePath
        }

    /** The sub folder for downloads found on [source] (a page address): its host, without "www.". */
    @JvmStatic
    fun resolveSubDir(source: String): String {
        val host = Uri.parse(source).host ?: source
        return sanitize(host.lowercase(Locale.ROOT).removePrefix("www."))
    }

    private fun sanitize(name: String): String {
        val out = StringBuilder()
        for (c in name) out.append(if (FORBIDDEN_CHARS.indexOf(c) >= 0) '_' else c)
        return out.toString().trim()
    }

    /**
     * The name [name] is saved under for [url]: the characters a file name cannot hold become
     * "_", and a name with no extension takes the one of the url's path.
     */
    @JvmStatic
    fun resolveFileName(url: String, name: String): String {
        var fileName = sanitize(name).ifEmpty { sanitize(Uri.parse(url).lastPathSegment ?: "").ifEmpty { "download" } }
        if (fileName.substringAfterLast('.', "").isEmpty()) {
            val ext = (Uri.parse(url).lastPathSegment ?: "").substringAfterLast('.', "")
            if (ext.isNotEmpty()) fileName = "$fileName.$ext"
        }
        return fileName
    }

    /**
     * Starts downloading [m3u8Type] (the address) into [downloadDir] under the name [downloadUrl],
     * in the sub folder of the page [progressInfo] was found on. The task runs at once; its id
     * keys [tasksById] until it ends. A name ending in m3u8 (a playlist) goes to the app's HLS
     * download ([HlsDownloader.start]), which saves its segments, not the playlist's text.
     */
    @JvmStatic
    @JvmOverloads
    fun startDownloadWithDefaults(
        downloadDir: Context?,
        downloadUrl: String?,
        m3u8Type: String?,
        progressInfo: ProgressInfo? = null,
        autoStart: Boolean = true,
    ): DownloadTask? {
        val url = m3u8Type ?: return null
        val page = progressInfo?.ownerPage
        val dir = if (page.isNullOrEmpty()) File(this.downloadDir) else File(this.downloadDir, resolveSubDir(page))
        dir.mkdirs()
        val name = resolveFileName(url, downloadUrl ?: progressInfo?.fileName ?: "")
        if (name.endsWith("m3u8")) return null.also { HlsDownloader.start(url, name) }
        val task = DownloadTask.Builder(url, dir)
            .setFilename(name)
            .setPassIfAlreadyCompleted(false)
            .setMinIntervalMillisCallbackProcess(500)
            .build()
        synchronized(lock) { tasksById[task.id] = task }
        // The task's downloadfile row (the download list's) is written first; the engine then runs
        // it with the list's progress listener (app.download2), which writes its progress and state.
        if (autoStart) app.browser.ads.ToastHelper.appScope.launch {
            SaveDownloadRecordAction(task).run()
            task.enqueue(DownloadListenerBunch.Builder().append(EndListener).append(DownloadProgressListener()).build())
        }
        return task
    }

    /**
     * Downloads the stream at [url] as one file named after [title] (found by [source]); it is
     * queued at once when [autoStart] is set.
     */
    @JvmStatic
    fun loadUrl(url: String, title: String, source: SourceType, autoStart: Boolean): DownloadTask? =
        startDownloadWithDefaults(null, title, url, null, autoStart)

    /**
     * Starts downloading [url], found by [source] (the sniffer, a page), saved under [title] with
     * the url's extension. [host] is the screen that asked and [size] the size known beforehand
     * (0 when none).
     */
    @JvmStatic
    fun startDownloadTask(host: Any?, source: SourceType, title: String, url: String, size: Long): DownloadTask? =
        startDownloadWithDefaults(host as? Context, title, url)

    /**
     * Downloads an HLS video found by [source] from its [segments] (their addresses, in play order)
     * into one file named after [title]: the segments are fetched in turn and appended. [host] is
     * the screen that asked; [size] is not known beforehand for a list. Returns the saved file, or
     * null when a segment could not be had.
     */
    @JvmStatic
    suspend fun startDownloadWithList(
        host: Any?, title: String, url: String, segments: List<String>, source: SourceType, size: Long,
    ): File? = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
        val dir = File(downloadDir, resolveSubDir(url))
        dir.mkdirs()
        val name = resolveFileName(url, title).substringBeforeLast('.') + ".ts"
        val file = File(dir, name)
        val client = okhttp3.OkHttpClient()
        try {
            file.outputStream().use { out ->
                for (segment in segments) {
                    val request = okhttp3.Request.Builder().url(segment).build()
                    client.newCall(request).execute().use { response ->
                        val body = response.body
                        if (!response.isSuccessful || body == null) throw java.io.IOException("segment ${response.code}: $segment")
                        body.byteStream().copyTo(out)
                    }
                }
            }
        } catch (e: IllegalArgumentException) {
            file.delete()
            return@withContext null
        } catch (e: java.io.IOException) {
            file.delete()
            return@withContext null
        }
        onDownloadFinished(url, file.name, file.absolutePath)
        file
    }

    /**
     * Hears each task end and forgets the task; the finished file and its notification are handed
     * on by the list's listener (DownloadStartAction).
     */
    private object EndListener : DownloadListener2() {
        override fun taskStart(task: DownloadTask) {}

        override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?) {
            clear(task.id)
        }
    }

    /** Whether the part [id] of an m3u8 download ([ext] names its kind of segments) still runs. */
    @JvmStatic
    fun matchesSegmentType(id: Int, ext: String): Boolean = synchronized(lock) { callbacksById.containsKey(id) }

    /** Whether nothing runs any more under the id [id]: no task and no segment part. */
    @JvmStatic
    fun hasNoSegments(id: Int): Boolean = synchronized(lock) { !tasksById.containsKey(id) && !callbacksById.containsKey(id) }

    /** Forgets what waits on the task [id]. */
    @JvmStatic
    fun removeCallbacks(id: Int) {
        synchronized(lock) { callbacksById.remove(id) }
    }

    /** Forgets the task [id] and what waits on it. */
    @JvmStatic
    fun clear(id: Int) {
        synchronized(lock) {
            tasksById.remove(id)
            callbacksById.remove(id)
        }
    }

    /** Stops the download task [id] and forgets it. */
    @JvmStatic
    fun cancelTasks(id: Int) {
        val task = synchronized(lock) { tasksById[id] }
        if (task != null) task.cancel() else OkDownload.with().downloadDispatcher().cancel(id)
        clear(id)
    }

    /** Same as [cancelTasks]. */
    @JvmStatic
    fun cancel(id: Int) = cancelTasks(id)

    /** Stops the download [id] of [url] and deletes what it saved of [fileName]. */
    @JvmStatic
    fun cancelDownload(context: Context?, url: String?, fileName: String?, id: Int, callback: Any?) {
        val task = synchronized(lock) { tasksById[id] }
        cancelTasks(id)
        val file = task?.file ?: if (fileName != null) File(downloadDir, fileName) else null
        file?.delete()
        NotificationHelper.cancel(id)
    }

    /**
     * Lets the media store and gallery see the file a download saved at [path], and adds it to the
     * download history (download_history, through FileRecordSaver).
     */
    @JvmStatic
    fun onDownloadFinished(url: String?, name: String?, path: String?) {
        if (path.isNullOrEmpty()) return
        MediaScannerConnection.scanFile(OkDownload.with().context(), arrayOf(path), null, null)
        if (url != null) app.browser.ads.ToastHelper.appScope.launch {
            FileRecordSaver(url, name, RensaTro.getInstance().resourceWrapper()).save()
        }
    }

    /**
     * Hands [url] to the system's download manager, which saves it as [fileName] in the public
     * Download folder and shows its own notification. Returns the system's id of the download.
     */
    @JvmStatic
    fun downloadWithSystem(context: Context?, fileName: String?, url: String): Long {
        val ctx = context ?: OkDownload.with().context()
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(fileName)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, resolveFileName(url, fileName ?: ""))
        val manager = ctx.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        return manager.enqueue(request)
    }

    /**
     * Saves the content of a "data:" address into [downloadDir]: named [mimeType] when that is
     * given (a file name), else after the time, with the extension of the address's MIME type.
     * Hands the saved file, or null when the address could not be read, to [downloadDir]'s
     * callback and returns it.
     */
    @JvmStatic
    fun downloadFile(url: String, mimeType: String?, downloadDir: ((Any?) -> Any?)?): File? {
        val comma = url.indexOf(',')
        val file = if (!url.startsWith("data:") || comma < 0) null else try {
            val header = url.substring(5, comma)
            val type = header.substringBefore(';').ifEmpty { "text/plain" }
            val payload = url.substring(comma + 1)
            val bytes = if (header.endsWith(";base64")) {
                Base64.decode(payload, Base64.DEFAULT)
            } else {
                Uri.decode(payload).toByteArray()
            }
            val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(type) ?: "bin"
            var name = sanitize(mimeType ?: "")
            if (name.isEmpty()) name = "download_" + System.currentTimeMillis()
            if (name.substringAfterLast('.', "").isEmpty()) name = "$name.$ext"
            val dir = File(this.downloadDir)
            dir.mkdirs()
            File(dir, name).also {
                it.writeBytes(bytes)
                onDownloadFinished(url, name, it.absolutePath)
            }
        } catch (e: IllegalArgumentException) {
            null
        } catch (e: java.io.IOException) {
            null
        }
        downloadDir?.invoke(file)
        return file
    }
}
