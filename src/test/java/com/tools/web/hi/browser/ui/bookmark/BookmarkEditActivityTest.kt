/*
 * Tests the bookmark edit form opened through BookmarkEditContract with an already stored
 * bookmark. The first test checks that the form shows the name and URL, saves a changed name to
 * the table, and returns it in a result that parseBookmark reads. The second test opens the folder
 * picker from the form and feeds its result back with receiveResult. The form's path text must
 * then show the chosen folder, and saving must store the bookmark under that folder's uuid.
 */
package com.tools.web.hi.browser.ui.bookmark

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.bookmark.BookmarkEditContract
import app.bookmark.EntryKind
import app.bookmark.FolderItemViewModel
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

/** The edit screen, opened with a stored bookmark as the list's menu opens it, shows it, saves the name typed and hands it back. */
@RunWith(RobolectricTestRunner::class)
class BookmarkEditActivityTest {

    @After
    fun endProcess() = AppProcess.end()

    @Before
    fun freshDatabase() {
        // Nulls the shared instance before each test, so each one inserts into a database instance
        // not held over from the other test.
        RensaTro.INSTANCE = null
    }

    @Test
    fun savesTheEditedBookmark() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val store = RensaTro.getInstance().installationStore()
        val bookmark = BookmarkEntity(SessionManager.getAccountId(), EntryKind.URL, name = "Old name", url = "https://edit.example.org/")
        offMain { store.insert(bookmark) }

        // createIntent carries the stored bookmark to the form. The form must fill its first input
        // with the name and its second with the URL.
        val intent = BookmarkEditContract.createIntent(app, bookmark)
        val activity = Robolectric.buildActivity(BookmarkEditActivity::class.java, intent).setup().get()
        val form = activity.getBinding()
        // Idling first lets any work the form posted during setup run before its inputs are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Old name", "https://edit.example.org/"), listOf(form.firstInput.text.toString(), form.secondInput.text.toString()))
        form.firstInput.setText("New name")
        activity.getBinding().btnSave.performClick()
        // Unlike the create-folder form's save, this save is awaited rather than asserted at once.
        BookmarkActivityTest.waitFor { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("New name", BookmarkEditContract.parseBookmark(shadowOf(activity).resultIntent)!!.name)
        // The row looked up by URL must also carry the new name, so the save reaches the table and
        // not only the result intent.
        assertEquals("New name", offMain { store.findByUrl("https://edit.example.org/")!!.name })
    }

    @Test
    fun theFolderChosenIsWhereTheBookmarkIsSaved() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val store = RensaTro.getInstance().installationStore()
        val uin = SessionManager.getAccountId()
        val bookmark = BookmarkEntity(uin, EntryKind.URL, name = "Recipe", url = "https://food.example.org/")
        val folder = BookmarkEntity(uin, EntryKind.FOLDER, name = "Kitchen")
        // Both entries are inserted at the top level, so Kitchen is a folder the picker can offer.
        offMain { store.insert(bookmark); store.insert(folder) }

        val activity = Robolectric.buildActivity(BookmarkEditActivity::class.java, BookmarkEditContract.createIntent(app, bookmark)).setup().get()
        val vm = activity.getViewModel()
        // The form's folder line opens the folder picker.
        shadowOf(Looper.getMainLooper()).idle()
        // layout is the form's folder line, and clicking it starts the picker for result.
        activity.getBinding().layout.performClick()
        BookmarkActivityTest.waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(BookmarkSelectFolderActivity::class.java, started.intent).setup().get()
        val rows = picker.getViewModel().itemAdapter
        // Two rows are expected, the default folder and Kitchen; the link itself is not offered.
        BookmarkActivityTest.waitFor { rows.size == 2 }
        // The row's click command is executed directly, without laying out the list, standing in
        // for a tap.
        rows.filterIsInstance<FolderItemViewModel>().single { it.entity.name == "Kitchen" }.click.execute()
        BookmarkActivityTest.waitFor { picker.isFinishing }
        shadowOf(activity).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        // Once the picker's result is received, pathText must already name the chosen folder,
        // before anything is saved.
        assertEquals("Kitchen", vm.pathText.value)
        activity.getBinding().btnSave.performClick()
        BookmarkActivityTest.waitFor { activity.isFinishing }
        val saved = offMain { store.findByUrl("https://food.example.org/")!! }
        // After saving, the stored bookmark must sit under Kitchen's uuid with its URL unchanged.
        assertEquals(listOf(folder.uuid, "https://food.example.org/"), listOf(saved.parentId, saved.url))
    }
}
