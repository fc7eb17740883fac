/*
 * Opens the all-videos screen with sort 3 stored, then opens its sort menu by calling
 * MediaFileAllCallback with 6 on the right icon. It checks that row 3 is marked and taps row 2.
 * Three effects are then checked: the list is re-sorted smallest first, the popup is dismissed,
 * and 2 is now the stored sort.
 */
package com.tools.web.hi.browser.ui.file

import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.browser.ads.MmkvStore
import app.data.MediaItem
import app.media3.MediaFileAdapter
import app.media3.MediaFileAllCallback
import app.popup.NaviPopupWindow
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The all-videos screen's sort menu: a row re-sorts the list and is the sort kept for next time. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFileAccess::class])
class MediaFileAllActivitySortMenuTest {

    @After
    fun endProcess() = com.tools.web.hi.browser.AppProcess.end()

    @Test
    fun theSortMenusRowResortsTheListAndIsKeptForNextTime() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)!!
        listOf("small.mp4" to 1000, "large.mp4" to 3000, "middle.mp4" to 2000)
            .forEach { (name, size) -> DeviceMediaStore.add(File(dir, name).apply { writeBytes(ByteArray(size)) }, "video/mp4") }
        DeviceMediaStore.grantAllFilesAccess()
        MmkvStore.put(3, "KEY_LAST_SORT_WAY")
        val activity = Robolectric.buildActivity(MediaFileAllActivity::class.java).setup().get()
        val adapter = activity.getBinding().listView.adapter as MediaFileAdapter
        fun names() = adapter.items.map { File((it as MediaItem).path).name }
        // Waits for the first load to finish, refresh indicator included, before the menu is
        // opened.
        DeviceMediaStore.await { adapter.items.size == 3 && !activity.getBinding().refreshLayout.isRefreshing }

        // The sort menu (MediaFileAllCallback 6) on the sort icon, the saved row marked; its third row: by size, smallest first.
        MediaFileAllCallback(activity, 6).invoke(activity.getBinding().rightIcon)
        val menu = activity.popupWindow!!.contentView.findViewById<RecyclerView>(com.tools.web.hi.browser.R.id.rv_content)!!
        // The marked row matches the stored value: 3 was stored, and row 3 is selected.
        assertEquals(3, (menu.adapter as NaviPopupWindow.SimplyMenuAdapter).selectedPosition)
        // Laid out so the menu's rows exist as children before one is tapped.
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        menu.layout(0, 0, 1080, 1920)
        menu.getChildAt(2).performClick()
        // Row index and stored value agree here too: tapping row 2 leaves 2 stored, as the last
        // check shows.
        DeviceMediaStore.await { names() == listOf("small.mp4", "middle.mp4", "large.mp4") }
        assertEquals(listOf("small.mp4", "middle.mp4", "large.mp4"), names())
        assertFalse(activity.popupWindow!!.isShowing)
        // The default of 1 differs from both 3 and 2, so reading 2 shows that the tap wrote the
        // value.
        assertEquals(2, MmkvStore.getInt("KEY_LAST_SORT_WAY", 1))
    }
}
