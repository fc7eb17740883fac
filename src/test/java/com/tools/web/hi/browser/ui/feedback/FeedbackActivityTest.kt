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

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    @After
    fun endApp() = standin.api.LoopbackApi.afterTest()

    @Test
    fun typedFeedbackIsSentAndTheScreenCloses() {
        LoopbackApi.give("/api-v6/userInfo/userAdvice", """{"result":"success"}""")
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val binding = activity.binding
        binding.contentEditText.setText("Pages load slowly on mobile data")
        binding.emailEditText.setText("reader@example")
        LoopbackApi.await { activity.viewModel.submitEnabled.value == true }

        // An address without a domain ending is refused before anything is sent.
        binding.submitText.performClick()
        LoopbackApi.await { ShadowToast.getLatestToast() != null }
        assertFalse(activity.isFinishing)

        binding.emailEditText.setText("reader@example.org")
        binding.submitText.performClick()
        assertTrue(LoopbackApi.await { activity.isFinishing })
    }
}
