package app.download

import app.browser.ads.AppScope
import app.browser.ads.ToastHelper
import app.media.ProgressInfo
import web.PageInfo
import app.data.DownloadRecord
import app.data.StreamInfo
import com.tools.web.hi.browser.db.RensaTro
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * One HLS (m3u8) download: the segments of its video (".ts"), audio (".ts_a") and subtitle
 * (".ts_s") lists are fetched in parts, each part in one of [SLOTS] slots.
 */
class HlsDownloader {
    /** Held while the flags, counts and slots below change. */
    @JvmField
    val lock = Any()

    /** Whether the video, audio and subtitle lists still have parts to fetch. */
    @JvmField
    var hasTsVideo = false
    @JvmField
    var hasTsAudio = false
    @JvmField
    var hasTsSubtitle = false

    /** Parts being fetched now. */
    @JvmField
    var runningTasks = 0

    /** Playlist jobs started for this download. */
    @JvmField
    var activeJobs = 0

    /** Set once every segment is saved. */
    @JvmField
    var finished = false

    /** 1 for a slot in use; the part each slot fetches. */
    @JvmField
    val slotInUse = IntArray(SLOTS)
    @JvmField
    val slotTasks = arrayOfNulls<Any>(SLOTS)

    companion object {
        const val SLOTS = 3

        /** The playlist reader of the saved downloads ([M3u8Downloader]), under the name the media list uses. */
        @JvmStatic
        val parser: M3u8Downloader
            get() = M3u8Downloader

        /** The plain downloader ([DownloadHelper]) a stream goes to when it is not a saved playlist. */
        @JvmStatic
        val loader: DownloadHelper
            get() = DownloadHelper

        /** Held by the one download that prepares its folder and records at a time. */
        @JvmField
        val mutex = Mutex()

        /**
         * Downloads the HLS playlist at [url] (an m3u8 link of a page) as [name]: the playlist reader
         * keeps a copy of it (M3u8Downloader.parse; of a multivariant playlist, its first rendition),
         * and the app's HLS job fetches that copy's segments on the download engine.
         */
        @JvmStatic
        fun start(url: String, name: String) = ToastHelper.appScope.launch {
            val item = M3u8Downloader.parse(url, name, PageInfo(url), false).firstOrNull { it.url.isNotEmpty() } ?: return@launch
            hlsDownloadJob(HlsDownloader(), item.name, url, ProgressInfo().apply { this.url = item.url })
        }

        /** Saves the download's row [record] and its playlist row [task]. */
        @JvmStatic
        fun updateRecord(record: StreamInfo, task: DownloadRecord) {
            val dao = RensaTro.lock.getInstance().downloadDao()
            dao.update(record)
            dao.update(task)
        }

        /**
         * Fetches the playlist at [url], found on the page [referer], and tells [onChecked] whether
         * it lists other playlists rather than media segments.
         */
        @JvmStatic
        fun fetchPlaylist(url: String, referer: String?, onChecked: suspend (Boolean) -> Unit) {
            AppScope.scope.launch { M3u8Downloader.checkPlaylist(url, referer, onChecked) }
        }
    }
}
