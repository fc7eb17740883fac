/*
 * Checks that opening a downloaded file resumes at the position its download row saved. The test
 * writes a file under the app's movies folder and inserts a matching StreamInfo row with
 * startTimeMs 42000. It opens the path through AppHelper.openFilePath and follows the started
 * intent into BrowseVideoActivity. ShadowFileAccess is installed as a shadow for the whole run,
 * and DeviceMediaStore.await polls because the player is not started at once.
 */
package app.browser.ads

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.data.StreamInfo
import com.tools.web.hi.browser.db.RensaTro
import com.tools.web.hi.browser.ui.file.BrowseVideoActivity
import com.tools.web.hi.browser.ui.file.DeviceMediaStore
import com.tools.web.hi.browser.ui.file.ShadowFileAccess
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFileAccess::class])
class DownloadedVideoPlayTest {

    @After
    fun endProcess() = com.tools.web.hi.browser.AppProcess.end()

    @Test
    fun aDownloadedVideoOpensInThePlayerWhereItWasLeft() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Robolectric creates and registers UtilsFileProvider, so its authority resolves while the
        // file is opened.
        Robolectric.setupContentProvider(com.blankj.utilcode.util.UtilsFileProvider::class.java)
        DeviceMediaStore.deviceStorage()
        // The file only needs to exist and have content. Its bytes are zeros.
        val video = File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)!!, "lecture.mp4").apply { writeBytes(ByteArray(2048)) }
        // Its download row, with the position the player saved when it was last left (UpdateVideoStateCoroutine).
        runBlocking(Dispatchers.IO) { RensaTro.lock.getInstance().downloadDao().insert(StreamInfo().apply {
            // The row carries the source URL in language, the file name in subtitle and the full
            // path in fallbackText. startTimeMs is the saved position, 42 s.
            language = "https://videos.example.com/lecture.mp4"; subtitle = video.name; fallbackText = video.path
            extension = "mp4"; startTimeMs = 42_000L
        }) }

        // As a download row opens its file (FileItem.openFile).
        val starter = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppHelper.openFilePath(starter, video.path, Bundle())
        // peekNextStartedActivity leaves the intent queued, so nextStartedActivity below still
        // gets it.
        DeviceMediaStore.await { shadowOf(starter).peekNextStartedActivity() != null }
        val intent = shadowOf(starter).nextStartedActivity
        assertEquals(BrowseVideoActivity::class.java.name, intent.component!!.className)
        // The saved 42000 ms reaches the player as the seek extra.
        assertEquals(42_000L, intent.getLongExtra("seek", 0L))

        val player = Robolectric.buildActivity(BrowseVideoActivity::class.java, intent).setup().get()
        assertEquals(Uri.fromFile(video), player.videoPlayViewHolder.playHelper.mediaUri)
        // Once the player is set up, durationMs holds the same 42000 that came in the seek extra.
        assertEquals(42_000L, player.videoPlayViewHolder.playHelper.durationMs)
    }
}
