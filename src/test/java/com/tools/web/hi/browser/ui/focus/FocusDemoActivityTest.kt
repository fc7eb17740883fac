package com.tools.web.hi.browser.ui.focus

import android.os.Looper
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FocusDemoActivityTest {

    @After
    fun endProcess() = com.tools.web.hi.browser.AppProcess.end()

    @Test
    fun theScannerDemoPlaysThenShowsTheDemoResult() {
        // The scanner's "try the demo" link opens the demo.
        val scanner = Robolectric.buildActivity(FocusActivity::class.java).setup().get()
        scanner.binding.textAt26.performClick()
        val intent = shadowOf(scanner).nextStartedActivity
        assertEquals(FocusDemoActivity::class.java.name, intent.component!!.className)

        val demo = Robolectric.buildActivity(FocusDemoActivity::class.java, intent).setup().get()
        // The window manager tells the shown window it is visible (Robolectric does not), so the
        // demo's animation, which waits for a visible window, plays.
        demo.window.decorView.viewRootImpl!!.dispatchAppVisibility(true)
        val end = System.currentTimeMillis() + 15_000
        while (!demo.isFinishing && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue(demo.isFinishing)
        val result = shadowOf(demo).nextStartedActivity
        assertEquals(FocusResultActivity::class.java.name, result.component!!.className)
        assertEquals(2, result.getIntExtra("kikvksduhwsehf", -1))
        assertTrue(result.getBooleanExtra("kikdvksduhwsaehf", false))
    }
}
