package com.tools.web.hi.browser.ui.file

import android.net.Uri
import android.os.Environment
import androidx.test.core.app.ApplicationProvider
import app.data.MediaItem
import browse.BrowsePhotoState
import files.FileCategory
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFileAccess::class])
class BrowseVideoActivityTest {

    @After
    fun endProcess() = com.tools.web.hi.browser.AppProcess.end()

    @Test
    fun openedVideoPlaysAndTheDeviceVideosMakeItsList() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        Robolectric.setupContentProvider(com.blankj.utilcode.util.UtilsFileProvider::class.java)
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)!!
        val videos = listOf("trip.mp4", "party.mp4").map { File(dir, it).apply { writeBytes(ByteArray(2048)) } }
        videos.forEach { DeviceMediaStore.add(it, "video/mp4") }
        DeviceMediaStore.grantAllFilesAccess()

        // The extras the app's openPlayer gives the player.
        val state = BrowsePhotoState(FileCategory.VIDEO).apply { path = videos[1].path; fileName = videos[1].name }
        val intent = android.content.Intent(context, BrowseVideoActivity::class.java)
            .putExtra("videoPath", videos[1].path).putExtra("data", state).putExtra("seek", 0L)
            .putExtra("KEY_TAG", null as String?).putExtra("KEY_FOLDER", null as String?).putExtra("KEY_PLAYLIST", false)
        val activity = Robolectric.buildActivity(BrowseVideoActivity::class.java, intent).setup().get()

        assertEquals("party.mp4", (activity.binding as app.ui.binding.PlayerItemBinding).titleText.text.toString())
        assertEquals(Uri.fromFile(videos[1]), activity.videoPlayViewHolder.playHelper.mediaUri)
        DeviceMediaStore.await { activity.playlistItems.isNotEmpty() }
        assertEquals(videos.map { it.path }.toSet(), activity.playlistItems.map { (it as MediaItem).path }.toSet())
    }
}
