/*
 * Checks that an audio file opened the way the file list opens it reaches the audio player.
 * AppUtils.startAudioActivity is called on a plain starter activity, and the intent it starts is
 * captured and used to build BrowseAudioActivity. Two silent 1 KB files are written to the app's
 * music folder and entered in DeviceMediaStore, so the player's list can be compared with them.
 * The title and the player's media URI must name the first song, and once the list fills it must
 * hold both paths.
 */
package com.tools.web.hi.browser.ui.file

import android.net.Uri
import android.os.Environment
import androidx.test.core.app.ApplicationProvider
import app.data.MediaItem
import app.util3.AppUtils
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
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFileAccess::class])
class BrowseAudioActivityTest {

    @After
    fun endProcess() = com.tools.web.hi.browser.AppProcess.end()

    @Test
    fun openedSongPlaysAndTheDeviceSongsMakeItsPlaybackList() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Robolectric starts no content providers by itself, so utilcode's file provider is set up
        // by hand before the screen runs.
        Robolectric.setupContentProvider(com.blankj.utilcode.util.UtilsFileProvider::class.java)
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC)!!
        val songs = listOf("morning.mp3", "evening.mp3").map { File(dir, it).apply { writeBytes(ByteArray(1024)) } }
        songs.forEach { DeviceMediaStore.add(it, "audio/mpeg") }
        DeviceMediaStore.grantAllFilesAccess()

        // As the file list opens an audio file (AppUtils.startAudioActivity).
        val state = BrowsePhotoState(FileCategory.AUDIO).apply { path = songs[0].path; fileName = songs[0].name }
        val starter = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        AppUtils.startAudioActivity(starter, songs[0].path, state, 0L, null, null, false)
        // nextStartedActivity returns the intent the starter asked to launch; that same intent
        // builds the player, so the test uses the real extras.
        val intent = shadowOf(starter).nextStartedActivity
        val activity = Robolectric.buildActivity(BrowseAudioActivity::class.java, intent).setup().get()

        assertEquals("morning.mp3", activity.binding.titleText.text.toString())
        assertEquals(Uri.fromFile(songs[0]), activity.videoPlayViewHolder.playHelper.mediaUri)
        // folderList fills later, so the main looper is run until it has items. The set comparison
        // ignores the order the store returns rows in.
        DeviceMediaStore.await { activity.folderList.isNotEmpty() }
        assertEquals(songs.map { it.path }.toSet(), activity.folderList.map { (it as MediaItem).path }.toSet())
    }
}
