/*
 * Starts TestNotifyActivity through its full setup and checks that it does not finish itself and
 * that its bound layout is attached to the window.
 */
package com.tools.web.hi.browser.ui.about

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TestNotifyActivityTest {
    @After
    fun endApp() = standin.api.LoopbackApi.afterTest()

    @Test
    fun notificationTestScreenOpensOnItsLayout() {
        val activity = Robolectric.buildActivity(TestNotifyActivity::class.java).setup().get()
        assertFalse(activity.isFinishing)
        assertTrue(activity.binding.root.isAttachedToWindow)
    }
}
