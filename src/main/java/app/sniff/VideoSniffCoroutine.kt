/*
 * Starts a sniffed video download from the player view unless a stored download record points at a
 * file that already exists. With a null prefix the record is looked up by url alone, otherwise by
 * url plus the name prefix.extension. For m3u8 it needs a cached DownloadRegistry entry for the
 * page and downloads its segment list when present. Any other extension starts one task titled by
 * the page.
 */
package app.sniff

import androidx.fragment.app.FragmentActivity
import app.browser.ads.CategoryMap
import app.browser.ads.ToastHelper
import app.core2.CoroutineDispatchers
import app.coroutines.Coroutines
import app.data.StreamInfo as DownloadFile
import app.data.DownloadQuery
import app.db.DbExecutor
import app.download.DownloadHelper
import app.media.DownloadRegistry
import app.web.SourceType
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.db.RensaTro
import com.tools.web.hi.browser.db.RensaTro_Impl
import com.tools.web.hi.browser.ui.web.widget.NativeVideoPlayerView
import java.io.File

class VideoSniffCoroutine(
    private val prefix: String?,
    private val url: String,
    private val extension: String,
    private val playerView: NativeVideoPlayerView,
    private val pageUrl: String?,
    private val fragment: FragmentActivity
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The form the coroutine launchers call, with a completion that is not used. */
    constructor(
        prefix: String?, url: String, extension: String, playerView: NativeVideoPlayerView, pageUrl: String?,
        fragment: FragmentActivity, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    ) : this(prefix, url, extension, playerView, pageUrl, fragment)

    override suspend fun invoke(p1: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        val dao = RensaTro.lock.getInstance().downloadDao()
        val file = if (prefix == null) {
            DbExecutor.performBlocking(dao.primary as RensaTro_Impl, true, false, DownloadQuery(url, 1)) as DownloadFile?
        } else {
            dao.findByUrlAndName(url, "$prefix.${extension}")
        }

        // fallbackText is used as the local path; if that file exists, only the IO-dispatcher call
        // runs and no task starts.
        if (file != null && File(file.fallbackText).exists()) {
            Coroutines.withContext(CoroutineDispatchers.io, InitCallbackHolder(2, null))
            return
        }

        // Stores the cover under url before either branch, so it is kept even when the m3u8 branch
        // returns early.
        playerView.videoData?.let { detail ->
            detail.cover?.let { CategoryMap.covers[url] = it }
        }

        if (extension == "m3u8") {
            val registered = DownloadRegistry.cache[pageUrl]
            if (registered == null) {
                ToastHelper.toastRes(R.string.sniff_page_load_failed)
                return
            }
            if (pageUrl == null) return

            DownloadRegistry.applyTitle(registered, playerView.videoData?.pageTitle, "m3u8")
            val segments = registered.segments
            val referer = registered.title ?: ""
            if (!segments.isNullOrEmpty()) {
                // A non-empty segment list is downloaded piecewise with the registry title as
                // referer; null or empty falls back to one task on url.
                DownloadHelper.startDownloadWithList(fragment, referer, url, segments, SourceType.SNIFFER, 0L)
            } else {
                DownloadHelper.startDownloadTask(
                    fragment, SourceType.SNIFFER, registered.title ?: "", url, 0L
                )
            }
        } else {
            DownloadHelper.startDownloadTask(
                fragment, SourceType.SNIFFER,
                playerView.videoData?.pageTitle ?: "", url, 0L
            )
        }
    }
}
