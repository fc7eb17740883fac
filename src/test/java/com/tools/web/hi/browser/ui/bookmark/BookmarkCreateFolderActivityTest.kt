/*
 * Covers the new-folder form in two ways. Opened directly through BookmarkContract(0), saving must
 * finish it with RESULT_OK and a result that the same contract parses as a CreateFolderResult
 * carrying the typed name. Opened from the folder picker's menu action, the form's result is
 * passed back to the picker with receiveResult. The picker must then both list the folder and have
 * stored it as a FOLDER entry under "0". Asynchronous steps reuse BookmarkActivityTest's waitFor.
 */
package com.tools.web.hi.browser.ui.bookmark

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.bookmark.BookmarkContract
import app.bookmark.CreateFolderResult
import app.bookmark.EntryKind
import app.bookmark.FolderItemViewModel
import app.db.BookmarkQueries
import com.tools.web.hi.browser.db.RensaTro
import com.tools.web.hi.browser.db.offMain
import com.tools.web.hi.browser.AppProcess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The new-folder screen, opened through its contract (no input, as its callers pass), hands the typed name back; opened from the folder picker, the folder is stored and listed. */
@RunWith(RobolectricTestRunner::class)
class BookmarkCreateFolderActivityTest {

    @After
    fun endProcess() = AppProcess.end()

    @Test
    fun handsTheFolderNameBack() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The argument 0 is the variant used for the form here, while 1 is the one used to open
        // the picker below. The same contract object later parses the result.
        val contract = BookmarkContract(0)
        val intent = contract.createIntent(app, null)
        val activity = Robolectric.buildActivity(BookmarkCreateFolderActivity::class.java, intent).setup().get()
        activity.getBinding().edtName.setText("Recipes")
        activity.getBinding().btnSave.performClick()

        // These checks run right after the click with no waitFor, so saving must finish the form
        // and set its result synchronously.
        assertEquals(true, activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = contract.parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent) as CreateFolderResult
        assertEquals("Recipes", result.text)
    }

    @Test
    fun thePickersNewFolderIsStoredAndListed() {
        // The reset is done here rather than in a @Before because only this test reads or writes
        // the table.
        RensaTro.INSTANCE = null
        val app = ApplicationProvider.getApplicationContext<Application>()
        val picker = Robolectric.buildActivity(BookmarkSelectFolderActivity::class.java, BookmarkContract(1).createIntent(app, "0")).setup().get()
        val vm = picker.getViewModel()
        // With no folders stored, the picker lists a single row, the default folder.
        BookmarkActivityTest.waitFor { vm.itemAdapter.size == 1 }

        // menuAction is executed directly instead of tapping a header view, and it must start the
        // form for result.
        vm.handler.menuAction.execute()
        BookmarkActivityTest.waitFor { shadowOf(picker).peekNextStartedActivityForResult() != null }
        val started = shadowOf(picker).nextStartedActivityForResult
        assertEquals(BookmarkCreateFolderActivity::class.java.name, started.intent.component!!.className)
        val form = Robolectric.buildActivity(BookmarkCreateFolderActivity::class.java, started.intent).setup().get()
        form.getBinding().edtName.setText("Recipes")
        form.getBinding().btnSave.performClick()
        shadowOf(picker).receiveResult(started.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)

        BookmarkActivityTest.waitFor { vm.itemAdapter.filterIsInstance<FolderItemViewModel>().any { it.entity.name == "Recipes" } }
        // Reads the children of "0" straight from the table, so the folder is proven persisted and
        // not merely added to the adapter. Of the entries named Recipes, exactly one, of type
        // FOLDER, must be found.
        val stored = offMain { BookmarkQueries.getChildren(RensaTro.getInstance().installationStore(), "0", false, 14) }
        assertEquals(listOf(EntryKind.FOLDER), stored.filter { it.name == "Recipes" }.map { it.type })
    }
}
