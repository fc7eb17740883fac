/*
 * Checks under Robolectric that the download guide's pager holds three pages and can be moved to
 * the last one, and that back leaves the activity running.
 */
package com.tools.web.hi.browser.ui.download

import android.os.Looper
import com.tools.web.hi.browser.AppProcess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The download guide shows its three pages and cannot be left with the back key. */
@RunWith(RobolectricTestRunner::class)
class DownloadGuideActivityTest {

    @After
    fun endProcess() = AppProcess.end()

    @Test
    fun showsThreePagesAndKeepsBack() {
        val activity = Robolectric.buildActivity(DownloadGuideActivity::class.java).setup().get()
        val pager = activity.getBinding().viewPager
        // Three pages, items 0 to 2.
        assertEquals(3, pager.adapter!!.itemCount)
        pager.currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, pager.currentItem)

        // Back goes through the dispatcher, as the back key would.
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)
    }
}
