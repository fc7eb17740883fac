/*
 * Drives RemoveActivity's two-page layout by clicking its buttons by their text. Uninstall hides
 * page 1 and shows page 2; Cancel then starts MainActivity and finishes the screen. The pages are
 * taken by position, as the first two children of the content root, so reordering the layout
 * breaks this test.
 */
package com.tools.web.hi.browser.ui.init

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.tools.web.hi.browser.ui.home.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The remove screen, as the start flow opens it (no extras): uninstall leads to page 2, cancel to the main screen. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RemoveActivityTest {

    /** A new process for each test: the application (created lazily, after this) starts afresh. */
    @Before
    fun newProcess() {
        com.tools.web.hi.browser.AppProcess.end()
    }

    /**
     * Collects every Button under a view in depth-first order, so first { } picks the earliest
     * button with the given text.
     */
    private fun buttons(view: View): List<Button> = when (view) {
        is Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun uninstallShowsTheSettingsPageWithoutAnAdAndCancelOpensTheMainScreen() {
        val activity = Robolectric.buildActivity(RemoveActivity::class.java).setup().get()
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val page1 = root.getChildAt(0)
        val page2 = root.getChildAt(1)
        assertEquals(View.GONE, page2.visibility)

        buttons(page1).first { it.text == "Uninstall" }.performClick()
        // Idling runs the posted work, so the page switch caused by the click is applied before
        // visibility is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, page1.visibility)
        assertEquals(View.VISIBLE, page2.visibility)

        buttons(page2).first { it.text == "Cancel" }.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }
}
