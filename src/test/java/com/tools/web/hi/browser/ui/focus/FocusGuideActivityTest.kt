/*
 * Steps through the scanner guide opened with the extras the result screen gives it. Next moves
 * the view flipper forward, back moves it back without closing, and next on the last step closes
 * the screen.
 */
package com.tools.web.hi.browser.ui.focus

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.tools.web.hi.browser.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FocusGuideActivityTest {

    @After
    fun endProcess() = com.tools.web.hi.browser.AppProcess.end()

    @Test
    fun nextStepsThroughTheGuideBackStepsBackAndTheLastNextCloses() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The extras the result screen's "how to scan" option gives it.
        val intent = Intent(context, FocusGuideActivity::class.java)
            .putExtra("kikdavksduhwadssaehf", true).putExtra("kikdvksduhwassaehf", 2)
        val activity = Robolectric.buildActivity(FocusGuideActivity::class.java, intent).setup().get()
        val flipper = activity.binding.viewFlipper
        // Each press is followed by two seconds of main-looper time, so any posted or animated
        // step change has run before the flipper is read.
        val next = { activity.binding.tvNext.performClick(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) }

        next()
        assertEquals(1, flipper.displayedChild)
        // From step 1, back returns to step 0 instead of leaving, and the button shows the nxt
        // label there.
        activity.onBackPressed()
        assertEquals(0, flipper.displayedChild)
        assertEquals(context.getString(R.string.nxt), activity.binding.tvNext.text.toString())
        assertFalse(activity.isFinishing)

        // From step 0 the first press reaches step 1 and the second finishes the screen, so step 1
        // acts as the last step.
        next()
        next()
        assertTrue(activity.isFinishing)
    }
}
