/*
 * Uses one set of three videos of 1000, 3000 and 2000 bytes to check two things. First, the
 * all-videos screen opens in the sort stored under KEY_LAST_SORT_WAY, which is written before the
 * screen is built. Second, a row's delete option, once confirmed, removes both the list item and
 * the file. The list is laid out before its rows are tapped.
 */
package com.tools.web.hi.browser.ui.file

import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.browser.ads.MmkvStore
import app.data.MediaItem
import app.dialogs.ConfirmDialogFragment
import app.media3.MediaFileAdapter
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The all-videos screen lists the device's videos in the sort saved last, and a row's menu deletes its file. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFileAccess::class])
class MediaFileAllActivitySortDeleteTest {

    @After
    fun endProcess() = com.tools.web.hi.browser.AppProcess.end()

    @Test
    fun videosAreListedInTheSavedSortAndARowsMenuDeletesIt() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        Robolectric.setupContentProvider(com.blankj.utilcode.util.UtilsFileProvider::class.java)
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)!!
        // mapOf keeps this order (small, large, middle), so a list in size order cannot come from
        // the order in which the files were written.
        val sizes = mapOf("small.mp4" to 1000, "large.mp4" to 3000, "middle.mp4" to 2000)
        val files = sizes.map { (name, size) -> File(dir, name).apply { writeBytes(ByteArray(size)) } }
        files.forEach { DeviceMediaStore.add(it, "video/mp4") }
        DeviceMediaStore.grantAllFilesAccess()
        // The sort chosen last time: by size, largest first.
        MmkvStore.put(3, "KEY_LAST_SORT_WAY")

        val activity = Robolectric.buildActivity(MediaFileAllActivity::class.java).setup().get()
        val adapter = activity.getBinding().listView.adapter as MediaFileAdapter
        DeviceMediaStore.await { adapter.items.size == 3 }
        // Reduces each item to its file name so the order can be compared as a plain list.
        fun names() = adapter.items.map { File((it as MediaItem).path).name }
        assertEquals(listOf("large.mp4", "middle.mp4", "small.mp4"), names())

        // The middle row's more icon, then the menu's last row (delete), confirmed.
        val list = activity.getBinding().listView
        layOut(list)
        // Index 1 is the middle row, middle.mp4, in the largest-first order.
        list.getChildAt(1).findViewById<View>(com.tools.web.hi.browser.R.id.v7f0a05a6)!!.performClick()
        val menu = activity.secondaryHelper!!.contentView.findViewById<RecyclerView>(com.tools.web.hi.browser.R.id.rv_content)!!
        layOut(menu)
        menu.getChildAt(3).performClick()
        // Runs the posted main-thread work, so the confirm dialog is added before it is looked up.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        // single() fails the test unless exactly one confirm dialog is shown.
        activity.supportFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().single().binding.btnConfirm.performClick()
        DeviceMediaStore.await { adapter.items.size == 2 }
        // The two files left keep their largest-first order after the removal.
        assertEquals(listOf("large.mp4", "small.mp4"), names())
        assertFalse(File(dir, "middle.mp4").exists())
    }

    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }
}
