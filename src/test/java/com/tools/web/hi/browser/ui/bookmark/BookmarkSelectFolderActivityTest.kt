/*
 * Checks the folder picker opened through BookmarkContract(1) with "0" as the current folder. Of
 * the two stored entries, only the folder may be listed, after the default folder, which must
 * start selected. A click on the Holidays row must finish the picker with RESULT_OK and a
 * SelectFolderResult holding that entity.
 */
package com.tools.web.hi.browser.ui.bookmark

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.bookmark.BookmarkContract
import app.bookmark.EntryKind
import app.bookmark.FolderItemViewModel
import app.bookmark.SelectFolderResult
import app.browser.ads.SessionManager
import app.data.BookmarkEntity
import com.tools.web.hi.browser.db.RensaTro
import com.tools.web.hi.browser.AppProcess
import com.tools.web.hi.browser.db.offMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The folder picker lists the default folder and the stored folders (not links); the tapped row's folder goes back to the caller. */
@RunWith(RobolectricTestRunner::class)
class BookmarkSelectFolderActivityTest {

    @After
    fun endProcess() = AppProcess.end()

    @Before
    fun freshDatabase() {
        RensaTro.INSTANCE = null
    }

    @Test
    fun listsFoldersAndReturnsTheTappedOne() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val store = RensaTro.getInstance().installationStore()
        val uin = SessionManager.getAccountId()
        val folder = BookmarkEntity(uin, EntryKind.FOLDER, name = "Holidays")
        offMain {
            store.insert(folder)
            store.insert(BookmarkEntity(uin, EntryKind.URL, name = "Not a folder", url = "https://link.example.org/"))
        }

        val contract = BookmarkContract(1)
        // "0" is the folder handed in, and it matches the default row's uuid, which the test
        // expects to start selected.
        val activity = Robolectric.buildActivity(BookmarkSelectFolderActivity::class.java, contract.createIntent(app, "0")).setup().get()
        val vm = activity.getViewModel()
        fun rows() = vm.itemAdapter.filterIsInstance<FolderItemViewModel>()
        BookmarkActivityTest.waitFor { rows().size == 2 }
        // The default folder, with uuid "0", comes first, and the URL entry is left out.
        assertEquals(listOf("0", folder.uuid), rows().map { it.entity.uuid })
        assertEquals(true, rows()[0].selected.value)

        val recycler = activity.getBinding().recycler
        // Plain ints passed to measure are read as MeasureSpecs with zero mode bits, that is
        // UNSPECIFIED, unlike the EXACTLY specs in row(). The layout call still gives the list a
        // 1080 by 1920 frame, so its child views get created.
        recycler.measure(1080, 1920)
        recycler.layout(0, 0, 1080, 1920)
        val names = (0 until recycler.childCount).map { (recycler.getChildAt(it) as ViewGroup).getChildAt(1) as TextView }
        // Each row holds its name at child index 1. drop(1) skips the default folder's row, whose
        // label is not checked here.
        assertEquals(listOf("Holidays"), names.map { it.text.toString() }.drop(1))
        (names[1].parent as View).performClick()
        BookmarkActivityTest.waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = contract.parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent) as SelectFolderResult
        // bookmark is nullable in SelectFolderResult, and here it must be the Holidays entity.
        assertEquals("Holidays", result.bookmark!!.name)
    }
}
