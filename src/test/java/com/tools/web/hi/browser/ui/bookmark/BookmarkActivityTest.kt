package com.tools.web.hi.browser.ui.bookmark

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.bookmark.EntryKind
import app.bookmark.FileItemViewModel
import app.browser.ads.SessionManager
import app.data.BookmarkEntity
import app.db.BookmarkQueries
import com.tools.web.hi.browser.db.RensaTro
import com.tools.web.hi.browser.ui.web.WebViewActivity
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

/** The bookmark list from the bookmark table: folders first, a folder opened, a link opened, a row deleted. */
@RunWith(RobolectricTestRunner::class)
class BookmarkActivityTest {

    @After
    fun endProcess() = AppProcess.end()

    @Before
    fun freshDatabase() {
        RensaTro.INSTANCE = null
    }

    @Test
    fun listsOpensFoldersAndLinksAndDeletes() {
        val store = RensaTro.getInstance().installationStore()
        val uin = SessionManager.getAccountId()
        val link = BookmarkEntity(uin, EntryKind.URL, name = "Example", url = "https://example.org/")
        val folder = BookmarkEntity(uin, EntryKind.FOLDER, name = "Work")
        val inner = BookmarkEntity(uin, EntryKind.URL, name = "Inner", url = "https://inner.example.org/", parentId = folder.uuid)
        offMain { listOf(link, folder, inner).forEach { store.insert(it) } }

        val activity = Robolectric.buildActivity(BookmarkActivity::class.java).setup().get()
        val vm = activity.getViewModel()
        fun rows() = vm.getAdapter().filterIsInstance<FileItemViewModel>()
        fun shown(): List<String?> = rows().map { it.entity.name }
        waitFor { shown() == listOf("Work", "Example") }
        val recycler = activity.getBinding().recycler as RecyclerView
        assertEquals(2, recycler.adapter!!.itemCount)

        vm.onItemClick(rows().first { it.entity.name == "Work" }.entity)
        waitFor { shown() == listOf("Inner") }

        vm.onItemClick(rows().first().entity)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component!!.className)
        assertEquals("https://inner.example.org/", started.getStringExtra(WebViewActivity.EXTRA_URL))

        vm.deleteBookmark(rows().first().entity)
        waitFor { shown().isEmpty() }
        vm.getFolderId().value = "0"
        vm.reloadCurrentFolder("0")
        waitFor { shown() == listOf("Work", "Example") }
    }

    @Test
    fun theListsNewFolderIsStoredAndListed() {
        val activity = Robolectric.buildActivity(BookmarkActivity::class.java).setup().get()
        val vm = activity.getViewModel()
        waitFor { vm.getIsLoading().value == false }

        vm.getEventHandler().createFolderAction.execute()
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(BookmarkCreateFolderActivity::class.java.name, started.intent.component!!.className)
        val form = Robolectric.buildActivity(BookmarkCreateFolderActivity::class.java, started.intent).setup().get()
        form.getBinding().edtName.setText("Recipes")
        form.getBinding().btnSave.performClick()
        shadowOf(activity).receiveResult(started.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)

        waitFor { vm.getAdapter().filterIsInstance<FileItemViewModel>().any { it.entity.name == "Recipes" } }
        val stored = offMain { BookmarkQueries.getChildren(RensaTro.getInstance().installationStore(), "0", false, 14) }
        assertEquals(listOf(EntryKind.FOLDER), stored.filter { it.name == "Recipes" }.map { it.type })
    }

    companion object {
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
