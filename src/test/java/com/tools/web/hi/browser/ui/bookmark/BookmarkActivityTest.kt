/*
 * Exercises the bookmark list screen against the bookmark table. Each test resets the RensaTro
 * instance, inserts entities through offMain, builds the activity, and then polls the view model's
 * adapter until the shown names match. Child screens (the new-folder form and the folder picker)
 * are captured as started-for-result intents and built as separate activities. Their results are
 * fed back with receiveResult, standing in for the framework's round trip. The companion's row and
 * waitFor helpers are also used by the other bookmark tests.
 */
package com.tools.web.hi.browser.ui.bookmark

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.bookmark.EntryKind
import app.bookmark.FileItemViewModel
import app.browser.ads.SessionManager
import app.data.BookmarkEntity
import com.tools.web.hi.browser.db.RensaTro
import com.tools.web.hi.browser.ui.web.WebViewActivity
import com.tools.web.hi.browser.AppProcess
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.db.offMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The bookmark list from the bookmark table: folders first, a folder opened, a link opened, a row deleted; by taps, a folder made, a link moved into it and opened; back leaves a folder before the screen. */
@RunWith(RobolectricTestRunner::class)
class BookmarkActivityTest {

    @After
    fun endProcess() = AppProcess.end()

    @Before
    fun freshDatabase() {
        // Nulls the shared instance before each test, so the getInstance calls in the test do not
        // return one held over from an earlier test.
        RensaTro.INSTANCE = null
    }

    @Test
    fun listsOpensFoldersAndLinksAndDeletes() {
        val store = RensaTro.getInstance().installationStore()
        val uin = SessionManager.getAccountId()
        val link = BookmarkEntity(uin, EntryKind.URL, name = "Example", url = "https://example.org/")
        val folder = BookmarkEntity(uin, EntryKind.FOLDER, name = "Work")
        // parentId ties Inner to Work's uuid, so Inner only appears once Work is opened. Entries
        // without a parent are listed at the top level.
        val inner = BookmarkEntity(uin, EntryKind.URL, name = "Inner", url = "https://inner.example.org/", parentId = folder.uuid)
        // Every store call in these tests, whether a write or a read checked by an assertion, is
        // wrapped in offMain.
        offMain { listOf(link, folder, inner).forEach { store.insert(it) } }

        val activity = Robolectric.buildActivity(BookmarkActivity::class.java).setup().get()
        val vm = activity.getViewModel()
        fun rows() = vm.getAdapter().filterIsInstance<FileItemViewModel>()
        fun shown(): List<String?> = rows().map { it.entity.name }
        // Work is expected before Example even though Example was inserted first, so the list must
        // put folders ahead of links.
        waitFor { shown() == listOf("Work", "Example") }
        val recycler = activity.getBinding().recycler as RecyclerView
        // Confirms that the recycler's adapter exposes the same two rows that the view model
        // holds.
        assertEquals(2, recycler.adapter!!.itemCount)

        // Clicking a folder replaces the listing with its children, here only Inner.
        vm.onItemClick(rows().first { it.entity.name == "Work" }.entity)
        waitFor { shown() == listOf("Inner") }

        // Clicking a link instead starts WebViewActivity with the URL in EXTRA_URL.
        // nextStartedActivity consumes that intent, so a later check would not see it again.
        vm.onItemClick(rows().first().entity)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component!!.className)
        assertEquals("https://inner.example.org/", started.getStringExtra(WebViewActivity.EXTRA_URL))

        // Deleting the open folder's only child must leave the listing empty.
        vm.deleteBookmark(rows().first().entity)
        waitFor { shown().isEmpty() }
        // Returns to the top level by setting the folder id to "0" and reloading it. Both
        // top-level entries must reappear, untouched by the child's deletion.
        vm.getFolderId().value = "0"
        vm.reloadCurrentFolder("0")
        waitFor { shown() == listOf("Work", "Example") }
    }

    @Test
    fun aFolderIsMadeABookmarkMovedIntoItAndOpenedFromItsRow() {
        val store = RensaTro.getInstance().installationStore()
        offMain { store.insert(BookmarkEntity(SessionManager.getAccountId(), EntryKind.URL, name = "Soup", url = "https://soup.example.org/")) }
        val activity = Robolectric.buildActivity(BookmarkActivity::class.java).setup().get()
        val vm = activity.getViewModel()
        val bar = activity.getBinding()
        fun shown(): List<String?> = vm.getAdapter().filterIsInstance<FileItemViewModel>().map { it.entity.name }
        fun row(name: String) = row(bar.recycler, name)
        waitFor { shown() == listOf("Soup") }

        // The header's new-folder icon opens the form; the name saved there is a folder of the list.
        bar.iconEnd.performClick()
        // The form is started for result asynchronously, so the test waits until an intent is
        // queued before taking it.
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val create = shadowOf(activity).nextStartedActivityForResult
        // The form runs as its own activity built from the captured intent. Its result code and
        // intent are then handed to the list with receiveResult, after which Recipes must be
        // listed ahead of Soup.
        val form = Robolectric.buildActivity(BookmarkCreateFolderActivity::class.java, create.intent).setup().get()
        form.getBinding().edtName.setText("Recipes")
        form.getBinding().btnSave.performClick()
        shadowOf(activity).receiveResult(create.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        waitFor { shown() == listOf("Recipes", "Soup") }

        // The link's more icon opens its menu, whose "Select" lets rows be chosen: a tap checks the link.
        row("Soup").findViewById<View>(R.id.bm9_row_more)!!.performClick()
        // The popup's content is a RecyclerView, which creates no child views until it is measured
        // and laid out. It is therefore given a 600-wide, 1920-high AT_MOST frame, and then
        // searched for the single row whose second child reads Select.
        val menu = shadowOf(activity.application).latestPopupWindow.contentView as RecyclerView
        menu.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        menu.layout(0, 0, 600, menu.measuredHeight)
        (0 until menu.childCount).map { menu.getChildAt(it) as ViewGroup }.single { (it.getChildAt(1) as TextView).text == "Select" }.performClick()
        // Idling the main looper runs the work posted by the menu click before the row is tapped.
        // The second idle does the same before the test checks that choosing mode shows the
        // footer.
        shadowOf(Looper.getMainLooper()).idle()
        row("Soup").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, bar.footer.visibility)

        // The footer's move opens the folder picker; the folder tapped there receives the link.
        bar.caption.performClick()
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val pick = shadowOf(activity).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(BookmarkSelectFolderActivity::class.java, pick.intent).setup().get()
        // Two rows are expected: the default folder and Recipes.
        waitFor { picker.getViewModel().itemAdapter.size == 2 }
        val folders = picker.getBinding().recycler
        folders.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        folders.layout(0, 0, 1080, 1920)
        (0 until folders.childCount).map { folders.getChildAt(it) as ViewGroup }.single { (it.getChildAt(1) as TextView).text == "Recipes" }.performClick()
        waitFor { picker.isFinishing }
        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // After the move, Soup has left the top level, so only Recipes is shown.
        waitFor { shown() == listOf("Recipes") }

        // The footer's cancel ends the choosing; the folder's row opens it, and the link's row there its page.
        bar.secondaryText.performClick()
        // The footer hides asynchronously once choosing ends, so its visibility is awaited.
        waitFor { bar.footer.visibility == View.GONE }
        // With choosing off, row taps open entries again instead of checking them: the folder
        // lists Soup, and Soup starts WebViewActivity with its URL.
        row("Recipes").performClick()
        waitFor { shown() == listOf("Soup") }
        row("Soup").performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component!!.className)
        assertEquals("https://soup.example.org/", started.getStringExtra(WebViewActivity.EXTRA_URL))
    }

    @Test
    fun backLeavesTheOpenFolderBeforeTheScreen() {
        val uin = SessionManager.getAccountId()
        val folder = BookmarkEntity(uin, EntryKind.FOLDER, name = "Work")
        offMain { listOf(folder, BookmarkEntity(uin, EntryKind.URL, name = "Inner", url = "https://inner.example.org/", parentId = folder.uuid)).forEach { RensaTro.getInstance().installationStore().insert(it) } }
        // Shown and laid out as the page menu opens it, the screen stays open.
        val app = ApplicationProvider.getApplicationContext<Application>()
        // visible() attaches and shows the window as a real launch would, so the header taps below
        // act on a shown screen.
        val activity = Robolectric.buildActivity(BookmarkActivity::class.java, Intent(app, BookmarkActivity::class.java)).setup().visible().get()
        val bar = activity.getBinding()
        fun shown(): List<String?> = activity.getViewModel().getAdapter().filterIsInstance<FileItemViewModel>().map { it.entity.name }
        waitFor { shown() == listOf("Work") }
        row(bar.recycler, "Work").performClick()
        waitFor { shown() == listOf("Inner") }

        // The header's back returns to the parent folder first, then leaves the screen.
        bar.iconStart.performClick()
        waitFor { shown() == listOf("Work") }
        assertFalse(activity.isFinishing)
        // At the top level, the same back press finishes the screen.
        bar.iconStart.performClick()
        waitFor { activity.isFinishing }
    }

    companion object {
        /**
         * Forces a 1080 by 1920 EXACTLY measure and layout so that the RecyclerView creates its
         * child views. It then returns the one row whose third child shows the name. Only rows
         * laid out within that height are searched, and single() throws on no match or on a
         * duplicate name.
         */
        fun row(list: RecyclerView, name: String): ViewGroup {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            return (0 until list.childCount).map { list.getChildAt(it) as ViewGroup }.single { (it.getChildAt(2) as TextView).text == name }
        }

        /**
         * Polls the condition, idling the main looper and sleeping 20 ms between checks, so that
         * posted UI work and off-main work can progress. The condition is checked before each
         * wait, so one that already holds returns at once. If it is still false after 10 seconds,
         * check throws IllegalStateException.
         */
        fun waitFor(condition: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 10_000
            while (!condition()) {
                check(System.currentTimeMillis() < deadline) { "condition not met in time" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
    }
}
