/*
 * Tests the download history screen under Robolectric. Rows reach the download_history table in
 * one of two ways. They are written directly through the database's insert adapter, or saved by a
 * real download that a WebViewActivity starts from a local HttpServer. The history activity is
 * then set up, and its view model's items are polled. Before each test the held database instance
 * is dropped, and the list is laid out by hand so that its row views can be read and clicked.
 */
package com.tools.web.hi.browser.ui.download

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.download.EditTextDialogFragment
import app.subtitle.SubtitleHelper
import com.liulishuo.okdownload.OkDownloadProvider
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteConnection
import app.data.DownloadHistory
import app.db.DbExecutor
import app.download4.DetailViewModel
import com.tools.web.hi.browser.db.RensaTro
import com.tools.web.hi.browser.db.RensaTro_Impl
import com.tools.web.hi.browser.AppProcess
import com.tools.web.hi.browser.db.offMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tools.web.hi.browser.ui.web.WebViewActivity
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** The download history screen lists the download_history rows, the latest first; a file downloaded from a page joins them, and the header's back icon leaves. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DownloadHistoryActivityTest {

    @After
    fun endProcess() = AppProcess.end()

    @Before
    fun freshDatabase() {
        // The engine's threads may still end the last test's calls, and so install it again, after that test's end.
        AppProcess.end()
        // Then the held instance is dropped, so this test starts with its own.
        RensaTro.INSTANCE = null
    }

    @Test
    fun listsTheDownloadHistoryRows() {
        // wrapper.extra is cast to an insert adapter and run on the connection that
        // DbExecutor.execute hands over, so rows go straight into the table.
        val wrapper = RensaTro.getInstance().resourceWrapper()
        @Suppress("UNCHECKED_CAST")
        val insert = wrapper.extra as EntityInsertAdapter<Any?>
        // createTime 1000 and 2000: newer.apk, at 2000, must be listed first.
        for ((name, time) in listOf("older.zip" to 1_000L, "newer.apk" to 2_000L)) {
            val row = DownloadHistory().apply { fileName = name; this.name = "Page of $name"; url = "https://page.example.org/"; fileUrl = "http://127.0.0.1/$name"; createTime = time }
            offMain { DbExecutor.execute(wrapper.target as RensaTro_Impl, false, true, { c: SQLiteConnection -> insert.insert(c, row) }) }
        }

        val activity = Robolectric.buildActivity(DownloadHistoryActivity::class.java).setup().get()
        val items = activity.getViewModel().getItems()
        // Polls for up to 10 s without failing; the assertion below reports a short list.
        val deadline = System.currentTimeMillis() + 10_000
        while (items.size < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("newer.apk", "older.zip"), items.map { (it as DetailViewModel).details.fileName })

        // A row shows the page its file came from and opens it, in place of the history.
        val list = activity.getBinding().recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Child 0 is the newest row.
        val row = list.getChildAt(0) as ViewGroup
        // The row's first two texts are the page's name and its url.
        assertEquals(listOf("Page of newer.apk", "https://page.example.org/"), (0..1).map { (row.getChildAt(it) as TextView).text.toString() })
        // The tap opens the page url in WebViewActivity and finishes the history.
        row.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component!!.className)
        assertEquals("https://page.example.org/", opened.getStringExtra("dfsgiweht"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anEmptyHistorySaysThereIsNoHistoryYet() {
        val activity = Robolectric.buildActivity(DownloadHistoryActivity::class.java).setup().get()
        // The list container is shown when there are no rows.
        waitFor { activity.getBinding().listContainer.isShown }
        val words = activity.getBinding().listContainer.getChildAt(0) as TextView
        assertEquals("No history yet", words.text.toString())
        // The words are laid out with a width, and the view model holds no items.
        assertTrue(words.isShown && words.width > 0 && activity.getViewModel().getItems().isEmpty())
    }

    @Test
    fun aFinishedDownloadFromAPageIsListed() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // 30,000 bytes repeating 0 to 12.
        val content = ByteArray(30_000) { (it % 13).toByte() }
        // Served as a web server serves a file: a range asked for comes as a part (206) that names the whole length.
        server.createContext("/files/report.zip") { exchange ->
            val range = exchange.requestHeaders.getFirst("Range")?.removePrefix("bytes=")?.split('-')
            // bytes=0-29999 gives from 0 and to 29,999, so the answer is 206 with 30,000 bytes;
            // with no Range it is 200 with all of them.
            val from = range?.getOrNull(0)?.toIntOrNull() ?: 0
            val to = range?.getOrNull(1)?.toIntOrNull() ?: (content.size - 1)
            if (range != null) exchange.responseHeaders.add("Content-Range", "bytes $from-$to/${content.size}")
            exchange.sendResponseHeaders(if (range != null) 206 else 200, (to + 1 - from).toLong())
            exchange.responseBody.use { it.write(content, from, to + 1 - from) }
        }
        server.start()
        // Room on the storage, which the engine checks before it writes a file of a known length.
        org.robolectric.shadows.ShadowStatFs.registerStats(java.io.File(app.download.DownloadHelper.downloadDir), 1000, 1000, 1000)
        try {
            val base = "http://127.0.0.1:" + server.address.port
            // Taken before the download, so the saved stamp can be compared with it.
            val started = System.currentTimeMillis()
            // A plain activity to call from; the intent it starts is taken to build the page.
            val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            SubtitleHelper.openWebViewActivity(caller, "$base/reports.html")
            val page = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
            // Set only when the engine's provider has no context yet.
            if (OkDownloadProvider.context == null) OkDownloadProvider.context = page.applicationContext

            // A link of the page is a file: the app asks for its name, and its download button starts it.
            shadowOf(page.controller.webView!!).downloadListener.onDownloadStart("$base/files/report.zip", "", "", "application/zip", content.size.toLong())
            // The name dialog shows before anything downloads; its confirm starts the download.
            waitFor { page.supportFragmentManager.fragments.any { it is EditTextDialogFragment } }
            page.supportFragmentManager.fragments.filterIsInstance<EditTextDialogFragment>().single().requireBinding().confirmButton.performClick()

            // Once it is saved, the download history lists it.
            val wrapper = RensaTro.getInstance().resourceWrapper()
            // Counts the table's rows with a read on the connection until exactly one is saved.
            waitFor {
                offMain {
                    DbExecutor.execute(wrapper.target as RensaTro_Impl, true, false, { c: SQLiteConnection ->
                        c.prepare("select count(*) from download_history").use { it.step(); it.getLong(0) }
                    })
                } == 1L
            }
            val activity = Robolectric.buildActivity(DownloadHistoryActivity::class.java).setup().get()
            val items = activity.getViewModel().getItems()
            waitFor { items.size == 1 }
            val row = (items.single() as DetailViewModel).details
            // Here url holds the file's own link.
            assertEquals(listOf("report.zip", "$base/files/report.zip"), listOf(row.fileName, row.url))
            // It is stamped when it is saved, so that the latest comes first.
            assertTrue(row.createTime >= started)
            val list = activity.getBinding().recyclerView
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            // The row's first text shows the file name.
            assertEquals("report.zip", ((list.getChildAt(0) as ViewGroup).getChildAt(0) as TextView).text.toString())

            // The header's back icon leaves the history.
            activity.getBinding().avatarView.performClick()
            // Finishing may come after posted work, so it is polled.
            waitFor { activity.isFinishing }
        } finally {
            server.stop(0)
        }
    }

    /**
     * The same polling as the other file's, but it gives up after 20 s and sleeps 50 ms between
     * tries.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "condition not met in time" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }
}
