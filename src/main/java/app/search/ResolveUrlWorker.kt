package app.search

import app.browser.ads.ToastHelper
import app.data.StreamInfo
import app.download.DownloadHelper
import app.download.HlsDownloader
import app.media.ProgressInfo
import app.web.SourceType
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.web.WebViewActivity
import java.io.File
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.CoroutineScope

/**
 * The main-thread half of [ResolveUrlCoroutine]: a resource whose download record ([record]) still
 * has its file is not downloaded again; any other starts downloading, as a segment list when the
 * page gave one (an HLS video), as an HLS download when it is a playlist, else as one file named
 * [name] from [url].
 */
class ResolveUrlWorker(
    private val record: ObjectRef<Any?>,
    private val list: ArrayList<ProgressInfo>,
    private val activity: WebViewActivity,
    private val name: ObjectRef<Any?>,
    private val url: ObjectRef<Any?>,
    private val first: ProgressInfo,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val stored = record.element as StreamInfo?
        if (stored != null && File(stored.fallbackText).exists()) {
            ToastHelper.toastRes(R.string.tip_exists_url)
            return
        }
        val address = url.element as String
        val fileName = name.element as String
        val segments = first.segments
        if (!segments.isNullOrEmpty()) {
            DownloadHelper.startDownloadWithList(activity, fileName, address, segments, SourceType.SNIFFER, 0L)
        } else if (fileName.endsWith("m3u8")) {
            // A playlist found on the page goes to the app's HLS download (its segments), as a page's m3u8 link does.
            HlsDownloader.start(address, DownloadHelper.resolveFileName(address, fileName))
        } else {
            DownloadHelper.startDownloadTask(activity, SourceType.SNIFFER, fileName, address, first.sizeBytes)
        }
    }
}
