/*
 * Opens the audio player as the file list would, over two silent songs indexed in
 * DeviceMediaStore, then opens its song sheet from the list icon. The PlaylistBottomSheet is found
 * among the activity's fragments, and its dialog window is measured and laid out at 1080 x 1920
 * after each change. Tab highlight is read from the tab views' backgrounds, where null means not
 * selected. A row is then found by its title and clicked, and the player must switch to that song
 * with isPlaylist set.
 */
package com.tools.web.hi.browser.ui.file

import android.os.Environment
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.util3.AppUtils
import browse.BrowsePhotoState
import files.FileCategory
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The player's song list switches tabs: a tap on "Playlist" shows that tab, and a song chosen there plays from it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFileAccess::class])
class BrowseAudioPlaylistTabsTest {

    @After
    fun endProcess() = com.tools.web.hi.browser.AppProcess.end()

    @Test
    fun aTapOnThePlaylistTabShowsItAndASongChosenThereIsPlayedFromThePlaylist() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        Robolectric.setupContentProvider(com.blankj.utilcode.util.UtilsFileProvider::class.java)
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC)!!
        val songs = listOf("dawn.mp3", "dusk.mp3").map { File(dir, it).apply { writeBytes(ByteArray(1024)) } }
        songs.forEach { DeviceMediaStore.add(it, "audio/mpeg") }
        DeviceMediaStore.grantAllFilesAccess()
        val state = BrowsePhotoState(FileCategory.AUDIO).apply { path = songs[0].path; fileName = songs[0].name }
        val starter = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        AppUtils.startAudioActivity(starter, songs[0].path, state, 0L, null, null, false)
        val activity = Robolectric.buildActivity(BrowseAudioActivity::class.java, shadowOf(starter).nextStartedActivity).setup().get()
        // The sheet is opened only after the player's list has filled, so its rows can hold both
        // songs.
        DeviceMediaStore.await { activity.folderList.isNotEmpty() }

        activity.binding.ivList.performClick()
        // The sheet is shown through the fragment manager, which commits on the looper, so its
        // arrival is awaited before single() runs; single() throws on zero or several sheets.
        DeviceMediaStore.await { activity.supportFragmentManager.fragments.any { it is app.media3.PlaylistBottomSheet } }
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<app.media3.PlaylistBottomSheet>().single()
        val decor = sheet.requireDialog().window!!.decorView
        // Without a measured and laid-out window the list has no size, a RecyclerView binds no
        // children, and the row search below would find nothing.
        layOut(decor)
        // The sheet opens on the folder tab; a tap on "Playlist" moves the highlight there.
        assertNull(sheet.binding.tvPlaylist.background)
        sheet.binding.tvPlaylist.performClick()
        // The tap's effects are posted, so the main looper is drained and the window laid out
        // again before the backgrounds are read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        layOut(decor)
        assertNotNull(sheet.binding.tvPlaylist.background)
        assertNull(sheet.binding.tvFolder.background)

        val list = sheet.binding.list
        // Only attached children are searched. With two rows in a 1920 px window both are present,
        // and first throws if no row is titled dusk.mp3.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { (list.getChildViewHolder(it) as app.media3.PlaylistViewHolder).binding.titleView.text.toString() == "dusk.mp3" }
        row.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // songs[1] is dusk.mp3, so videoPath must now name it, and isPlaylist must be true after a
        // pick from this tab.
        assertEquals(songs[1].path, activity.videoPath)
        assertTrue(activity.isPlaylist)
    }

    /**
     * Measures the view exactly at 1080 x 1920 and places it at the origin, the screen size these
     * tests use.
     */
    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }
}
