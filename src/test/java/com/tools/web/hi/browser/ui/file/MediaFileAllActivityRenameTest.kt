/*
 * Drives the all-videos screen's rename flow twice on one indexed video. The first attempt types
 * the name of another file in the same folder: it must be refused with a toast, and both files
 * must stay as they were. The second attempt types a free name: it must move the file on disk,
 * update the adapter item's path and redraw the row. openRename opens the dialog through the row's
 * menu each time, and layOut and texts let the test read the row as it is drawn.
 */
package com.tools.web.hi.browser.ui.file

import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.data.MediaItem
import app.download.EditTextDialogFragment
import app.media3.MediaFileAdapter
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The all-videos screen: a row's menu renames its file (not to a name taken in its folder), and the row shows the new name. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFileAccess::class])
class MediaFileAllActivityRenameTest {

    @After
    fun endProcess() = com.tools.web.hi.browser.AppProcess.end()

    @Test
    fun aRowsRenameRefusesATakenNameThenRenamesItsFileAndTheRowShowsTheNewName() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        Robolectric.setupContentProvider(com.blankj.utilcode.util.UtilsFileProvider::class.java)
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)!!
        val video = File(dir, "holiday.mp4").apply { writeBytes(ByteArray(2048)) }
        DeviceMediaStore.add(video, "video/mp4")
        DeviceMediaStore.grantAllFilesAccess()

        val activity = Robolectric.buildActivity(MediaFileAllActivity::class.java).setup().get()
        val adapter = activity.getBinding().listView.adapter as MediaFileAdapter
        // Also waits for the refresh indicator to stop, so the list has settled before the menu is
        // opened.
        DeviceMediaStore.await { adapter.items.isNotEmpty() && !activity.getBinding().refreshLayout.isRefreshing }

        // The row's more icon, then the menu's second row (rename); the new name typed and confirmed.
        // A name another file in the folder has is refused, with the reason.
        val taken = File(dir, "trip.mp4").apply { writeBytes(ByteArray(16)) }
        val list = activity.getBinding().listView
        // The clashing file was written after loading and never added to the media index, so the
        // refusal rests on what is in the folder on disk.
        val refused = openRename(activity, list)
        // Only the base name is typed, and the only clash in the folder is trip.mp4. The refusal
        // therefore shows that the extension is added back before the name is checked.
        refused.requireBinding().searchInput.setText("trip")
        refused.requireBinding().confirmButton.performClick()
        DeviceMediaStore.await { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "A file with this name already exists" }
        assertEquals("A file with this name already exists", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // The refused attempt leaves the source in place and the other file at its 16 bytes, so
        // nothing was overwritten.
        assertTrue(video.exists() && taken.length() == 16L)
        // A fresh dialog is opened for the second attempt, and its field is prefilled with the
        // current name without its extension.
        val dialog = openRename(activity, list)
        assertEquals("holiday", dialog.requireBinding().searchInput.text.toString())
        dialog.requireBinding().searchInput.setText("summer")
        dialog.requireBinding().confirmButton.performClick()

        // Typing summer yields summer.mp4, so the extension is kept here as well.
        val renamed = File(dir, "summer.mp4")
        // Waits until the new file exists and the first item's path points at it.
        DeviceMediaStore.await { renamed.exists() && (adapter.items[0] as MediaItem).path == renamed.path }
        assertTrue(renamed.exists())
        assertFalse(video.exists())
        // The job sets the row's path before it posts the list's refresh to the main thread.
        assertTrue(DeviceMediaStore.await { layOut(list); texts(list.getChildAt(0)).contains("summer.mp4") })
    }

    private fun openRename(activity: MediaFileAllActivity, list: RecyclerView): EditTextDialogFragment {
        layOut(list)
        list.getChildAt(0).findViewById<View>(com.tools.web.hi.browser.R.id.v7f0a05a6)!!.performClick()
        val menu = activity.secondaryHelper!!.contentView.findViewById<RecyclerView>(com.tools.web.hi.browser.R.id.rv_content)!!
        layOut(menu)
        menu.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // last() takes the newest dialog, in case the refused one is still in the fragment list.
        return activity.supportFragmentManager.fragments.filterIsInstance<EditTextDialogFragment>().last()
    }

    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    /**
     * Collects the text of every TextView under the view, depth first, so the name is found
     * whichever child shows it.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
