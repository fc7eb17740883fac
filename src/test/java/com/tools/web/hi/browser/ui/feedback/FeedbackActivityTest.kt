/*
 * Drives the feedback screen through one submission that is clicked three times under changing
 * conditions, after a reply for the advice endpoint is set up and text and an address are typed.
 * The first click is refused because of the address. The second is refused because the device is
 * off line. Only after Online.on() does the third close the screen, and each outcome is checked
 * through the latest toast.
 */
package com.tools.web.hi.browser.ui.feedback

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import standin.api.LoopbackApi
import standin.api.Online

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    @After
    fun endApp() = LoopbackApi.afterTest()

    @Test
    fun typedFeedbackIsSentAndTheScreenCloses() {
        LoopbackApi.give("/api-v6/userInfo/userAdvice", """{"result":"success"}""")
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val binding = activity.binding
        binding.contentEditText.setText("Pages load slowly on mobile data")
        binding.emailEditText.setText("reader@example")
        // Submitting is only possible once the view model's submitEnabled turns true, so the test
        // waits on it instead of clicking at once. The await result is asserted, so a timeout
        // fails here.
        assertTrue(LoopbackApi.await { activity.viewModel.submitEnabled.value == true })

        // An address without a domain ending is refused before anything is sent.
        binding.submitText.performClick()
        // The expected toast text is read from the app's resources by its id, so it follows the
        // running locale. isFinishing staying false shows the screen did not close.
        assertEquals(RuntimeEnvironment.getApplication().getString(2131952579), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        // Off line, a good address is not sent either.
        binding.emailEditText.setText("reader@example.org")
        binding.submitText.performClick()
        assertEquals(RuntimeEnvironment.getApplication().getString(2131952389), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        Online.on()
        binding.submitText.performClick()
        // The screen closes only after the reply arrives, so the close is awaited instead of
        // checked right after the click.
        assertTrue(LoopbackApi.await { activity.isFinishing })
        assertEquals(RuntimeEnvironment.getApplication().getString(2131952591), ShadowToast.getTextOfLatestToast())
    }
}
