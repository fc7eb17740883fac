/*
 * Reads the download records under a folder of the download directory and sorts them into groups.
 * Records whose files are missing, and HLS records that just gained a duration, are saved back in
 * one batch update. The sorted playable list and the paths still lacking a duration are handed to
 * ctx on the main thread through InvokeAndFlushCoroutine.
 */
package app.media3

import app.data.DownloadQuery
import app.data.StreamInfo
import app.download.DownloadHelper
import app.download.HlsDownloader
import app.util2.AppUtils
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.db.RensaTro
import app.filetype.AudioFileType
import app.filetype.SupportedExtensions
import java.io.File
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref.ObjectRef

suspend fun loadMediaListTask(
    directory: String,
    extension: Boolean,
    sort: FileListLoader,
    ctx: (Any?) -> Unit
) {
    val db = RensaTro.lock
    val rootDirString = AppUtils.getContext().getString(R.string.app_name)
    // Passing the app name selects the download root itself, so "Music" becomes downloadDir/Music,
    // while the app name gives downloadDir/ with nothing after it.
    val rootDir = if (directory == rootDirString) "" else directory
    val baseDirStr = DownloadHelper.downloadDir
    val pw = ArrayList<StreamInfo>()
    val pendingPaths = ArrayList<String>()
    val videos = ArrayList<StreamInfo>()
    val filenames = ArrayList<StreamInfo>()

    val query = StringBuilder(baseDirStr).append(File.separator).append(rootDir)
    var result = db.getInstance().downloadDao()
    val dirPath = query.toString()
    val dirQuery = DownloadQuery(dirPath, 6)
    val list = androidx.room.util.performBlocking(result.primary as androidx.room.RoomDatabase, true, false, dirQuery) as List<StreamInfo>
    val stream: List<StreamInfo> = list
    if (stream.isNotEmpty()) {
        for (s in stream) {
            // A record whose fallbackText file is gone gets retryLimit 5 and is queued for the
            // update.
            if (!File(s.fallbackText).exists()) {
                s.retryLimit = 5
                pw.add(s)
            }else{
                // For m3u8 records, the session is looked up by language and subtitle, and its
                // playlist is parsed when empty. An unset timeoutMs of -1 then takes the session's
                // duration, and the record is queued only if that duration exists.
                if(s.extension.endsWith("m3u8")){
                    val updateTime =
                        db.getInstance().taskHolder().findByKeys(s.language, s.subtitle)
                    s.session =  updateTime
                    if(updateTime != null){
                        if(updateTime.playlistText == null || updateTime.playlistText.isEmpty()){
                            HlsDownloader.parser.parse(s.language,updateTime)
                        }
                        if(s.timeoutMs == -1L){
                            val s_time = updateTime.duration
                            s.timeoutMs = s_time ?: -1L
                            if(s.timeoutMs != -1L){
                                pw.add(s)
                            }
                        }
                    }
                }else if(SupportedExtensions.extensions.contains(s.extension)){
                    filenames.add(s)
                }

                // This check is independent of the branch above; the flag picks audio extensions
                // or the general supported set for the returned list.
                if(extension){
                    if(AudioFileType.extensions.contains(s.extension)){
                        videos.add(s)
                    }
                }else{
                    if(SupportedExtensions.extensions.contains(s.extension)){
                        videos.add(s)
                    }
                }

            }
        }

        if(pw.size > 0){
            db.getInstance().downloadDao().updateAll(pw)
        }
        // Supported non-HLS records whose timeoutMs is still -1 contribute their fallbackText
        // path.
        for(r in filenames){
            if (r.timeoutMs == -1L){
                pendingPaths.add(r.fallbackText)
            }
        }
        try {
            // If sorting throws, videos stays in query order.
            Collections.sort(videos, FileSortComparator(sort,0))
        } catch (_: Exception) {
        }

    }

            // This runs even when the query returned nothing, delivering two empty lists.
            withContext(Dispatchers.Main) {

                InvokeAndFlushCoroutine(ctx, ObjectRef<Any?>().apply { element = videos }, ObjectRef<Any?>().apply { element = pendingPaths }, null).invokeSuspend(Unit)
            }
}
