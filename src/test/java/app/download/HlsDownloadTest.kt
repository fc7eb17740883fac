package app.download

import android.app.AppOpsManager
import android.content.Context
import android.os.Looper
import android.view.MotionEvent
import androidx.fragment.app.FragmentActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.media3.MediaItemViewModel
import app.subtitle.SubtitleHelper
import app.ui.binding.IconBarBinding
import app.ui.binding.VideoItemBinding
import com.liulishuo.okdownload.OkDownloadProvider
import com.sun.net.httpserver.HttpServer
import com.tools.web.hi.browser.AppProcess
import com.tools.web.hi.browser.db.RensaTro
import com.tools.web.hi.browser.db.offMain
import com.tools.web.hi.browser.ui.download.DownloadActivity
import com.tools.web.hi.browser.ui.web.WebViewActivity
import java.io.File
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowEnvironment

/**
 * An m3u8 link of a page, or one the page's script reports, goes to the app's HLS download: its segments are fetched on the
 * download engine, not the playlist's text, and joined into one file once all are saved; its finished row in the download list plays it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HlsDownloadTest {

    private lateinit var server: HttpServer
    private val segments = (0..2).map { n -> ByteArray(20_000 + n) { (it * (n + 3) % 251).toByte() } }

    @Before
    fun serve() {
        // The engine's threads may still end the last test's calls, and so install it again, after that test's end.
        AppProcess.end()
        RensaTro.INSTANCE = null
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val playlist = "#EXTM3U\n#EXT-X-TARGETDURATION:4\n" + segments.indices.joinToString("") { "#EXTINF:4.0,\nseg$it.ts\n" } + "#EXT-X-ENDLIST\n"
        // The same segments, each titled with a number ("#EXTINF:4.0,Part 1.5").
        val titled = "#EXTM3U\n#EXT-X-TARGETDURATION:4\n" + segments.indices.joinToString("") { "#EXTINF:4.0,Part $it.5\nseg$it.ts\n" } + "#EXT-X-ENDLIST\n"
        server.createContext("/hls/") { exchange ->
            val name = exchange.requestURI.path.substringAfterLast('/')
            val body = if (name == "titled.m3u8") titled.toByteArray() else if (name.endsWith(".m3u8")) playlist.toByteArray() else segments[name.removePrefix("seg").removeSuffix(".ts").toInt()]
            // As a web server serves a file: a range asked for comes as a part (206) that names the whole length.
            val range = exchange.requestHeaders.getFirst("Range")?.removePrefix("bytes=")?.split('-')
            val from = range?.getOrNull(0)?.toIntOrNull() ?: 0
            val to = range?.getOrNull(1)?.toIntOrNull() ?: (body.size - 1)
            if (range != null) exchange.responseHeaders.add("Content-Range", "bytes $from-$to/${body.size}")
            exchange.sendResponseHeaders(if (range != null) 206 else 200, (to + 1 - from).toLong())
            exchange.responseBody.use { it.write(body, from, to + 1 - from) }
        }
        server.start()
        // Room on the storage, which the engine checks before it writes a file of a known length.
        org.robolectric.shadows.ShadowStatFs.registerStats(File(DownloadHelper.downloadDir), 1000, 1000, 1000)
    }

    @After
    fun stop() {
        server.stop(0)
        AppProcess.end()
    }

    @Test
    fun anM3u8LinkOfAPageDownloadsItsSegmentsIntoOneFile() {
        val base = "http://127.0.0.1:" + server.address.port
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SubtitleHelper.openWebViewActivity(caller, "$base/watch.html")
        val page = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        if (OkDownloadProvider.context == null) OkDownloadProvider.context = page.applicationContext

        val link = "$base/hls/clip.m3u8"
        shadowOf(page.controller.webView!!).downloadListener.onDownloadStart(link, "", "", "application/vnd.apple.mpegurl", 0)

        // The download's row ends finished (4) once every segment is saved and joined.
        val dao = RensaTro.getInstance().downloadDao()
        waitFor { offMain { dao.findByUrlAndName(link, "clip.m3u8") }?.retryLimit == 4 }

        // Each segment is saved whole in the download's folder, and the local playlist plays them in order.
        val dir = File(DownloadHelper.downloadDir, "clip.m3u8")
        segments.forEachIndexed { n, bytes -> assertTrue(File(dir, ".ts/seg$n.ts").readBytes().contentEquals(bytes)) }
        val played = File(dir, "localPlayList.m3u8").readLines().filter { it.isNotBlank() && !it.startsWith("#") }
        assertEquals(segments.indices.map { ".ts/seg$it.ts" }, played)
        // ...and one file holds the segments' bytes in play order.
        assertTrue(File(dir, "clip.ts").readBytes().contentEquals(segments.reduce { a, b -> a + b }))

        // Its row in the download list (opened as the app opens it) plays its playlist, at the row's path, in the app's player.
        shadowOf(page).clearNextStartedActivities()
        DownloadActivity.start(page)
        val downloads = Robolectric.buildActivity(DownloadActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        val list = (downloads.getBinding() as IconBarBinding).downloadList
        waitFor { downloads.getViewModel().items.any { it is MediaItemViewModel } }
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        (0 until list.childCount).map { DataBindingUtil.getBinding<ViewDataBinding>(list.getChildAt(it)) }.filterIsInstance<VideoItemBinding>()
            .single { it.titleView.text.toString() == "clip.m3u8" }.root.performClick()
        waitFor { shadowOf(downloads).peekNextStartedActivity() != null }
        assertEquals(File(dir, "clip.m3u8").path, shadowOf(downloads).nextStartedActivity.getStringExtra("videoPath"))
    }

    @Test
    fun segmentTitlesWithNumbersLeaveTheDownloadAndItsLengthToTheSegmentTimes() {
        val base = "http://127.0.0.1:" + server.address.port
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SubtitleHelper.openWebViewActivity(caller, "$base/watch.html")
        val page = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        if (OkDownloadProvider.context == null) OkDownloadProvider.context = page.applicationContext

        val link = "$base/hls/titled.m3u8"
        shadowOf(page.controller.webView!!).downloadListener.onDownloadStart(link, "", "", "application/vnd.apple.mpegurl", 0)

        // The download ends finished, and its length is its three segments' 4 s each: 12 s.
        val dao = RensaTro.getInstance().downloadDao()
        waitFor { offMain { dao.findByUrlAndName(link, "titled.m3u8") }?.retryLimit == 4 }
        assertEquals(12_000L, offMain { dao.lookup(link, "titled.m3u8") }?.duration)
        assertTrue(File(File(DownloadHelper.downloadDir, "titled.m3u8"), "titled.ts").readBytes().contentEquals(segments.reduce { a, b -> a + b }))
    }

    @Test
    fun anM3u8ThePageScriptReportsDownloadsItsSegmentsIntoOneFileFromTheHint() {
        app.media.MediaDetector.reset()
        app.guide.GuideState.currentGuide = null
        app.browser.ads.MmkvStore.remove("FIRST_SHOW_DOWNLOAD_HINT")
        val base = "http://127.0.0.1:" + server.address.port
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SubtitleHelper.openWebViewActivity(caller, "$base/feed.html")
        val page = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        if (OkDownloadProvider.context == null) OkDownloadProvider.context = page.applicationContext
        ShadowEnvironment.addExternalDir("storage")
        val appOps = page.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, page.applicationInfo.uid, page.packageName, AppOpsManager.MODE_ALLOWED)

        // The page's script reports the playlist it fetches: the download button's hint shows.
        val web = shadowOf(page.controller.webView!!)
        web.webViewClient!!.onPageStarted(page.controller.webView, "$base/feed.html", null)
        web.webViewClient!!.shouldInterceptRequest(page.controller.webView, object : android.webkit.WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse("$base/feed.html")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        })
        // The XHR script goes in once the page says it has none yet.
        for (script in listOf("typeof XHRInterface === 'undefined'", "typeof _originalXHR === 'undefined'")) {
            waitFor { web.lastEvaluatedJavascript == script }
            web.lastEvaluatedJavascriptCallback.onReceiveValue("true")
        }
        (web.getJavascriptInterface("XHRInterface") as app.web.XhrInterface).onXhrIntercept("$base/feed.html", "$base/hls/sniffed.m3u8")
        waitFor { app.guide.GuideState.currentGuide != null }

        // A tap on the hint's target (the download button under it) downloads the video, not the playlist's text:
        // one file holds the segments' bytes in play order.
        val hint = app.guide.GuideState.currentGuide!!
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        val button = page.webBinding.llDownload
        val at = IntArray(2).also { button.getLocationInWindow(it) }
        val origin = IntArray(2).also { hint.getLocationInWindow(it) }
        val x = (at[0] - origin[0] + button.width / 2).toFloat()
        val y = (at[1] - origin[1] + button.height / 2).toFloat()
        hint.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        hint.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0))
        val joined = File(File(DownloadHelper.downloadDir, "sniffed.m3u8"), "sniffed.ts")
        waitFor { joined.isFile && joined.length() == segments.sumOf { it.size }.toLong() }
        assertTrue(joined.readBytes().contentEquals(segments.reduce { a, b -> a + b }))
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "condition not met in time" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }
}
