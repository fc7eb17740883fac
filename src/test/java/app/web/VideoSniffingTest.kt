package app.web

import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.browser.ads.MmkvStore
import app.download.DownloadHelper
import app.media.DownloadRegistry
import app.media.MediaDetector
import app.subtitle.SubtitleHelper
import com.sun.net.httpserver.HttpServer
import com.tools.web.hi.browser.ui.web.WebViewActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import app.download3.DownloadClient
import com.liulishuo.okdownload.OkDownload
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.app.AppOpsManager
import android.content.Context
import android.os.Process
import java.io.File
import java.net.InetSocketAddress

/** Video sniffing: a video a page requests is found, and the page's download button counts it. */
@RunWith(RobolectricTestRunner::class)
class VideoSniffingTest {

    /** The app's process ends with the test: the next test's start installs the downloader afresh. */
    @After
    fun endProcess() {
        DownloadClient.instance = null
        OkDownload::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    }

    private lateinit var server: HttpServer
    private val content = ByteArray(50_000) { (it % 251).toByte() }

    @Before
    fun serve() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/v/clip.mp4") { exchange ->
            exchange.sendResponseHeaders(200, content.size.toLong())
            exchange.responseBody.use { it.write(content) }
        }
        server.start()
    }

    @After
    fun stop() = server.stop(0)

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    private fun waitFor(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(50)
        }
        return done()
    }

    @Test
    fun aVideoThePageRequestsIsFoundAndCountedForTheDownloadButton() {
        val base = "http://127.0.0.1:" + server.address.port
        // The configured sites whose requests are sniffed: this page's host.
        MmkvStore.put("[\"127.0.0.1\"]", MediaDetector.KEY_SITE_PATTERNS)
        runBlocking { MediaDetector.loadSitePatterns() }

        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SubtitleHelper.openWebViewActivity(caller, "$base/watch.html")
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val view: WebView = activity.controller.webView!!
        val client = shadowOf(view).webViewClient!!
        client.onPageStarted(view, "$base/watch.html", null)

        // The page requests its video: it is found as the page's media.
        val media = "$base/v/clip.mp4"
        client.shouldInterceptRequest(view, request(media))
        assertTrue(waitFor { DownloadRegistry.detected.containsKey(media) })
        assertEquals("$base/watch.html", DownloadRegistry.detected[media]!!.ownerPage)

        // The page's download button reads the count of what was found: one video, so it goes on to
        // ask for storage access (the device's settings page) instead of the no-video popup.
        assertEquals(1, (activity.viewModel as app.search.BingSearchViewModel).relatedItemsState.value)
    }
}
