/*
 * Opens the audio player as the file list would, over two silent songs indexed in
 * DeviceMediaStore, then opens the song sheet from the list icon and plays a song chosen there. It
 * stays on the sheet's opening tab. After the tap it checks both the screen's path and the play
 * helper's media URI. The sheet's window is measured and laid out by hand before its list is
 * searched.
 */
package com.tools.web.hi.browser.ui.file

import android.net.Uri
import android.os.Environment
import androidx.test.core.app.ApplicationProvider
import app.util3.AppUtils
import browse.BrowsePhotoState
import files.FileCategory
import java.io.File
import org.junit.After
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** The player's song list (its list icon): a song chosen from it plays. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFileAccess::class])
class BrowseAudioPlaylistTest {

    @After
    fun endProcess() = com.tools.web.hi.browser.AppProcess.end()

    @Test
    fun aSongChosenFromTheSongListPlays() {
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
        // The sheet is opened only once the screen's list has filled, so both songs can appear as
        // rows.
        DeviceMediaStore.await { activity.folderList.isNotEmpty() }

        // The list icon opens the song list; a tap on a row plays that song.
        activity.binding.ivList.performClick()
        // Showing the sheet goes through a fragment transaction run on the looper, so its arrival
        // is awaited; single() then fails if none or more than one is attached.
        DeviceMediaStore.await { activity.supportFragmentManager.fragments.any { it is app.media3.PlaylistBottomSheet } }
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<app.media3.PlaylistBottomSheet>().single()
        // The sheet's window is laid out as the screen lays it out; its list has a size and shows the songs.
        val decor = sheet.requireDialog().window!!.decorView
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, 1080, 1920)
        // The label is compared as plain text, so this check depends on the strings of the test's
        // locale.
        assertEquals("Playlist", sheet.binding.tvPlaylist.text.toString())
        val list = sheet.binding.list
        // isShown needs the view and every ancestor visible and attached. A zero width or height
        // would mean the layout step left it unsized.
        assertTrue(list.isShown && list.width > 0 && list.height > 0)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { (list.getChildViewHolder(it) as app.media3.PlaylistViewHolder).binding.titleView.text.toString() == "dusk.mp3" }
        // The row for dusk.mp3 is looked for among attached children only; first throws if none is
        // bound.
        row.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(songs[1].path, activity.videoPath)
        // Both videoPath and the play helper's URI must move to songs[1]; the URI is the file form
        // that Uri.fromFile builds.
        assertEquals(Uri.fromFile(songs[1]), activity.videoPlayViewHolder.playHelper.mediaUri)
    }
}
