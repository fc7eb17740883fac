package com.tools.web.hi.browser.ui.bookmark

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.bookmark.BookmarkContract
import app.bookmark.CreateFolderResult
import com.tools.web.hi.browser.AppProcess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The new-folder screen, opened through the list's contract (no input, as its callers pass), hands the typed name back. */
@RunWith(RobolectricTestRunner::class)
class BookmarkCreateFolderActivityTest {

    @After
    fun endProcess() = AppProcess.end()

    @Test
    fun handsTheFolderNameBack() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val contract = BookmarkContract(0)
        val intent = contract.createIntent(app, null)
        val activity = Robolectric.buildActivity(BookmarkCreateFolderActivity::class.java, intent).setup().get()
        activity.getBinding().edtName.setText("Recipes")
        activity.getBinding().btnSave.performClick()

        assertEquals(true, activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = contract.parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent) as CreateFolderResult
        assertEquals("Recipes", result.text)
    }
}
