/*
 * Opens the native interstitial screen with a position id and no ad loaded. It checks that the
 * screen finishes during setup, that the event bus carries exactly that position once, and that
 * the ad-showing flag is off after the screen is destroyed.
 */
package com.tools.web.hi.browser.ui.pay

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.ads2.AdManager
import app.download.model.NativePlacement
import bus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.tools.web.hi.browser.AppProcess
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The native interstitial screen: with no ad filled it closes at once and tells its position. */
@RunWith(RobolectricTestRunner::class)
class InsertMaxActivityTest {

    @After
    fun endProcess() = AppProcess.end()

    @Test
    fun insertWithNoAdClosesAndTellsItsPosition() {
        val posted = ArrayList<String>()
        // The observer is added before the screen starts, so a post made during setup is caught.
        EventBus.get<NativePlacement>(NativePlacement::class.java.name).observeForever { posted.add(it.placement) }
        // Drains the main looper first, so the list afterwards holds only what the screen posts.
        shadowOf(Looper.getMainLooper()).idle()

        val intent = Intent(ApplicationProvider.getApplicationContext(), InsertMaxActivity::class.java)
            .putExtra("INSERT_POSITION_ID", "HB_Ad_QR_Btn_Insert")
        val controller = Robolectric.buildActivity(InsertMaxActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(controller.get().isFinishing)
        assertEquals(listOf("HB_Ad_QR_Btn_Insert"), posted)
        controller.destroy()
        // Checked after destroy(), so it covers the state the screen leaves behind.
        assertFalse(AdManager.insertAdShowing)
    }
}
