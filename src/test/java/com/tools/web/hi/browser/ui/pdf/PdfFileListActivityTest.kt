/*
 * Writes a PDF and an MP3 into the app's document folder, opens the PDF list screen, and checks
 * that only the PDF becomes a row. A second test starts a refresh the way a pull does and checks
 * that the spinner stops and the PDF is listed once. Both tests set up the file provider and
 * device storage before the screen starts, because the screen's first load scans the storage.
 */
package com.tools.web.hi.browser.ui.pdf

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.After
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.api.LoopbackApi

@RunWith(RobolectricTestRunner::class)
class PdfFileListActivityTest {

    @After
    fun endProcess() = com.tools.web.hi.browser.AppProcess.end()

    @Test
    fun pdfsInTheDeviceStorageAreScannedAndShownAsRows() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        Robolectric.setupContentProvider(com.blankj.utilcode.util.UtilsFileProvider::class.java)
        com.tools.web.hi.browser.ui.file.DeviceMediaStore.deviceStorage()
        val dir = context.getExternalFilesDir("document")!!
        // The bytes are only a PDF header and end marker, enough for a file with a .pdf name.
        File(dir, "invoice.pdf").writeBytes("%PDF-1.4\n%%EOF\n".toByteArray())
        // The MP3 must not appear: the single-row assertion below shows it was filtered out.
        File(dir, "notes.mp3").writeBytes(ByteArray(16))

        // As the AI screen's download action opens it; its first load scans the storage.
        val activity = Robolectric.buildActivity(PdfFileListActivity::class.java).setup().get()
        val list = activity.binding.list
        // The await's result is not checked; the assertions after the layout decide.
        LoopbackApi.await { (list.adapter?.itemCount ?: 0) > 0 }
        // The screen is set up but not made visible, so the list is measured and laid out by hand
        // at 1080 by 1920 to create its child views before getChildAt(0) is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        assertEquals(1, list.adapter!!.itemCount)
        // On failure the message prints every text found in the row.
        assertTrue(texts(list.getChildAt(0)).toString(), texts(list.getChildAt(0)).any { it.contains("invoice") })
    }

    @Test
    fun aPullToRefreshLoadsAgainAndItsSpinnerStops() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        Robolectric.setupContentProvider(com.blankj.utilcode.util.UtilsFileProvider::class.java)
        com.tools.web.hi.browser.ui.file.DeviceMediaStore.deviceStorage()
        File(context.getExternalFilesDir("document")!!, "invoice.pdf").writeBytes("%PDF-1.4\n%%EOF\n".toByteArray())
        val activity = Robolectric.buildActivity(PdfFileListActivity::class.java).setup().get()
        val list = activity.binding.list
        LoopbackApi.await { (list.adapter?.itemCount ?: 0) > 0 }

        // The user's pull: the layout shows its spinner and tells the screen's refresh listener.
        val swipe = activity.binding.swipeRefresh
        // The spinner is turned on first, as a real pull would do, so the test can see the screen
        // turn it off.
        swipe.isRefreshing = true
        // The listener is read from the layout's private mListener field through reflection and
        // then called directly.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe)
        (listener as SwipeRefreshLayout.OnRefreshListener).onRefresh()

        // The await does not fail on timeout; the assertFalse below does.
        LoopbackApi.await { !swipe.isRefreshing }
        assertFalse(swipe.isRefreshing)
        // After the reload the PDF is still listed exactly once, not added a second time.
        assertEquals(1, activity.viewModel.pdfFiles.count { it is app.browser.task.PdfFileItem })
    }

    /**
     * Collects the text of every TextView under the view, depth first. Other leaf views add
     * nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
