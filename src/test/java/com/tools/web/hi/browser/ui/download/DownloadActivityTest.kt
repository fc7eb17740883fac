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
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The download list from the downloadfile rows: the rows shown, a running row's progress, a tapped finished row opened, the running one paused. */
@RunWith(RobolectricTestRunner::class)
class DownloadActivityTest {

    @After
    fun endProcess() = AppProcess.end()

    @Before
    fun freshDatabase() {
        RensaTro.INSTANCE = null
    }

    @Test
    fun listsDownloadsWithProgressPausesAndOpens() {
        val activityController = Robolectric.buildActivity(DownloadActivity::class.java)
        val context = activityController.get().applicationContext
        val done = File(context.filesDir, "song.mp3").apply { writeText("done") }
        val dao = RensaTro.getInstance().downloadDao()
        offMain { dao.insert(StreamInfo().apply {
            language = "http://127.0.0.1/song.mp3"; subtitle = "song.mp3"; fallbackText = done.path; extension = "mp3"
            state = 1001; retryLimit = 4; bytesRead = 4; bytesTotal = 4; position = 100
        }) }
        offMain { dao.insert(StreamInfo().apply {
            language = "http://127.0.0.1/movie.mp4"; subtitle = "movie.mp4"; fallbackText = File(context.filesDir, "movie.mp4").apply { writeText("part") }.path
            extension = "mp4"; state = 1002; retryLimit = 2; bytesRead = 40; bytesTotal = 100; position = 40
        }) }

        val activity = activityController.setup().get()
        val vm = activity.getViewModel()
        fun rows() = vm.items.filterIsInstance<MediaItemViewModel>()
        waitFor { rows().size == 2 }
        val movie = rows().first { it.fileName.value == "movie.mp4" }
        assertEquals(40, movie.progressText.value)
        assertEquals(2, movie.downloadStatus.value)

        val list = activity.getBinding().let { it as app.ui.binding.IconBarBinding }.downloadList
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        val titles = rows.mapNotNull { (it as? ViewGroup)?.getChildAt(1) as? TextView }.map { it.text.toString() }
        assertEquals(listOf("movie.mp4", "song.mp3"), titles.filter { it.contains('.') }.sorted())
        rows.first { ((it as? ViewGroup)?.getChildAt(1) as? TextView)?.text.toString() == "song.mp3" }.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("song.mp3", opened.data!!.lastPathSegment)

        movie.actions.actionState.execute()
        waitFor { movie.downloadStatus.value == 1 }
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "condition not met in time" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
