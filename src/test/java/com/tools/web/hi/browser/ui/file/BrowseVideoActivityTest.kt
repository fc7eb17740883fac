/*
 * Drives the video player screen, built from an intent with the player's extras, through three
 * cases. The first checks its title, its media URI and a list filled from DeviceMediaStore. The
 * second checks that a vertical drag on the left half changes window brightness and shows a level.
 * The third checks the play button's icon colour as playback runs, ends, restarts and pauses. Each
 * test writes its file to the app's movies folder and sets up utilcode's file provider before
 * building the activity. Only the first test indexes files.
 */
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
import org.junit.Assert.assertTrue
import android.os.SystemClock
import android.view.MotionEvent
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
        // The contents are 2 KB of zeros; this test reads names, paths and the list, not the media
        // itself.
        val videos = listOf("trip.mp4", "party.mp4").map { File(dir, it).apply { writeBytes(ByteArray(2048)) } }
        videos.forEach { DeviceMediaStore.add(it, "video/mp4") }
        DeviceMediaStore.grantAllFilesAccess()

        // The extras the app's openPlayer gives the player.
        val state = BrowsePhotoState(FileCategory.VIDEO).apply { path = videos[1].path; fileName = videos[1].name }
        // The null strings are cast to String? so that the String overload of putExtra is chosen.
        val intent = android.content.Intent(context, BrowseVideoActivity::class.java)
            .putExtra("videoPath", videos[1].path).putExtra("data", state).putExtra("seek", 0L)
            .putExtra("KEY_TAG", null as String?).putExtra("KEY_FOLDER", null as String?).putExtra("KEY_PLAYLIST", false)
        val activity = Robolectric.buildActivity(BrowseVideoActivity::class.java, intent).setup().get()

        // binding is cast to PlayerItemBinding to reach titleText; videos[1] is party.mp4, the
        // file named in the extras.
        assertEquals("party.mp4", (activity.binding as app.ui.binding.PlayerItemBinding).titleText.text.toString())
        assertEquals(Uri.fromFile(videos[1]), activity.videoPlayViewHolder.playHelper.mediaUri)
        // playlistItems fills later, so the looper is run until it has items; the set comparison
        // ignores their order.
        DeviceMediaStore.await { activity.playlistItems.isNotEmpty() }
        assertEquals(videos.map { it.path }.toSet(), activity.playlistItems.map { (it as MediaItem).path }.toSet())
    }

    @Test
    fun aDragUpOnTheLeftOfThePlayerBrightensTheScreenAndShowsTheLevel() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        Robolectric.setupContentProvider(com.blankj.utilcode.util.UtilsFileProvider::class.java)
        DeviceMediaStore.deviceStorage()
        val video = File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)!!, "trip.mp4").apply { writeBytes(ByteArray(2048)) }
        val state = BrowsePhotoState(FileCategory.VIDEO).apply { path = video.path; fileName = video.name }
        val intent = android.content.Intent(context, BrowseVideoActivity::class.java)
            .putExtra("videoPath", video.path).putExtra("data", state).putExtra("seek", 0L)
            .putExtra("KEY_TAG", null as String?).putExtra("KEY_FOLDER", null as String?).putExtra("KEY_PLAYLIST", false)
        val activity = Robolectric.buildActivity(BrowseVideoActivity::class.java, intent).setup().get()
        val player = (activity.binding as app.ui.binding.PlayerItemBinding).gesturePlayer
        // At 300 x 600, x = 50 falls in the left half, and a thirtieth of the height is 20 px.
        player.measure(android.view.View.MeasureSpec.makeMeasureSpec(300, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(600, android.view.View.MeasureSpec.EXACTLY))
        player.layout(0, 0, 300, 600)

        // A finger drawn 100 px up over the left half (five steps of a thirtieth of the height).
        val t = SystemClock.uptimeMillis()
        // Every event shares downTime t. The finger moves 10 px per step over ten moves, from y =
        // 400 to 300, then lifts at 300.
        player.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50f, 400f, 0))
        for (i in 1..10) player.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10L, MotionEvent.ACTION_MOVE, 50f, 400f - i * 10f, 0))
        player.dispatchTouchEvent(MotionEvent.obtain(t, t + 200L, MotionEvent.ACTION_UP, 50f, 300f, 0))

        // The label is trimmed before parsing. Any level from 1 to 5 passes, where 5 is 100 px
        // over 20 px steps.
        val level = player.highlightView.text.toString().trim().toInt()
        assertTrue("level $level", level in 1..5)
        // The expected brightness squares a linear factor. At level 5 the factor is 5 x 0.0312 +
        // 0.064 = 0.22, so screenBrightness must be about 0.0484, within 0.001.
        val factor = level * 0.0312 + 0.064
        assertEquals((factor * factor).toFloat(), activity.window.attributes.screenBrightness, 0.001f)
    }

    @Test
    fun theControlRowsSecondIconShowsPauseWhileTheVideoPlaysAndPlayOnceTheUserPausesIt() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        Robolectric.setupContentProvider(com.blankj.utilcode.util.UtilsFileProvider::class.java)
        DeviceMediaStore.deviceStorage()
        // 20 s of silence, 8 kHz 8-bit mono PCM in a WAVE stream (the player reads the stream by its content).
        val samples = 8000 * 20
        val wave = java.nio.ByteBuffer.allocate(44 + samples).order(java.nio.ByteOrder.LITTLE_ENDIAN).apply {
            // The RIFF size counts the bytes after that field: 36 header bytes plus the samples.
            // The 16-byte fmt chunk gives PCM format 1, one channel, 8000 Hz, 8000 bytes per
            // second, block align 1 and 8 bits.
            put("RIFF".toByteArray()); putInt(36 + samples); put("WAVE".toByteArray())
            put("fmt ".toByteArray()); putInt(16); putShort(1); putShort(1); putInt(8000); putInt(8000); putShort(1); putShort(8)
            put("data".toByteArray()); putInt(samples)
            // 8-bit PCM is unsigned, so 0x80 is the midpoint, which is silence.
            repeat(samples) { put(0x80.toByte()) }
        }.array()
        val video = File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)!!, "trip.mp4").apply { writeBytes(wave) }
        val state = BrowsePhotoState(FileCategory.VIDEO).apply { path = video.path; fileName = video.name }
        val intent = android.content.Intent(context, BrowseVideoActivity::class.java)
            .putExtra("videoPath", video.path).putExtra("data", state).putExtra("seek", 0L)
            .putExtra("KEY_TAG", null as String?).putExtra("KEY_FOLDER", null as String?).putExtra("KEY_PLAYLIST", false)
        val activity = Robolectric.buildActivity(BrowseVideoActivity::class.java, intent).setup().get()
        // player!! needs the play helper to have made its player during setup.
        val player = activity.videoPlayViewHolder.playHelper.player!!
        // The screen's delayed start and resume check (within a second of showing) play the video; it plays to its end,
        // and the user plays it again and pauses it with the play button.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        // The 20 s must play through, so await keeps moving the looper clock until the player
        // reports STATE_ENDED, failing after 15 s of waiting.
        assertTrue(DeviceMediaStore.await { player.playbackState == androidx.media3.common.Player.STATE_ENDED })
        activity.findViewById<android.view.View>(com.tools.web.hi.browser.R.id.playerView)!!.performClick()
        val icon = activity.findViewById<android.widget.ImageView>(com.tools.web.hi.browser.R.id.ivClose)!!
        val play = 0xFF43A047.toInt() // ic_play; ic_pause is red
        val pause = 0xFFE53935.toInt()
        // The icon is told apart by colour, not by resource: shown() reads the solid colour of the
        // GradientDrawable the icon holds.
        fun shown() = (icon.drawable as android.graphics.drawable.GradientDrawable).color!!.defaultColor

        val button = activity.findViewById<android.view.View>(com.tools.web.hi.browser.R.id.btnPlay)!!
        button.performClick()
        // A click after the end restarts playback: playWhenReady turns true and the state leaves
        // STATE_ENDED, so the icon must show the pause colour.
        assertTrue(player.playWhenReady && player.playbackState != androidx.media3.common.Player.STATE_ENDED)
        assertEquals("pause while it plays", pause, shown())
        // A second click pauses: playWhenReady drops to false and the icon goes back to the play
        // colour.
        button.performClick()
        assertTrue(!player.playWhenReady)
        assertEquals("play once paused", play, shown())
    }
}
