/*
 * Drives the download list screen under Robolectric against the rows it stores. Rows are inserted
 * before the activity is set up, so its first load finds them. Each test then acts through the
 * laid-out views or the view model's actions, and polls with waitFor until the view model, the
 * stored rows, the files on disk or the started intents agree. Two tests serve a file from a local
 * HttpServer, so that a stored row can be resumed to its real end and its bytes compared. The
 * asserted downloadStatus follows the row's retryLimit: 2 for the row stored with 2, 3 after a
 * pause and 4 after the end.
 */
package com.tools.web.hi.browser.ui.download

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import app.data.StreamInfo
import app.media3.MediaItemViewModel
import com.tools.web.hi.browser.db.RensaTro
import com.tools.web.hi.browser.AppProcess
import com.tools.web.hi.browser.db.offMain
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetSocketAddress
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.browser.ads.MmkvStore
import app.dialogs.ConfirmDialogFragment
import app.download.EditTextDialogFragment
import app.ui.binding.VideoItemBinding
import com.sun.net.httpserver.HttpServer
import com.tools.web.hi.browser.ui.web.WebViewActivity

/** The download list from the downloadfile rows: the rows shown, a running row's progress, a tapped finished row opened, a row paused and resumed. */
@RunWith(RobolectricTestRunner::class)
class DownloadActivityTest {

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    fun endProcess() = AppProcess.end()

    @Before
    fun freshDatabase() {
        // Drops the instance kept from the last test before this test asks for one.
        RensaTro.INSTANCE = null
    }

    @Test
    fun listsDownloadsWithProgressPausesAndOpens() {
        // Built but not yet set up, so its application context can be used to write files and rows
        // before the screen loads anything.
        val activityController = Robolectric.buildActivity(DownloadActivity::class.java)
        val context = activityController.get().applicationContext
        // The finished song's file holds four bytes, matching bytesRead and bytesTotal of 4 below.
        val done = File(context.filesDir, "song.mp3").apply { writeText("done") }
        val dao = RensaTro.getInstance().downloadDao()
        offMain { dao.insert(StreamInfo().apply {
            language = "http://127.0.0.1/song.mp3"; subtitle = "song.mp3"; fallbackText = done.path; extension = "mp3"
            // Stored as finished, retryLimit 4 with all 4 bytes read; its file must exist for the
            // tap below to open it.
            state = 1001; retryLimit = 4; bytesRead = 4; bytesTotal = 4; position = 100
        }) }
        offMain { dao.insert(StreamInfo().apply {
            language = "http://127.0.0.1/movie.mp4"; subtitle = "movie.mp4"; fallbackText = File(context.filesDir, "movie.mp4").apply { writeText("part") }.path
            // A row at 40 of 100 bytes with position 40, so the progress asserted below is 40
            // whichever of the two it is worked out from.
            extension = "mp4"; state = 1002; retryLimit = 2; bytesRead = 40; bytesTotal = 100; position = 40
        }) }

        // setup() creates, starts and resumes the activity; only now does the list load the two
        // rows inserted above.
        val activity = activityController.setup().get()
        val vm = activity.getViewModel()
        // items also holds the list's head (the search box row), so rows are picked out by type.
        fun rows() = vm.items.filterIsInstance<MediaItemViewModel>()
        // The rows load off the main thread; waitFor keeps idling the main looper until both are
        // there.
        waitFor { rows().size == 2 }
        val movie = rows().first { it.fileName.value == "movie.mp4" }
        assertEquals(40, movie.progressText.value)
        // The status follows the row's stored retryLimit of 2.
        assertEquals(2, movie.downloadStatus.value)

        val list = activity.getBinding().let { it as app.ui.binding.IconBarBinding }.downloadList
        // A RecyclerView makes no child views until it is measured and laid out, so the list is
        // laid out by hand here.
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // In each row the second child is the title; only titles with a dot are file names, which
        // drops the texts of other kinds of rows. Sorting makes the check hold whatever order the
        // rows come in.
        val titles = rows.mapNotNull { (it as? ViewGroup)?.getChildAt(1) as? TextView }.map { it.text.toString() }
        assertEquals(listOf("movie.mp4", "song.mp3"), titles.filter { it.contains('.') }.sorted())
        // first() fails the test if no laid-out row is titled song.mp3.
        rows.first { ((it as? ViewGroup)?.getChildAt(1) as? TextView)?.text.toString() == "song.mp3" }.performClick()
        // A finished song plays in the app's own player (AppHelper.openFilePath, BookmarkLoaderJob).
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(com.tools.web.hi.browser.ui.file.BrowseAudioActivity::class.java.name, opened.component!!.className)
        // The player gets the row's stored file path, not the download url.
        assertEquals(done.path, opened.getStringExtra("videoPath"))

        // Runs the movie row's state action directly on the view model, without a tap; its status
        // is then polled until it reads 1.
        movie.actions.actionState.execute()
        waitFor { movie.downloadStatus.value == 1 }
    }

    @Test
    fun aFinishedRowsMenuRenamesOnlyOnConfirmAndDeletesAfterTheVisibleConfirm() {
        val controller = Robolectric.buildActivity(DownloadActivity::class.java)
        // Written before setup, so the row's file exists when the menu offers to rename or delete
        // it.
        val song = File(controller.get().applicationContext.filesDir, "song.mp3").apply { writeText("done") }
        val dao = RensaTro.getInstance().downloadDao()
        offMain { dao.insert(StreamInfo().apply {
            language = "http://127.0.0.1/song.mp3"; subtitle = "song.mp3"; fallbackText = song.path; extension = "mp3"
            // Stored as finished: retryLimit 4 with all 4 bytes read.
            state = 5001; retryLimit = 4; bytesRead = 4; bytesTotal = 4; position = 100
        }) }
        val activity = controller.setup().get()
        val vm = activity.getViewModel()
        // The head is already in items, so waiting for any MediaItemViewModel is what waits for
        // the rows' load.
        waitFor { vm.items.any { it is MediaItemViewModel } }
        // The finished row's menu icon opens its menu; a row of it is tapped by its words.
        fun tapMenuRow(words: String) {
            // The row is found again on each call, by its title, among freshly laid-out rows.
            rowBinding(activity, "song.mp3").previewView.performClick()
            // The click shows a popup window whose content is a RecyclerView; the shadow
            // application keeps the latest one, and !! fails the test if no popup was shown.
            val menu = shadowOf(activity.application).latestPopupWindow!!.contentView as RecyclerView
            layOut(menu)
            (0 until menu.childCount).map { menu.getChildAt(it) as ViewGroup }.first { (it.getChildAt(1) as TextView).text.toString() == words }.performClick()
            // Idles the main looper so that work posted by the click, such as showing a dialog,
            // runs before the caller looks for it.
            shadowOf(Looper.getMainLooper()).idle()
        }

        // Rename: the name dialog shows the name in its field, Cancel beside Confirm; Cancel keeps the file.
        tapMenuRow("Rename")
        // single() fails if the dialog is missing or shown twice.
        val rename = activity.supportFragmentManager.fragments.filterIsInstance<EditTextDialogFragment>().single()
        // The dialog's window is laid out so that its views have sizes and places for shownAt.
        layOut(rename.requireDialog().window!!.decorView)
        val form = rename.requireBinding()
        // The field holds the name without its extension: song.mp3 shows as song.
        assertEquals("song", form.searchInput.text.toString())
        val (field, cancel, confirm) = listOf(form.searchInput, form.cancelButton, form.confirmButton).map { shownAt(it) }
        assertEquals(listOf("Cancel", "Confirm"), listOf(form.cancelButton.text.toString(), form.confirmButton.text.toString()))
        // Compares Rect edges: the field ends above where Cancel starts, and Cancel's right edge
        // is left of Confirm's left edge.
        assertTrue(field.bottom <= cancel.top && cancel.right <= confirm.left)
        form.cancelButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(song.exists())

        // Delete: the confirm dialog asks, with Cancel beside Delete; its Delete takes the file, the download and the row.
        tapMenuRow("Delete")
        val ask = activity.supportFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().single()
        layOut(ask.requireDialog().window!!.decorView)
        val binding = ask.binding
        // The list's order is matched to the texts asserted below: messageView holds the heading
        // Tips and titleView holds the question, so title and question name them by what they
        // show.
        val (title, question, no, yes) = listOf(binding.messageView, binding.titleView, binding.btnCancel, binding.btnConfirm).map { shownAt(it) }
        assertEquals(listOf("Tips", "Are you sure you want to delete this file?", "Cancel", "Delete"),
            listOf(binding.messageView, binding.titleView, binding.btnCancel, binding.btnConfirm).map { it.text.toString() })
        // Top to bottom: heading, question, buttons; Cancel sits left of Delete.
        assertTrue(title.bottom <= question.top && question.bottom <= yes.top && no.right <= yes.left)
        // Nothing is removed before the confirm button is pressed.
        assertTrue(song.exists())
        binding.btnConfirm.performClick()
        // Polls all three: the file gone from disk, no stored rows, and no rows left in the view
        // model.
        waitFor { !song.exists() && offMain { dao.getAll() }.isEmpty() && vm.items.none { it is MediaItemViewModel } }
    }

    @Test
    fun aRowPausesAndResumesToItsEndWithOneNotificationAndAChosenRowIsDeleted() {
        MmkvStore.put(true, "download_no_tips")
        // 200,000 bytes that repeat 0 to 250, so a byte written at a wrong offset shows in
        // assertArrayEquals at the end.
        val content = ByteArray(200_000) { (it % 251).toByte() }
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The file comes slowly, so that the download is still running when it is paused; a range asked for is served.
        server.createContext("/clip.mp4") { exchange ->
            val range = exchange.requestHeaders.getFirst("Range")?.removePrefix("bytes=")?.split('-')
            // A Range of bytes=1000- splits into 1000 and an empty string, so from is 1000 and to
            // falls back to 199,999, the last byte.
            val from = range?.getOrNull(0)?.toIntOrNull() ?: 0
            val to = range?.getOrNull(1)?.toIntOrNull() ?: (content.size - 1)
            // With that range the answer is 206 with Content-Range bytes 1000-199999/200000 and
            // 199,000 bytes; without a Range it is 200 with all 200,000.
            if (range != null) exchange.responseHeaders.add("Content-Range", "bytes $from-$to/${content.size}")
            exchange.sendResponseHeaders(if (range != null) 206 else 200, (to + 1 - from).toLong())
            // 5,000 bytes every 100 ms makes the whole file take about 4 s. runCatching stops the
            // writing quietly when the client closes the connection mid-file.
            exchange.responseBody.use { out -> runCatching { content.copyOfRange(from, to + 1).asList().chunked(5_000).forEach { out.write(it.toByteArray()); out.flush(); Thread.sleep(100) } } }
        }
        // Without an executor the server answers on the one thread start() makes, one exchange at
        // a time; a pool lets a new request be served while an earlier slow answer is still being
        // written.
        server.executor = java.util.concurrent.Executors.newCachedThreadPool()
        server.start()
        try {
            // The port is the one the system picked for port 0 above.
            val url = "http://127.0.0.1:" + server.address.port + "/clip.mp4"
            val controller = Robolectric.buildActivity(DownloadActivity::class.java)
            val context = controller.get().applicationContext
            // Granted so that notifications can be posted and then read from the shadow
            // NotificationManager below.
            shadowOf(context as android.app.Application).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
            // A part file for the second row, which the cancel later must delete.
            val broken = File(context.filesDir, "broken.mp4").apply { writeText("part") }
            val dao = RensaTro.getInstance().downloadDao()
            // Room on the storage, which the engine checks before it writes a file it can resume.
            org.robolectric.shadows.ShadowStatFs.registerStats(File(app.download.DownloadHelper.downloadDir), 1000, 1000, 1000)
            // The paused row the app made for this download (its state is the engine's id of the task).
            val id = com.liulishuo.okdownload.DownloadTask.Builder(url, File(app.download.DownloadHelper.downloadDir)).setFilename("clip.mp4").build().id
            offMain { dao.insert(StreamInfo().apply {
                language = url; subtitle = "clip.mp4"; fallbackText = File(app.download.DownloadHelper.downloadDir, "clip.mp4").path; extension = "mp4"
                // No bytesRead: the row starts at 0 of the 200,000 bytes the server has, and
                // retryLimit 3 stores it as paused.
                state = id; retryLimit = 3; bytesTotal = content.size.toLong()
            }) }
            offMain { dao.insert(StreamInfo().apply {
                language = "http://127.0.0.1:1/broken.mp4"; subtitle = "broken.mp4"; fallbackText = broken.path; extension = "mp4"
                // Points at port 1, not at the test server; this is the row that is chosen and
                // cancelled below.
                state = 2002; retryLimit = 9; bytesRead = 4; bytesTotal = 100; position = 4
            }) }
            val activity = controller.setup().get()
            val vm = activity.getViewModel()
            fun rowNames() = vm.items.filterIsInstance<MediaItemViewModel>().map { it.fileName.value }
            // Both rows must be loaded before their views are looked up by title.
            waitFor { rowNames().size == 2 }

            // The paused row's pause/resume icon (its picture follows the state): the download runs,
            // a second tap pauses it (the row shows paused, 3, and keeps it), a third runs it to the end.
            fun clip() = vm.items.filterIsInstance<MediaItemViewModel>().first { it.fileName.value == "clip.mp4" }
            rowBinding(activity, "clip.mp4").imageView.performClick()
            // The running download reports its progress every 3 s of the clock.
            waitFor { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); clip().downloadStatus.value == 2 }
            // The row's progress area stays shown while it runs.
            assertEquals(View.VISIBLE, rowBinding(activity, "clip.mp4").container.visibility)
            rowBinding(activity, "clip.mp4").imageView.performClick()
            // Waits on both sides: the view model shows 3, and the stored row has been written
            // back with 3, so the pause is saved and not just shown.
            waitFor { clip().downloadStatus.value == 3 && offMain { dao.findByUrlAndName(url, "clip.mp4") }?.retryLimit == 3 }
            assertEquals(View.VISIBLE, rowBinding(activity, "clip.mp4").container.visibility)
            rowBinding(activity, "clip.mp4").imageView.performClick()
            // 4 in both the stored row and the view model marks the end.
            waitFor { offMain { dao.findByUrlAndName(url, "clip.mp4") }?.retryLimit == 4 && clip().downloadStatus.value == 4 }
            // The path is read back from the stored row; its bytes must equal all 200,000 served,
            // whether the engine fetched them in one piece or in parts.
            assertArrayEquals(content, File(offMain { dao.findByUrlAndName(url, "clip.mp4") }!!.fallbackText).readBytes())
            // The ended download leaves one notification, its end's, and no progress one (paused or running).
            val notifications = shadowOf(context.getSystemService(android.app.NotificationManager::class.java))
            fun titles() = notifications.allNotifications.map { it.extras.getString(android.app.Notification.EXTRA_TITLE) }
            // Polls until the list of titles is exactly the end's title, not just one that
            // contains it.
            waitFor { titles() == listOf("Download complete clip.mp4") }
            // Waits half a second more and runs posted work, so that a progress notification
            // posted late would show in the second check.
            Thread.sleep(500)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf("Download complete clip.mp4"), titles())

            // Edit: the rows that can be chosen are checked and show their check icons; a download event's reload keeps them chosen.
            vm.getListener().actions.error.execute(null)
            // Only rows that can be chosen show the icon; broken.mp4 is one of them.
            waitFor { rowBinding(activity, "broken.mp4").checkIcon.visibility == View.VISIBLE }
            val chosen = vm.items.filterIsInstance<MediaItemViewModel>().first { it.fileName.value == "broken.mp4" }
            // Posting a FileLink for another file on this bus makes the screen reload its rows.
            bus.EventBus.get<app.download.model.FileLink>(app.download.model.FileLink::class.java.name).post(app.download.model.FileLink("other.mp4", "http://127.0.0.1:1/other.mp4"))
            // A new MediaItemViewModel object for broken.mp4 shows that the reload has happened.
            waitFor { vm.items.filterIsInstance<MediaItemViewModel>().first { it.fileName.value == "broken.mp4" } !== chosen }
            // The new object carries over the choice made on the old one.
            assertTrue(vm.items.filterIsInstance<MediaItemViewModel>().first { it.fileName.value == "broken.mp4" }.checked.value == true)
            // Cancel the chosen rows, confirmed: the unfinished file and its row go.
            vm.getListener().actions.status.execute()
            shadowOf(Looper.getMainLooper()).idle()
            activity.supportFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().single().binding.btnConfirm.performClick()
            // Only the chosen row goes; clip.mp4's stored row stays.
            waitFor { !broken.exists() && offMain { dao.getAll() }.map { it.subtitle } == listOf("clip.mp4") }
            // Reloads by hand so that the view model's rows follow the store.
            vm.reload()
            waitFor { rowNames() == listOf("clip.mp4") }

            // The batch ended the choosing; back while choosing again ends it and keeps the screen.
            assertEquals(2, vm.count.value)
            vm.getListener().actions.error.execute(null)
            assertEquals(1, vm.count.value)
            // Back while choosing only ends the choosing: the count returns to 2 and the activity
            // stays.
            activity.onBackPressed()
            assertEquals(2, vm.count.value)
            assertFalse(activity.isFinishing)
        } finally {
            // Stopping in finally frees the port and the server's threads even when an assertion
            // failed.
            server.stop(0)
        }
    }

    @Test
    fun theHeadsSearchOpensTheTypedLink() {
        val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
        val dao = RensaTro.getInstance().downloadDao()
        for (name in listOf("a.mp4", "b.mp4")) offMain { dao.insert(StreamInfo().apply {
            language = "http://127.0.0.1:1/$name"; subtitle = name; fallbackText = File(context.filesDir, name).apply { writeText("done") }.path
            // Each row gets its own state from its name's hash code; retryLimit 4 with all bytes
            // read stores both as finished.
            extension = "mp4"; state = name.hashCode(); retryLimit = 4; bytesRead = 4; bytesTotal = 4; position = 100
        }) }
        // As the app opens the list (DownloadActivity.start).
        val activity = Robolectric.buildActivity(DownloadActivity::class.java, Intent(context, DownloadActivity::class.java)).setup().get()
        // Two rows plus the head make the list; the head is the first laid-out row.
        waitFor { activity.getViewModel().items.count { it is MediaItemViewModel } == 2 }
        val head = laidOutRows(activity).first() as ViewGroup
        // The head's first child holds the box and the button side by side.
        val row = head.getChildAt(0) as ViewGroup
        val box = row.getChildAt(0) as EditText
        val button = row.getChildAt(1) as Button
        // The box says what it takes and the button has a word, both shown with a size.
        shownAt(box); shownAt(button)
        assertEquals(listOf("Paste a video link", "Download"), listOf(box.hint?.toString(), button.text.toString()))
        // The link sits among other words; the page that opens gets only the link.
        box.setText("see https://video.example/clip.mp4 here")
        button.performClick()

        // The click starts the page at once, so no waiting is needed before taking the intent.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component!!.className)
        // The link travels in the extra named dfsgiweht.
        assertEquals("https://video.example/clip.mp4", opened.getStringExtra("dfsgiweht"))
        // The query is emptied once the link is opened.
        assertEquals("", activity.getViewModel().query.value)
    }

    @Test
    fun theIconBarChoosesRowsResumesThemAndCancelsThem() {
        MmkvStore.put(true, "download_no_tips")
        // 100,000 bytes repeating 0 to 248, written in one piece; this test never pauses, so no
        // slow serving is needed.
        val content = ByteArray(100_000) { (it % 249).toByte() }
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Served as a web server serves a file: a range asked for comes as a part (206) that names the whole length.
        server.createContext("/talk.mp4") { exchange ->
            val range = exchange.requestHeaders.getFirst("Range")?.removePrefix("bytes=")?.split('-')
            val from = range?.getOrNull(0)?.toIntOrNull() ?: 0
            val to = range?.getOrNull(1)?.toIntOrNull() ?: (content.size - 1)
            if (range != null) exchange.responseHeaders.add("Content-Range", "bytes $from-$to/${content.size}")
            exchange.sendResponseHeaders(if (range != null) 206 else 200, (to + 1 - from).toLong())
            // A Range of bytes=0- gives from 0 and to 99,999, so all 100,000 bytes go out in one
            // write with status 206.
            exchange.responseBody.use { it.write(content, from, to + 1 - from) }
        }
        server.start()
        try {
            val url = "http://127.0.0.1:" + server.address.port + "/talk.mp4"
            val controller = Robolectric.buildActivity(DownloadActivity::class.java)
            val context = controller.get().applicationContext
            val failed = File(context.filesDir, "failed.mp4").apply { writeText("part") }
            val dao = RensaTro.getInstance().downloadDao()
            // Room on the storage, which the engine checks before it writes a file of a known length.
            org.robolectric.shadows.ShadowStatFs.registerStats(File(app.download.DownloadHelper.downloadDir), 1000, 1000, 1000)
            offMain { dao.insert(StreamInfo().apply {
                // The row's file starts empty; the check at the end reads the path back from the
                // stored row instead of using this one.
                language = url; subtitle = "talk.mp4"; fallbackText = File(context.filesDir, "talk.mp4").apply { writeBytes(ByteArray(0)) }.path; extension = "mp4"
                // retryLimit 3 stores the row as paused, at 0 bytes read.
                state = 3001; retryLimit = 3; bytesTotal = content.size.toLong()
            }) }
            offMain { dao.insert(StreamInfo().apply {
                language = "http://127.0.0.1:1/failed.mp4"; subtitle = "failed.mp4"; fallbackText = failed.path; extension = "mp4"
                state = 3002; retryLimit = 9; bytesRead = 4; bytesTotal = 100; position = 4
            }) }
            val activity = controller.setup().get()
            val vm = activity.getViewModel()
            val bar = activity.getBinding()
            fun row(name: String) = vm.items.filterIsInstance<MediaItemViewModel>().firstOrNull { it.fileName.value == name }
            // Both rows must be in the view model before the bar acts on them.
            waitFor { row("talk.mp4") != null && row("failed.mp4") != null }

            // The bar's edit icon chooses every unfinished row; a tap on the failed row takes it out again.
            bar.sixthIcon.performClick()
            // The one tap chooses both unfinished rows.
            assertTrue(row("talk.mp4")!!.checked.value == true && row("failed.mp4")!!.checked.value == true)
            // 1 while choosing.
            assertEquals(1, vm.count.value)
            rowBinding(activity, "failed.mp4").root.performClick()
            // A tap on a chosen row's root view unchooses it, which leaves talk.mp4 as the only
            // chosen row.
            assertFalse(row("failed.mp4")!!.checked.value == true)
            // Resume: the chosen paused download runs from the server to its end.
            bar.fourthFrame.performClick()
            // Polls the stored row until its retryLimit reads 4, the finished state.
            waitFor { offMain { dao.findByUrlAndName(url, "talk.mp4") }?.retryLimit == 4 }
            assertArrayEquals(content, File(offMain { dao.findByUrlAndName(url, "talk.mp4") }!!.fallbackText).readBytes())
            // Resuming ends the choosing, so the count is back to 2.
            assertEquals(2, vm.count.value)

            // Edit again (the finished row is not chosen), then cancel, confirmed: the failed download goes.
            waitFor { row("talk.mp4")!!.entity.retryLimit == 4 }
            bar.sixthIcon.performClick()
            assertFalse(row("talk.mp4")!!.checked.value == true)
            // fifthFrame asks to cancel the chosen rows; the confirm below removes failed.mp4.
            bar.fifthFrame.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            activity.supportFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().single().binding.btnConfirm.performClick()
            // talk.mp4 stays stored, while failed.mp4 and its file go.
            waitFor { !failed.exists() && offMain { dao.getAll() }.map { it.subtitle } == listOf("talk.mp4") }
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun theBarOpensTheHistoryAndItsSelectAllTogglesTheChosenRows() {
        val controller = Robolectric.buildActivity(DownloadActivity::class.java)
        val context = controller.get().applicationContext
        offMain { RensaTro.getInstance().downloadDao().insert(StreamInfo().apply {
            language = "http://127.0.0.1:1/part.mp4"; subtitle = "part.mp4"; fallbackText = File(context.filesDir, "part.mp4").apply { writeText("part") }.path
            // A single unfinished row, so select-all covers exactly one row.
            extension = "mp4"; state = 4001; retryLimit = 9; bytesRead = 4; bytesTotal = 100; position = 4
        }) }
        val activity = controller.setup().get()
        val vm = activity.getViewModel()
        val bar = activity.getBinding()
        waitFor { vm.items.any { it is MediaItemViewModel } }
        fun row() = vm.items.filterIsInstance<MediaItemViewModel>().single()

        bar.firstIcon.performClick()
        // Started for a result, so the shadow keeps it together with its request code.
        val opened = shadowOf(activity).nextStartedActivityForResult
        assertEquals(DownloadHistoryActivity::class.java.name, opened.intent.component!!.className)
        assertEquals(1358, opened.requestCode)

        // Edit shows select-all (selected: every row chosen) in place of history and edit; it unchecks, then checks again.
        assertEquals(View.GONE, bar.fourthIcon.visibility)
        bar.sixthIcon.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // While choosing, select-all is shown, history is hidden and the cancel frame is shown.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE), listOf(bar.fourthIcon, bar.firstIcon, bar.fifthFrame).map { it.visibility })
        // Selected because the only row is chosen.
        assertTrue(bar.fourthIcon.isSelected)
        bar.fourthIcon.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // One tap unchooses every row and clears the icon's selected state.
        assertFalse(row().checked.value == true || bar.fourthIcon.isSelected)
        bar.fourthIcon.performClick()
        // A second tap chooses the row again.
        assertTrue(row().checked.value == true)
    }


    @Test
    fun theFirstDownloadsRowShowsInAListWithNoRowsYet() {
        // No rows are stored before setup.
        val activity = Robolectric.buildActivity(DownloadActivity::class.java).setup().get()
        val vm = activity.getViewModel()
        // The scan of no downloads leaves the head alone.
        waitFor { vm.items.isNotEmpty() }
        val url = "http://127.0.0.1:1/first.mp4"
        // Stored after the first load, so the list can show it only through upsertItem below.
        offMain { RensaTro.getInstance().downloadDao().insert(StreamInfo().apply {
            language = url; subtitle = "first.mp4"; fallbackText = File(activity.filesDir, "first.mp4").apply { writeText("part") }.path
            extension = "mp4"; state = 6001; retryLimit = 2; bytesRead = 4; bytesTotal = 100; position = 4
        }) }
        // Asks the view model to add or update the row for this name and url.
        vm.upsertItem(app.download.model.DownloadRequest2(app.web.SourceType.WEB, "first.mp4", url))
        // The result must be that one row, with no duplicate from both the insert and the upsert.
        waitFor { vm.items.filterIsInstance<MediaItemViewModel>().map { it.fileName.value } == listOf("first.mp4") }
    }

    /**
     * Sets the view at exactly 1080 by 1920 at the origin, so that dialogs and popups get sizes
     * and children without a real screen.
     */
    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    /** Where [view] shows in its window; it must be shown and have a size. */
    private fun shownAt(view: View): android.graphics.Rect {
        assertTrue(view.isShown && view.width > 0 && view.height > 0)
        // Example: a view at (40, 600) in its window, 1000 wide and 120 high, gives Rect(40, 600,
        // 1040, 720).
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        return android.graphics.Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
    }

    /**
     * Lays the download list out and returns its child views, the head and the rows; a
     * RecyclerView makes views only for what fits in the 1920 pixels.
     */
    private fun laidOutRows(activity: DownloadActivity): List<View> {
        val list: RecyclerView = (activity.getBinding() as app.ui.binding.IconBarBinding).downloadList
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * The head has no VideoItemBinding, so it drops out; first() throws if no row's title equals
     * name.
     */
    private fun rowBinding(activity: DownloadActivity, name: String): VideoItemBinding =
        laidOutRows(activity).mapNotNull { DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(it) as? VideoItemBinding }
            .first { it.titleView.text.toString() == name }

    /**
     * Polls the condition, idling the main looper and sleeping 20 ms between tries so that
     * background threads can move; after 30 s check fails with an IllegalStateException.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "condition not met in time" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
