package com.tools.web.hi.browser.ui.file

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.media3.ui.DefaultTimeBar
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.media3.DocumentScanner
import app.media3.VideoPlayerController
import com.tools.web.hi.browser.R
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The video and music categories of the file tab: a row opens its file in the app's player (video
 * or audio), and a drag on the player's time bar moves the playback there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFileAccess::class])
class FileCategoryPlayerTest {

    @After
    fun endProcess() = com.tools.web.hi.browser.AppProcess.end()

    @Test
    fun aVideoAndASongOpenFromTheirRowsInTheAppsPlayersWhoseTimeBarSeeks() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        Robolectric.setupContentProvider(com.blankj.utilcode.util.UtilsFileProvider::class.java)
        DeviceMediaStore.grantAllFilesAccess()
        val storage = Environment.getExternalStorageDirectory()
        // 20 s of sound each (PCM in a WAVE stream; the clip's stream is read by its content, not its name).
        val video = File(storage, "Movies/clip.mp4").apply { parentFile!!.mkdirs(); writeBytes(wave(20)) }
        val song = File(storage, "Music/song.wav").apply { parentFile!!.mkdirs(); writeBytes(wave(20)) }
        DeviceMediaStore.add(video, "video/mp4")
        DeviceMediaStore.add(song, "audio/wav")
        runBlocking(Dispatchers.IO) { DocumentScanner.scanDocuments() }

        val videoPlayer = openFirstRow(context, 1, BrowseVideoActivity::class.java) as BrowseVideoActivity
        assertEquals("clip.mp4", (videoPlayer.binding as app.ui.binding.PlayerItemBinding).titleText.text.toString())
        seeksByItsTimeBar(videoPlayer, videoPlayer.videoPlayViewHolder)

        val audioPlayer = openFirstRow(context, 4, BrowseAudioActivity::class.java) as BrowseAudioActivity
        assertEquals("song.wav", audioPlayer.binding.titleText.text.toString())
        seeksByItsTimeBar(audioPlayer, audioPlayer.videoPlayViewHolder)
    }

    /** Opens the category [type] (as the file tab does), taps its first row and starts the screen that row opens. */
    private fun openFirstRow(context: android.content.Context, type: Int, screen: Class<out Activity>): Activity {
        val intent = Intent(context, FileCategoryActivity::class.java).putExtra("KEY_CATEGORY_TYPE", type)
        val category = Robolectric.buildActivity(FileCategoryActivity::class.java, intent).setup().get()
        val list = category.findViewById<RecyclerView>(R.id.category_list)!!
        DeviceMediaStore.await { layOut(list); list.childCount > 0 }
        tapTarget(list.getChildAt(0))!!.performClick()
        DeviceMediaStore.await { shadowOf(category).peekNextStartedActivity() != null }
        val opened = shadowOf(category).nextStartedActivity
        assertEquals(screen.name, opened.component!!.className)
        return Robolectric.buildActivity(screen, opened).setup().get()
    }

    /** A tap on the player shows its controls; a drag on the time bar to its three quarters seeks there. */
    private fun seeksByItsTimeBar(activity: Activity, controller: VideoPlayerController) {
        val player = controller.playHelper.player!!
        DeviceMediaStore.await { player.duration > 0 }
        activity.findViewById<View>(R.id.playerView)!!.performClick()
        val bar = activity.findViewById<DefaultTimeBar>(R.id.exo_progress)!!
        DeviceMediaStore.await { bar.isShown && bar.width > 0 }
        val y = bar.height / 2f
        val x = bar.width * 0.75f
        val start = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(start, start + 50, MotionEvent.ACTION_UP, x, y, 0))
        DeviceMediaStore.await { player.currentPosition >= 12_000L }
        assertTrue("position ${player.currentPosition}", player.currentPosition in 12_000L..20_000L)
    }

    /** The view a tap on the row lands on: the row, or its part that opens the file. */
    private fun tapTarget(view: View): View? =
        if (view.hasOnClickListeners()) view else (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { tapTarget(g.getChildAt(it)) } }

    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    /** A WAVE file of [seconds] of silence, 8 kHz, 8-bit mono. */
    private fun wave(seconds: Int): ByteArray {
        val data = 8000 * seconds
        return ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()); putInt(36 + data); put("WAVE".toByteArray())
            put("fmt ".toByteArray()); putInt(16); putShort(1); putShort(1); putInt(8000); putInt(8000); putShort(1); putShort(8)
            put("data".toByteArray()); putInt(data)
            repeat(data) { put(0x80.toByte()) }
        }.array()
    }
}
