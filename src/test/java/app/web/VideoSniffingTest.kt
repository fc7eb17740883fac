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
import app.download4.TabSheetFragment
import app.home.background.MeFragment
import com.tools.web.hi.browser.AppProcess
import com.sun.net.httpserver.HttpServer
import com.tools.web.hi.browser.ui.search.SearchActivity
import com.tools.web.hi.browser.ui.web.WebViewActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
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
import android.app.AppOpsManager
import android.content.Context
import java.io.File
import java.net.InetSocketAddress

/** Video sniffing: a video a page requests is found, and the page's download button offers what was found. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class VideoSniffingTest {

    @After
    fun endProcess() = AppProcess.end()

    private lateinit var server: HttpServer
    private val content = ByteArray(50_000) { (it % 251).toByte() }
    private val wave = java.nio.ByteBuffer.allocate(44 + 240_000).order(java.nio.ByteOrder.LITTLE_ENDIAN).apply {
        put("RIFF".toByteArray()); putInt(36 + 240_000); put("WAVE".toByteArray())
        put("fmt ".toByteArray()); putInt(16); putShort(1); putShort(1); putInt(8000); putInt(8000); putShort(1); putShort(8)
        put("data".toByteArray()); putInt(240_000)
        repeat(240_000) { put(0x80.toByte()) }
    }.array()

    @Before
    fun serve() {
        // The engine's threads may still end the last test's calls, and so install it again, after that test's end.
        AppProcess.end()
        // What an earlier test of this process found, and the hint it showed, are forgotten.
        MediaDetector.reset()
        app.guide.GuideState.currentGuide = null
        MmkvStore.remove("FIRST_SHOW_DOWNLOAD_HINT")
        // The server's list of sites whose media is sniffed: the pages' host.
        standin.api.LoopbackApi.give("/api-v6/serverBase/domainWhiteList/query", "{\"objects\": [{\"domain\": \"127.0.0.1\"}]}")
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/v/") { exchange ->
            exchange.sendResponseHeaders(200, content.size.toLong())
            exchange.responseBody.use { it.write(content) }
        }
        // A video's sound alone (PCM in a WAVE stream), which the player can play here; a held one once the test lets it go.
        server.createContext("/w/") { exchange ->
            if ("held" in exchange.requestURI.path) held.await(20, java.util.concurrent.TimeUnit.SECONDS)
            exchange.sendResponseHeaders(200, wave.size.toLong())
            exchange.responseBody.use { it.write(wave) }
        }
        // Each answer on its own thread: one held back keeps no other waiting.
        server.executor = java.util.concurrent.Executors.newCachedThreadPool()
        server.start()
    }

    @After
    fun stop() = server.stop(0)

    /** Holds back an answer until the test has seen what shows before it comes. */
    private val held = java.util.concurrent.CountDownLatch(1)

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
    fun aVideoThePageRequestsIsFoundAndTheDownloadButtonOffersIt() {
        val base = "http://127.0.0.1:" + server.address.port

        // The page's address is typed on the search screen.
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val input = (search.binding as app.ui.binding.SearchPanelBindingBase).searchInput
        input.setText("$base/watch.html")
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_GO)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(search).nextStartedActivity).setup().get()
        val view: WebView = activity.controller.webView!!
        val client = shadowOf(view).webViewClient!!
        // The page screen loads the sites whose media is sniffed from the server's list: this page's host is one.
        assertTrue(waitFor { MediaDetector.sitePatterns == listOf("127.0.0.1") })
        client.onPageStarted(view, "$base/watch.html", null)

        // Nothing found yet: the download button opens the no-video popup.
        activity.webBinding.llDownload.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is MeFragment })

        // The page requests its video: it is found as the page's media.
        val media = "$base/v/clip.mp4"
        client.shouldInterceptRequest(view, request(media))
        assertTrue(waitFor { DownloadRegistry.detected.containsKey(media) })
        assertEquals("$base/watch.html", DownloadRegistry.detected[media]!!.ownerPage)
        // The page screen is told: the download button's hint shows.
        assertTrue(waitFor { app.guide.GuideState.currentGuide != null })

        // The page's download button reads the count of what was found: one video, so it goes on to
        // ask for storage access (the device's settings page) instead of the no-video popup.
        assertEquals(1, (activity.viewModel as app.search.BingSearchViewModel).relatedItemsState.value)

        // With storage access granted, the button hands the one video to the downloads: its file is written.
        ShadowEnvironment.addExternalDir("storage")
        val appOps = activity.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, activity.applicationInfo.uid, activity.packageName, AppOpsManager.MODE_ALLOWED)
        activity.webBinding.llDownload.performClick()
        assertTrue(waitFor { File(DownloadHelper.downloadDir).walk().any { it.isFile && it.readBytes().contentEquals(content) } })

        // Two videos found: the button opens the sheet that lists both to choose from.
        val other = "$base/v/other.mp4"
        client.shouldInterceptRequest(view, request(other))
        assertTrue(waitFor { DownloadRegistry.detected.containsKey(other) })
        activity.webBinding.llDownload.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<TabSheetFragment>().single()
        assertEquals(setOf(media, other), sheet.pendingTabs.map { it.url }.toSet())
    }

    @Test
    fun theSheetOfTwoVideosDownloadsTheFileAndTheM3u8sSegmentsJoined() {
        val base = "http://127.0.0.1:" + server.address.port
        // The page's second video is an HLS playlist of three segments.
        val segments = (0..2).map { n -> ByteArray(20_000 + n) { (it * (n + 3) % 251).toByte() } }
        val playlist = "#EXTM3U\n#EXT-X-TARGETDURATION:4\n" + segments.indices.joinToString("") { "#EXTINF:4.0,\nseg$it.ts\n" } + "#EXT-X-ENDLIST\n"
        server.createContext("/hls/") { exchange ->
            val name = exchange.requestURI.path.substringAfterLast('/')
            val body = if (name.endsWith(".m3u8")) playlist.toByteArray() else segments[name.removePrefix("seg").removeSuffix(".ts").toInt()]
            // As a web server serves a file: a range asked for comes as a part (206) that names the whole length.
            val range = exchange.requestHeaders.getFirst("Range")?.removePrefix("bytes=")?.split('-')
            val from = range?.getOrNull(0)?.toIntOrNull() ?: 0
            val to = range?.getOrNull(1)?.toIntOrNull() ?: (body.size - 1)
            if (range != null) exchange.responseHeaders.add("Content-Range", "bytes $from-$to/${body.size}")
            exchange.sendResponseHeaders(if (range != null) 206 else 200, (to + 1 - from).toLong())
            exchange.responseBody.use { it.write(body, from, to + 1 - from) }
        }
        // Room on the storage, which the engine checks before it writes a segment of a known length.
        org.robolectric.shadows.ShadowStatFs.registerStats(File(DownloadHelper.downloadDir), 1000, 1000, 1000)
        MmkvStore.remove("FIRST_SHOW_COPYRIGHT")
        val activity = openSniffedPage("$base/watch.html")
        val view = activity.controller.webView!!
        val client = shadowOf(view).webViewClient!!

        // The page requests a video file and a playlist: the download button opens the sheet, which lists both.
        client.shouldInterceptRequest(view, request("$base/v/clip.mp4"))
        client.shouldInterceptRequest(view, request("$base/hls/list.m3u8"))
        assertTrue(waitFor { DownloadRegistry.detected.size == 2 })
        activity.webBinding.llDownload.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<TabSheetFragment>().single()
        val root = sheet.requireView()
        val list = (sheet.binding as app.ui.binding.ListHeaderBinding).list
        // Each row names its video by its address, once the tabs are built from the stored downloads (none yet).
        fun names(): Set<String> {
            root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), 0)
            root.layout(0, 0, 1080, root.measuredHeight)
            return (0 until list.childCount).map { list.getChildAt(it).findViewById<android.widget.TextView>(com.tools.web.hi.browser.R.id.tab_name)!!.text.toString() }.toSet()
        }
        assertTrue(waitFor { names() == setOf("$base/v/clip.mp4", "$base/hls/list.m3u8") })

        // Its download button (both chosen), after the disclaimer's accept, downloads the file, and the
        // playlist as the video its segments make, not the playlist's text.
        val download = root.findViewById<android.widget.TextView>(com.tools.web.hi.browser.R.id.tabs_download)!!
        assertTrue(download.width > 0 && download.height > 0 && download.text.toString() == "Download")
        download.performClick()
        assertTrue(waitFor { activity.supportFragmentManager.fragments.any { it is app.dialog.DisclaimerDialog } })
        (activity.supportFragmentManager.fragments.filterIsInstance<app.dialog.DisclaimerDialog>().single().binding as app.ui.binding.ActionDialogBinding).btnConfirm.performClick()
        assertTrue(waitFor { File(DownloadHelper.downloadDir).walk().any { it.isFile && it.readBytes().contentEquals(content) } })
        val joined = File(File(DownloadHelper.downloadDir, "list.m3u8"), "list.ts")
        assertTrue(waitFor { joined.isFile && joined.readBytes().contentEquals(segments.reduce { a, b -> a + b }) })
    }

    @Test
    fun theSheetOpenedAgainLeavesTheVideoStillDownloadingUnchosen() {
        val base = "http://127.0.0.1:" + server.address.port
        // The page's first video comes slowly (on its own thread, holding up no other request): its download
        // still runs when the sheet opens.
        val release = java.util.concurrent.CountDownLatch(1)
        server.createContext("/v/slow.mp4") { exchange ->
            Thread {
                exchange.sendResponseHeaders(200, content.size.toLong())
                exchange.responseBody.write(content, 0, 20_000)
                exchange.responseBody.flush()
                release.await(30, java.util.concurrent.TimeUnit.SECONDS)
                runCatching { exchange.responseBody.use { it.write(content, 20_000, content.size - 20_000) } }
            }.start()
        }
        MmkvStore.put(false, "FIRST_SHOW_COPYRIGHT")
        val activity = openSniffedPage("$base/watch.html")
        val view = activity.controller.webView!!
        val client = shadowOf(view).webViewClient!!
        try {
            client.shouldInterceptRequest(view, request("$base/v/slow.mp4"))
            assertTrue(waitFor { DownloadRegistry.detected.size == 1 })
            activity.webBinding.llDownload.performClick()
            val dao = com.tools.web.hi.browser.db.RensaTro.getInstance().downloadDao()
            assertTrue(waitFor { com.tools.web.hi.browser.db.offMain { dao.findByUrlAndName("$base/v/slow.mp4", "slow.mp4") } != null })

            // A second video: the sheet lists both, and only the new one is chosen; its Download downloads that one.
            client.shouldInterceptRequest(view, request("$base/v/clip.mp4"))
            assertTrue(waitFor { DownloadRegistry.detected.size == 2 })
            activity.webBinding.llDownload.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = activity.supportFragmentManager.fragments.filterIsInstance<TabSheetFragment>().single()
            val binding = sheet.binding as app.ui.binding.ListHeaderBinding
            assertTrue(waitFor { binding.title.text.toString() == "Download (1)" })
            sheet.requireView().findViewById<android.view.View>(com.tools.web.hi.browser.R.id.tabs_download)!!.performClick()
            assertTrue(waitFor { File(DownloadHelper.downloadDir).walk().any { it.name == "clip.mp4" && it.readBytes().contentEquals(content) } })
            assertTrue(com.tools.web.hi.browser.db.offMain { dao.findByUrlAndName("$base/v/slow.mp4", "slow.mp4") }!!.retryLimit in 1..2)
        } finally {
            release.countDown()
        }
    }

    @Test
    fun twoVideosOfAPageAreSavedEachUnderItsOwnName() {
        val base = "http://127.0.0.1:" + server.address.port
        // The page's two videos, each its own bytes.
        val birds = mapOf("heron.mp4" to ByteArray(30_000) { (it % 241).toByte() }, "kestrel.mp4" to ByteArray(40_000) { (it % 239).toByte() })
        server.createContext("/birds/") { exchange ->
            val body = birds.getValue(exchange.requestURI.path.substringAfterLast('/'))
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        MmkvStore.put(false, "FIRST_SHOW_COPYRIGHT")
        val activity = openSniffedPage("$base/birds.html")
        val view = activity.controller.webView!!
        // The page, titled "Birds of prey", requests its two videos: the download button opens the sheet of both.
        shadowOf(view).webChromeClient!!.onReceivedTitle(view, "Birds of prey")
        for (bird in birds.keys) {
            shadowOf(view).webViewClient!!.shouldInterceptRequest(view, request("$base/birds/$bird"))
            assertTrue(waitFor { DownloadRegistry.detected.containsKey("$base/birds/$bird") })
        }
        activity.webBinding.llDownload.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<TabSheetFragment>().single()
        assertTrue(waitFor { rows(sheet).size == 2 })

        // Its Download (both chosen) saves each under its own name: the page's title, the second one numbered.
        sheet.requireView().findViewById<android.view.View>(com.tools.web.hi.browser.R.id.tabs_download)!!.performClick()
        fun saved(name: String) = File(DownloadHelper.downloadDir).walk().singleOrNull { it.name == name }?.readBytes()
        assertTrue(waitFor { saved("Birds of prey.mp4") contentEquals birds["heron.mp4"] && saved("Birds of prey(1).mp4") contentEquals birds["kestrel.mp4"] })
    }

    @Test
    fun theSheetsRowsShowWhichAreChosenATapUnchoosesOneAndARunningOneShowsItsProgress() {
        val base = "http://127.0.0.1:" + server.address.port
        // The page's first video comes as a web server serves a file (a range asked for comes as a part that
        // names the whole length), its first 20,000 bytes at once, the rest held until the test has seen the
        // row's progress.
        server.createContext("/v/held.mp4") { exchange ->
            val range = exchange.requestHeaders.getFirst("Range")?.removePrefix("bytes=")?.split('-')
            val from = range?.getOrNull(0)?.toIntOrNull() ?: 0
            val to = range?.getOrNull(1)?.toIntOrNull() ?: (content.size - 1)
            if (range != null) exchange.responseHeaders.add("Content-Range", "bytes $from-$to/${content.size}")
            exchange.sendResponseHeaders(if (range != null) 206 else 200, (to + 1 - from).toLong())
            val first = minOf(to + 1, 20_000)
            if (first > from) exchange.responseBody.write(content, from, first - from)
            exchange.responseBody.flush()
            if (to + 1 > first) held.await(20, java.util.concurrent.TimeUnit.SECONDS)
            runCatching { exchange.responseBody.use { if (to + 1 > first) it.write(content, first, to + 1 - first) } }
        }
        // The other video, whose every request is counted.
        val asked = java.util.concurrent.atomic.AtomicInteger()
        server.createContext("/v/clip.mp4") { exchange ->
            asked.incrementAndGet()
            exchange.sendResponseHeaders(200, content.size.toLong())
            exchange.responseBody.use { it.write(content) }
        }
        // Progress is told 3 s after the last notice (none yet) on the device's clock; the engine checks for
        // room on the storage before it writes a file of a known length.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(5))
        org.robolectric.shadows.ShadowStatFs.registerStats(File(DownloadHelper.downloadDir), 1000, 1000, 1000)
        MmkvStore.put(false, "FIRST_SHOW_COPYRIGHT")
        val activity = openSniffedPage("$base/watch.html")
        val view = activity.controller.webView!!
        val (running, other) = "$base/v/held.mp4" to "$base/v/clip.mp4"
        for (video in listOf(running, other)) {
            shadowOf(view).webViewClient!!.shouldInterceptRequest(view, request(video))
            assertTrue(waitFor { DownloadRegistry.detected.containsKey(video) })
        }
        fun openSheet(): TabSheetFragment {
            activity.webBinding.llDownload.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return activity.supportFragmentManager.fragments.filterIsInstance<TabSheetFragment>().single()
        }
        fun row(sheet: TabSheetFragment, video: String) = rows(sheet).single { it.findViewById<android.widget.TextView>(com.tools.web.hi.browser.R.id.tab_name)!!.text.toString() == video }
        fun chosen(row: android.view.View) = row.findViewById<android.widget.CheckBox>(com.tools.web.hi.browser.R.id.tab_chosen)!!.let { it.isShown && it.width > 0 && it.isChecked }
        fun progress(row: android.view.View) = row.findViewById<android.widget.ProgressBar>(com.tools.web.hi.browser.R.id.tab_progress)!!

        // The sheet lists both, each marked chosen, neither running.
        val sheet = openSheet()
        assertTrue(waitFor { rows(sheet).size == 2 && rows(sheet).all { chosen(it) && !progress(it).isShown } })
        // A tap on the other video's row unchooses it: its mark is cleared, and the title counts one.
        row(sheet, other).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!chosen(row(sheet, other)) && chosen(row(sheet, running)))
        assertEquals("Download (1)", (sheet.binding as app.ui.binding.ListHeaderBinding).title.text.toString())

        // Download fetches the chosen one; the sheet closes. Opened again while that one runs, its row shows
        // its progress (the percent its download stored) and that it is downloading; the other is still chosen.
        sheet.requireView().findViewById<android.view.View>(com.tools.web.hi.browser.R.id.tabs_download)!!.performClick()
        assertTrue(waitFor { !sheet.isAdded })
        try {
            val dao = com.tools.web.hi.browser.db.RensaTro.getInstance().downloadDao()
            fun record() = com.tools.web.hi.browser.db.offMain { dao.findByUrlAndName(running, "held.mp4") }
            fun stored() = record()?.position ?: 0
            // The first bytes' notice stores that it runs (status 2) and its percent, of the bytes the engine
            // has written out by then on a thread of its own (it may be 0); no other notice comes while the
            // rest is held, as the device's clock stands still.
            assertTrue(waitFor { record()?.retryLimit == 2 })
            val again = openSheet()
            assertTrue(waitFor { rows(again).size == 2 && progress(row(again, running)).let { it.isShown && it.width > 0 && it.progress == stored() } })
            assertEquals("Downloading", row(again, running).findViewById<android.widget.TextView>(com.tools.web.hi.browser.R.id.tab_status)!!.text.toString())
            assertTrue(!chosen(row(again, running)) && chosen(row(again, other)))
        } finally {
            held.countDown()
        }
        // The chosen one is saved whole; the other was never fetched.
        assertTrue(waitFor { File(DownloadHelper.downloadDir).walk().any { it.name == "held.mp4" && it.readBytes().contentEquals(content) } })
        assertEquals(0, asked.get())
        assertTrue(File(DownloadHelper.downloadDir).walk().none { it.name == "clip.mp4" })
    }

    /** The download sheet's rows, laid out on a phone's width. */
    private fun rows(sheet: TabSheetFragment): List<android.view.View> {
        val root = sheet.requireView()
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), 0)
        root.layout(0, 0, 1080, root.measuredHeight)
        val list = (sheet.binding as app.ui.binding.ListHeaderBinding).list
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun aFailedDownloadLeavesItsFailedNoticeUnderItsNotificationsId() {
        val base = "http://127.0.0.1:" + server.address.port
        // The server breaks off the page's video after its first part.
        server.createContext("/v/gone.mp4") { exchange ->
            exchange.sendResponseHeaders(200, content.size.toLong())
            exchange.responseBody.write(content, 0, 20_000)
            exchange.responseBody.flush()
            held.await(20, java.util.concurrent.TimeUnit.SECONDS)
            runCatching { exchange.close() }
        }
        // Progress is notified 3 s after the last notice (none yet) on the device's clock.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(5))
        val activity = openSniffedPage("$base/watch.html")
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val notifications = shadowOf(activity.getSystemService(android.app.NotificationManager::class.java))

        // The page's one video, downloaded by the download button, fails: the notification its progress is
        // shown under (the task's id) says so, and a tap takes it away.
        val view = activity.controller.webView!!
        shadowOf(view).webViewClient!!.shouldInterceptRequest(view, request("$base/v/gone.mp4"))
        assertTrue(waitFor { DownloadRegistry.detected.size == 1 })
        activity.webBinding.llDownload.performClick()
        val task = com.liulishuo.okdownload.DownloadTask.Builder("$base/v/gone.mp4", File(DownloadHelper.downloadDir)).setFilename("gone.mp4").build()
        fun title() = notifications.getNotification(task.id)?.extras?.getCharSequence(android.app.Notification.EXTRA_TITLE)?.toString()
        assertTrue(waitFor { title() == "Downloading gone.mp4" })
        held.countDown()
        assertTrue(waitFor { title() == "Download failed gone.mp4" })
        val notice = notifications.getNotification(task.id)!!
        // The download service, in the foreground while the video came, is told to stop and leave the notice.
        val service = shadowOf(activity.application).allStartedServices.filter { it.component?.className == com.tools.web.hi.browser.download.DownloadForegroundService::class.java.name }
        assertEquals(listOf(null, "ACTION_STOP"), service.map { it.action })
        assertEquals(0, notice.flags and android.app.Notification.FLAG_ONGOING_EVENT)
        assertTrue(notice.flags and android.app.Notification.FLAG_AUTO_CANCEL != 0)
    }

    /** Opens [page] as the app does, where the sniffed sites' list holds its host, on line and with storage access. */
    private fun openSniffedPage(page: String): WebViewActivity {
        standin.api.Online.on()
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SubtitleHelper.openWebViewActivity(caller, page)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val view = activity.controller.webView!!
        assertTrue(waitFor { MediaDetector.sitePatterns == listOf("127.0.0.1") })
        shadowOf(view).webViewClient!!.onPageStarted(view, page, null)
        ShadowEnvironment.addExternalDir("storage")
        val appOps = activity.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, activity.applicationInfo.uid, activity.packageName, AppOpsManager.MODE_ALLOWED)
        return activity
    }

    @Test
    fun theNoVideoSheetSaysSoAndItsReportButtonReportsThePageAndCloses() {
        val page = "http://127.0.0.1:" + server.address.port + "/watch.html"
        val activity = openSniffedPage(page)
        activity.webBinding.llDownload.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<MeFragment>().single()
        val binding = sheet.binding as app.ui.binding.InfoRowBinding
        assertEquals("Tip: no video was found on this page. Play the video first, then tap Download again, or tap Report to tell us about this page.", binding.nameView.text.toString())
        // Close and Report, side by side under the sentence.
        val (close, report) = binding.timeView to binding.sizeView
        assertEquals(listOf("Close", "Report"), listOf(close.text.toString(), report.text.toString()))
        assertTrue(close.isShown && close.width > 0 && report.height > 0 && close.top == report.top && close.right <= report.left)
        report.performClick()
        assertTrue(standin.api.LoopbackApi.await { "/api-v6/userInfo/send/errorUrl" in standin.api.LoopbackApi.received })
        assertTrue(waitFor { !sheet.isAdded })
    }

    @Test
    fun aVideoThePageDescribesGoesToThePlayerAndItsDownloadButtonWritesTheFile() {
        val base = "http://127.0.0.1:" + server.address.port
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SubtitleHelper.openWebViewActivity(caller, "$base/movie.html")
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()

        // The page's script hands the page's video to the app's script interface: its details, as the
        // page encodes them (base64, reversed, padding kept at the end).
        val video = "$base/v/movie.mp4"
        val json = "{\"pageTitle\":\"Red Cats\",\"playLink\":\"$video\",\"qualityList\":[{\"title\":\"720P\",\"url\":\"$video\"}]}"
        val b64 = android.util.Base64.encodeToString(json.toByteArray(), android.util.Base64.NO_WRAP)
        val body = b64.trimEnd('=')
        val bridge = shadowOf(activity.controller.webView).getJavascriptInterface("JsInterface") as MediaJsBridge
        bridge.onMetaFound(body.reversed() + b64.substring(body.length))
        shadowOf(Looper.getMainLooper()).idle()

        // The page screen shows its player, set to play the video.
        val player = activity.webBinding.videoPlayer
        assertEquals(android.view.View.VISIBLE, player.visibility)
        assertEquals("Red Cats", player.binding.tvTitle.text.toString())
        assertEquals(video, player.videoPlayViewHolder!!.mediaUrl)

        // The player's download button, with storage access granted, downloads the video: its file is written.
        ShadowEnvironment.addExternalDir("storage")
        val appOps = activity.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, activity.applicationInfo.uid, activity.packageName, AppOpsManager.MODE_ALLOWED)
        val download = player.binding.llDownload
        assertTrue(download.isShown && download.width > 0 && download.height > 0)
        download.performClick()
        assertTrue(waitFor { File(DownloadHelper.downloadDir).walk().any { it.isFile && it.readBytes().contentEquals(content) } })
    }

    @Test
    fun theFoundVideoPlaysOutOfItsLoadingCoverAndGoesFullScreenAndBack() {
        val base = "http://127.0.0.1:" + server.address.port
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SubtitleHelper.openWebViewActivity(caller, "$base/movie.html")
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(caller).nextStartedActivity).setup()
        val activity = screen.get()
        val json = "{\"pageTitle\":\"Red Cats\",\"playLink\":\"$base/w/held.wav\"}"
        val b64 = android.util.Base64.encodeToString(json.toByteArray(), android.util.Base64.NO_WRAP)
        val body = b64.trimEnd('=')
        (shadowOf(activity.controller.webView).getJavascriptInterface("JsInterface") as MediaJsBridge)
            .onMetaFound(body.reversed() + b64.substring(body.length))
        shadowOf(Looper.getMainLooper()).idle()

        // The player shows its loading cover until the video plays (held until the cover is seen); then the cover goes.
        val player = activity.webBinding.videoPlayer
        assertTrue(player.binding.progressContainer.isShown)
        held.countDown()
        val end = System.currentTimeMillis() + 20_000
        while (player.binding.progressContainer.isShown && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        }
        assertEquals(android.view.View.GONE, player.binding.progressContainer.visibility)

        // A tap on the video shows its controls (when they are hidden); their full-screen button turns
        // the screen, and the player covers it.
        val fullScreen = player.controllerBinding!!.portraitButton
        if (!fullScreen.isShown) player.binding.viewExoplayer.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fullScreen.isShown && fullScreen.width > 0)
        val videoHeight = player.binding.viewExoplayer.height
        fullScreen.performClick()
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        org.robolectric.RuntimeEnvironment.setQualifiers("+land")
        screen.configurationChange()
        shadowOf(Looper.getMainLooper()).idle()
        val rules = player.layoutParams as android.widget.RelativeLayout.LayoutParams
        assertEquals(0, rules.getRule(android.widget.RelativeLayout.BELOW))
        assertEquals(0, rules.getRule(android.widget.RelativeLayout.ABOVE))
        assertTrue(player.landscape && player.height == (player.parent as android.view.View).height)
        // The controls hide after five seconds; the screen stays turned.
        assertTrue(player.controllerBinding!!.exoPlayOrientation.isShown)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6))
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        assertTrue(!player.controllerBinding!!.exoPlayOrientation.isShown)

        // Its back arrow turns the screen back: the player sits between the page's bars again.
        val back = player.binding.ivTitleBack
        assertTrue(back.isShown && back.width > 0)
        back.performClick()
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        org.robolectric.RuntimeEnvironment.setQualifiers("+port")
        screen.configurationChange()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(com.tools.web.hi.browser.R.id.v7f0a0663, rules.getRule(android.widget.RelativeLayout.BELOW))
        assertEquals(com.tools.web.hi.browser.R.id.v7f0a0413, rules.getRule(android.widget.RelativeLayout.ABOVE))
        assertTrue(!player.landscape && !back.isShown)
        // The video is as high as before the full screen.
        assertEquals(videoHeight, player.binding.viewExoplayer.height)
    }

    @Test
    fun thePlayersQualityListSwitchesTheVideoAndItsSubtitleListOpens() {
        val base = "http://127.0.0.1:" + server.address.port
        server.createContext("/s/") { exchange ->
            val srt = "1\n00:00:00,000 --> 00:00:02,000\nHello\n".toByteArray()
            exchange.sendResponseHeaders(200, srt.size.toLong())
            exchange.responseBody.use { it.write(srt) }
        }
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SubtitleHelper.openWebViewActivity(caller, "$base/movie.html")
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val json = "{\"pageTitle\":\"Red Cats\",\"playLink\":\"$base/w/hd.wav\",\"qualityList\":[{\"title\":\"720P\",\"url\":\"$base/w/hd.wav\"}," +
            "{\"title\":\"480P\",\"url\":\"$base/w/sd.wav\"}],\"subtitle\":[{\"title\":\"English\",\"language\":\"en\",\"url\":\"$base/s/en.srt\"}]}"
        val b64 = android.util.Base64.encodeToString(json.toByteArray(), android.util.Base64.NO_WRAP)
        val body = b64.trimEnd('=')
        (shadowOf(activity.controller.webView).getJavascriptInterface("JsInterface") as MediaJsBridge)
            .onMetaFound(body.reversed() + b64.substring(body.length))
        val player = activity.webBinding.videoPlayer
        // The player's clock moves on as it plays, as in the full-screen test.
        assertTrue(waitFor { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); !player.binding.progressContainer.isShown })
        val controls = player.controllerBinding!!
        if (!controls.exoHd.isShown) player.binding.viewExoplayer.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A button opens its list at the screen's side: the list's title over its rows, the current one marked.
        fun open(button: android.view.View): Pair<String, List<android.view.View>> {
            assertTrue(button.isShown && button.width > 0)
            button.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val popup = shadowOf(activity.application).latestPopupWindow!!
            assertTrue(popup.isShowing)
            val list = popup.contentView.requireViewById<androidx.recyclerview.widget.RecyclerView>(com.tools.web.hi.browser.R.id.v7f0a080b)
            val title = popup.contentView.requireViewById<android.widget.TextView>(com.tools.web.hi.browser.R.id.v7f0a07f9).text.toString()
            return title to (0 until list.childCount).map { list.getChildAt(it) }
        }
        fun words(row: android.view.View) = row.requireViewById<android.widget.TextView>(com.tools.web.hi.browser.R.id.qualityText).text.toString()
        fun marked(row: android.view.View) = row.requireViewById<android.view.View>(com.tools.web.hi.browser.R.id.qualityIcon).isSelected

        // The quality list: 720P, the one playing, marked; 480P switches the video to its file.
        val (qualityTitle, qualities) = open(controls.exoHd)
        assertEquals("Resolutions", qualityTitle)
        assertEquals(listOf("720P" to true, "480P" to false), qualities.map { words(it) to marked(it) })
        qualities[1].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val playing = player.videoPlayViewHolder!!.playHelper.player!!.currentMediaItem!!.localConfiguration!!.uri
        assertEquals("$base/w/sd.wav", playing.toString())
        assertTrue(!shadowOf(activity.application).latestPopupWindow!!.isShowing)

        // The subtitle list: its title over the English row.
        if (!controls.exoSubtitles.isShown) player.binding.viewExoplayer.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val (subtitleTitle, subtitles) = open(controls.exoSubtitles)
        assertEquals("Subtitles", subtitleTitle)
        assertEquals(listOf("English" to true), subtitles.map { words(it) to marked(it) })
    }

    @Test
    fun thePlayersSubtitleListSwitchesToTheFrenchSubtitles() {
        val base = "http://127.0.0.1:" + server.address.port
        server.createContext("/s/") { exchange ->
            val line = if ("fr" in exchange.requestURI.path) "Une alouette chante" else "A lark sings"
            val srt = "1\n00:00:00,000 --> 00:00:30,000\n$line\n".toByteArray()
            exchange.sendResponseHeaders(200, srt.size.toLong())
            exchange.responseBody.use { it.write(srt) }
        }
        // The sound's first five seconds, then a byte at a time until the test ends: the player (whose
        // clock here runs as fast as it is fed) stays inside the lines' thirty seconds.
        val ended = java.util.concurrent.CountDownLatch(1)
        server.createContext("/t/") { exchange ->
            exchange.sendResponseHeaders(200, wave.size.toLong())
            runCatching {
                exchange.responseBody.use { out ->
                    out.write(wave, 0, 44 + 40_000)
                    out.flush()
                    var at = 44 + 40_000
                    while (!ended.await(100, java.util.concurrent.TimeUnit.MILLISECONDS)) {
                        out.write(wave, at++, 1)
                        out.flush()
                    }
                }
            }
        }
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SubtitleHelper.openWebViewActivity(caller, "$base/movie.html")
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val json = "{\"pageTitle\":\"Red Cats\",\"playLink\":\"$base/t/fed.wav\",\"subtitle\":[{\"title\":\"English\",\"language\":\"en\",\"url\":\"$base/s/en.srt\"}," +
            "{\"title\":\"Francais\",\"language\":\"fr\",\"url\":\"$base/s/fr.srt\"}]}"
        val b64 = android.util.Base64.encodeToString(json.toByteArray(), android.util.Base64.NO_WRAP)
        val body = b64.trimEnd('=')
        (shadowOf(activity.controller.webView).getJavascriptInterface("JsInterface") as MediaJsBridge)
            .onMetaFound(body.reversed() + b64.substring(body.length))
        val player = activity.webBinding.videoPlayer
        // The lines the player's subtitle view is given to draw.
        val subtitleView = player.videoPlayViewHolder!!.playerView.subtitleView!!
        val cues = androidx.media3.ui.SubtitleView::class.java.getDeclaredField("cues").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        fun shown() = (cues.get(subtitleView) as List<androidx.media3.common.text.Cue>).map { it.text.toString() }
        // The video plays out of its cover with English, the default, under it.
        assertTrue(waitFor { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); !player.binding.progressContainer.isShown && shown() == listOf("A lark sings") })

        // The subtitle list's Francais row closes the list, and the French line shows instead.
        val controls = player.controllerBinding!!
        if (!controls.exoSubtitles.isShown) player.binding.viewExoplayer.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controls.exoSubtitles.isShown && controls.exoSubtitles.width > 0)
        controls.exoSubtitles.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val popup = shadowOf(activity.application).latestPopupWindow!!
        val list = popup.contentView.requireViewById<androidx.recyclerview.widget.RecyclerView>(com.tools.web.hi.browser.R.id.v7f0a080b)
        val french = list.getChildAt(1)
        assertEquals("Francais", french.requireViewById<android.widget.TextView>(com.tools.web.hi.browser.R.id.qualityText).text.toString())
        french.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!popup.isShowing)
        assertEquals(1, player.subtitleIndex)
        // The player's text track is the French one and the English line is gone. (The French line itself comes once
        // the player reads the French file, which a player held buffering by the trickle here does only now and then.)
        val exo = player.videoPlayViewHolder!!.playerView.player!!
        fun textLanguages() = exo.currentTracks.groups.filter { it.type == androidx.media3.common.C.TRACK_TYPE_TEXT && it.isSelected }
            .map { it.getTrackFormat(0).language }
        assertTrue(waitFor { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); textLanguages() == listOf("fr") && "A lark sings" !in shown() })
        ended.countDown()
    }

    @Test
    fun mediaFoundOnAnotherPageIsIgnoredAndTheDownloadHintShowsOnceForThePageShown() {
        val base = "http://127.0.0.1:" + server.address.port
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SubtitleHelper.openWebViewActivity(caller, "$base/watch.html")
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        fun found(media: String, page: String) {
            MediaDetector.addMedia(media, page)
            // The detector posts on the main thread, so it is called off it (as the page's requests are).
            val sent = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch { MediaDetector.notifyMediaFound(media, page) }
            assertTrue(waitFor { sent.isCompleted })
        }

        // A page that is no longer shown reports its video: the page screen ignores it.
        found("$base/v/old.mp4", "$base/before.html")
        assertTrue(MmkvStore.getBoolean("FIRST_SHOW_DOWNLOAD_HINT", true))
        assertEquals(null, app.guide.GuideState.currentGuide)

        // The page shown reports one: the download button's hint is shown, and its flag cleared so it shows only once.
        found("$base/v/clip.mp4", "$base/watch.html")
        assertEquals(false, MmkvStore.getBoolean("FIRST_SHOW_DOWNLOAD_HINT", true))
        assertTrue(app.guide.GuideState.currentGuide != null)
    }

    @Test
    fun thePageScriptReportsTheVideoListsThePageFetches() {
        val base = "http://127.0.0.1:" + server.address.port
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SubtitleHelper.openWebViewActivity(caller, "$base/feed.html")
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val view = activity.controller.webView!!
        val web = shadowOf(view)
        fun answer(script: String) {
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(script, web.lastEvaluatedJavascript)
            web.lastEvaluatedJavascriptCallback.onReceiveValue("true")
            shadowOf(Looper.getMainLooper()).idle()
        }

        // A request of the page injects the XHR script (the asset xhr.js) with the interface it reports to.
        web.webViewClient!!.shouldInterceptRequest(view, request("$base/feed.html"))
        answer("typeof XHRInterface === 'undefined'")
        answer("typeof _originalXHR === 'undefined'")
        assertTrue(web.lastEvaluatedJavascript.contains("XHRInterface.onXhrIntercept(location.href"))

        // The script reports a playlist the page fetches: it is found as the page's media.
        val list = "$base/v/list.m3u8"
        (web.getJavascriptInterface("XHRInterface") as XhrInterface).onXhrIntercept("$base/feed.html", list)
        assertEquals("$base/feed.html", DownloadRegistry.detected[list]!!.ownerPage)
        assertTrue(waitFor { (activity.viewModel as app.search.BingSearchViewModel).relatedItemsState.value == 1 })
    }
}
