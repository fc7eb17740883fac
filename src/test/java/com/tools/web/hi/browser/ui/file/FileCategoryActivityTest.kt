/*
 * Checks the file category screen opened with KEY_CATEGORY_TYPE 3, the value the assertions tie to
 * documents. The first test writes a PDF and a JPEG into the app's document folder and runs
 * DocumentScanner to completion. It then waits for the PlaylistViewModel to hold ItemViewModel
 * rows, expects only the PDF, and checks the list shows it after a forced layout. The second test
 * checks the heading text and that the heading sits above the list. texts gathers the text of
 * every TextView under a view, depth first.
 */
package com.tools.web.hi.browser.ui.file

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.media3.DocumentScanner
import app.media3.ItemViewModel
import app.media3.PlaylistViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tools.web.hi.browser.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FileCategoryActivityTest {

    // Each test starts the app anew (AppProcess).
    @After
    fun endProcess() = com.tools.web.hi.browser.AppProcess.end()

    @Test
    fun documentsCategoryListsTheScannedPdfs() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // On a device utilcode's provider (in the manifest) keeps the application; Robolectric starts no provider.
        Robolectric.setupContentProvider(com.blankj.utilcode.util.UtilsFileProvider::class.java)
        val dir = context.getExternalFilesDir("document")!!
        // The bytes are only a minimal PDF header and end marker. The JPEG beside it holds 16 zero
        // bytes and must be left out of the result.
        val pdf = File(dir, "report.pdf").apply { writeBytes("%PDF-1.4\n%%EOF\n".toByteArray()) }
        File(dir, "photo.jpg").writeBytes(ByteArray(16))
        // runBlocking on the IO dispatcher waits for the scan to finish, so its results exist
        // before the screen is created.
        runBlocking(Dispatchers.IO) { DocumentScanner.scanDocuments() }

        val intent = Intent(context, FileCategoryActivity::class.java).putExtra("KEY_CATEGORY_TYPE", 3)
        val activity = Robolectric.buildActivity(FileCategoryActivity::class.java, intent).setup().get()
        // The cast throws if the screen made a model of another type for this category.
        val model = activity.viewModel as PlaylistViewModel
        val deadline = System.currentTimeMillis() + 10_000
        // Items arrive later, so the loop sleeps 50 ms and drains the main looper until an
        // ItemViewModel appears or 10 s pass. A timeout is not asserted here, so the next check
        // then fails on the list as found.
        while (model.items.none { it is ItemViewModel } && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Only ItemViewModel rows are expected; a row of any other type makes the cast throw.
        assertEquals(listOf(pdf.absolutePath), model.items.map { (it as ItemViewModel).entity.path })
        // The screen's list shows the row: its binding hands the model's rows to the list.
        val list = activity.findViewById<RecyclerView>(R.id.category_list)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        // The list is laid out by hand at 1080 x 1920 so that it binds its row as a child view.
        list.layout(0, 0, 1080, 1920)
        assertEquals(1, list.adapter!!.itemCount)
        assertTrue(texts(list.getChildAt(0)).contains("report.pdf"))
    }

    @Test
    fun theCategorysNameHeadsItsList() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val intent = Intent(context, FileCategoryActivity::class.java).putExtra("KEY_CATEGORY_TYPE", 3)
        val activity = Robolectric.buildActivity(FileCategoryActivity::class.java, intent).setup().get()
        // idle runs the posted work, so the title has been set before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val title = activity.findViewById<TextView>(R.id.category_message)!!
        val list = activity.findViewById<RecyclerView>(R.id.category_list)!!
        assertEquals("Documents", title.text.toString())
        // Shown above the list, not in the middle of it.
        fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
        assertTrue(title.isShown && title.width > 0 && title.height > 0)
        // The list's top must be at or below the title's bottom. For example, a title at y = 100
        // with height 60 needs the list to start at 160 or lower.
        assertTrue(list.height > 0 && top(list) >= top(title) + title.height)
    }

    /**
     * TextViews give their text, groups recurse over their children in order, and other views add
     * nothing. Button and EditText extend TextView, so their text is collected too.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
