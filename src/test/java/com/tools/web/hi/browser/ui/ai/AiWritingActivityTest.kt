/*
 * Verifies the writing screen for a scene passed as the KEY_AI_TYPE int extra. The extra must
 * select the polish title. Text set in the input and submitted with the clear button must come
 * back as the canned reply in the last message item.
 */
package com.tools.web.hi.browser.ui.ai

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.ai.ChatViewModel
import app.ai.MessageItem
import app.ui.binding.SearchBarBinding2
import com.tools.web.hi.browser.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.api.LoopbackApi

/** Writing, opened for a scene (30 polish, as the AI center opens it): the text sent comes back rewritten. */
@RunWith(RobolectricTestRunner::class)
class AiWritingActivityTest {

    @Test
    fun textComesBackPolished() {
        LoopbackApi.give(
            "/api-v6/brainAi/conversationV2",
            """{"success": 1, "resp_text": "We met yesterday.", "token": "w1"}"""
        )
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The scene travels as an int extra, and the title assertion below is what ties the value
        // 30 to the polish strings.
        val intent = Intent(context, AiWritingActivity::class.java).putExtra("KEY_AI_TYPE", 30)
        val activity = Robolectric.buildActivity(AiWritingActivity::class.java, intent).setup().get()
        val viewModel = activity.viewModel as ChatViewModel
        val binding = activity.binding as SearchBarBinding2
        assertEquals(context.getString(R.string.ai_polish_title), binding.titleText.text.toString())

        binding.searchInput.setText("we has meet yesterday")
        // As on the horoscope screen, the clear button is what submits the typed text here.
        binding.clearButton.performClick()

        // The rewritten text arrives asynchronously, so the test polls for a message item before
        // comparing the last one.
        assertTrue(LoopbackApi.await { viewModel.items.filterIsInstance<MessageItem>().isNotEmpty() })
        assertEquals("We met yesterday.", viewModel.items.filterIsInstance<MessageItem>().last().text.toString())
    }
}
