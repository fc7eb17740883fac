/*
 * Checks that the all-videos screen lists video files only. A video and an audio file are both
 * written and indexed. After loading, the adapter holds just the video's path, and the empty-state
 * view is hidden.
 */
package com.tools.web.hi.browser.ui.file

import android.os.Environment
import androidx.test.core.app.ApplicationProvider
import app.data.MediaItem
import app.media3.MediaFileAdapter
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
class MediaFileAllActivityTest {

    @After
    fun endProcess() = com.tools.web.hi.browser.AppProcess.end()

    @Test
    fun videosInTheDeviceStorageAreListed() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        Robolectric.setupContentProvider(com.blankj.utilcode.util.UtilsFileProvider::class.java)
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)!!
        val video = File(dir, "holiday.mp4").apply { writeBytes(ByteArray(2048)) }
        DeviceMediaStore.add(video, "video/mp4")
        // Indexed as audio, so it must be left out of the list.
        DeviceMediaStore.add(File(dir, "song.mp3").apply { writeBytes(ByteArray(512)) }, "audio/mpeg")
        // The user has granted all-files access, which the screen asks for at its start.
        DeviceMediaStore.grantAllFilesAccess()

        val activity = Robolectric.buildActivity(MediaFileAllActivity::class.java).setup().get()
        val adapter = activity.getBinding().listView.adapter as MediaFileAdapter
        // Waits for any item rather than a count, so the exact-list check below also fails if the
        // audio file shows up.
        DeviceMediaStore.await { adapter.items.isNotEmpty() }

        assertEquals(listOf(video.absolutePath), adapter.items.map { (it as MediaItem).path })
        assertEquals(android.view.View.GONE, activity.getBinding().emptyState.visibility)
    }
}
