package com.tools.web.hi.browser.ui.ai

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.ai.ChatViewModel
import app.ai.MessageItem
import app.ui.binding.SearchBarBinding2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.api.LoopbackApi

@RunWith(RobolectricTestRunner::class)
class AiChatActivityTest {

    /**
     * A horoscope question typed in the input bar and sent goes to the AI service (the stand-in
     * server); its reply joins the chat list.
     */
    @Test
    fun sentQuestionGetsTheServiceReply() {
        LoopbackApi.give(
            "/api-v6/brainAi/conversationV2",
            """{"success": 1, "resp_text": "Leo: a bright week ahead.", "token": "7"}"""
        )
        val intent = Intent(ApplicationProvider.getApplicationContext(), AiChatActivity::class.java)
            .putExtra("KEY_AI_TYPE", 21)
        val activity = Robolectric.buildActivity(AiChatActivity::class.java, intent).setup().get()
        val viewModel = activity.viewModel as ChatViewModel
        assertEquals(21, viewModel.categoryCode)
        val binding = activity.binding as SearchBarBinding2

        binding.searchInput.setText("What does this week hold for Leo?")
        assertEquals("What does this week hold for Leo?", viewModel.draftText.value)
        binding.clearButton.performClick()

        assertTrue(LoopbackApi.await { viewModel.items.filterIsInstance<MessageItem>().isNotEmpty() })
        assertEquals("Leo: a bright week ahead.", viewModel.items.filterIsInstance<MessageItem>().last().text.toString())
        assertEquals("7", viewModel.sessionId)
        assertEquals("", binding.searchInput.text.toString())
        assertEquals(viewModel.items.size, binding.resultList.adapter!!.itemCount)
    }
}
