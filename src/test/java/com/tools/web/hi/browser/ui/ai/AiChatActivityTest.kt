package com.tools.web.hi.browser.ui.ai

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.ai.ChatViewModel
import app.ai.ClickableTextItem
import app.ai.MessageItem
import app.ai.PendingItem
import app.dialogs.ConfirmDialog
import org.junit.After
import org.robolectric.shadows.ShadowDialog
import app.ui.binding.SearchBarBinding2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.api.LoopbackApi

@RunWith(RobolectricTestRunner::class)
class AiChatActivityTest {

    @After
    fun endProcess() = com.tools.web.hi.browser.AppProcess.end()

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
        // The icon at the end of the bar is the send button.
        assertEquals(activity.getString(com.tools.web.hi.browser.R.string.ai_send), binding.clearButton.contentDescription)
        binding.clearButton.performClick()

        assertTrue(LoopbackApi.await { viewModel.items.filterIsInstance<MessageItem>().isNotEmpty() })
        assertEquals("Leo: a bright week ahead.", viewModel.items.filterIsInstance<MessageItem>().last().text.toString())
        assertEquals("7", viewModel.sessionId)
        assertEquals("", binding.searchInput.text.toString())
        assertEquals(viewModel.items.size, binding.resultList.adapter!!.itemCount)
        // The answer's row is on screen in the chat list.
        assertTrue(shownText(binding.resultList).toString(), LoopbackApi.await {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            shownText(binding.resultList).contains("Leo: a bright week ahead.")
        })
    }

    /** The texts of the shown text views under [view]. */
    private fun shownText(view: android.view.View): List<String> = when {
        !view.isShown || view.height == 0 -> emptyList()
        view is android.widget.TextView -> listOf(view.text.toString())
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { shownText(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A reply that fails leaves a retry row that sends the question again; three answered questions
     * use up the day's free messages, and the fourth asks to unlock more instead of being sent.
     */
    @Test
    fun failedReplyIsRetriedAndTheFourthQuestionOfTheDayAsksToUnlock() {
        val path = "/api-v6/brainAi/conversationV2"
        LoopbackApi.give(path, """{"success": 0}""")
        val activity = Robolectric.buildActivity(AiChatActivity::class.java).setup().get()
        val viewModel = activity.viewModel as ChatViewModel
        val binding = activity.binding as SearchBarBinding2
        // None of today's free messages used yet (the store outlives a test in this JVM).
        app.browser.ads.MmkvStore.put(0, "nlwqetlart")
        fun ask(question: String) {
            binding.searchInput.setText(question)
            binding.clearButton.performClick()
        }

        ask("First?")
        assertTrue(LoopbackApi.await { viewModel.items.any { it is ClickableTextItem } })
        val retry = viewModel.items.filterIsInstance<ClickableTextItem>().single()
        assertEquals(activity.getString(0x7f130004), retry.title.toString())
        LoopbackApi.give(path, """{"success": 1, "resp_text": "One.", "token": "s"}""")
        retry.view.execute(binding.resultList)
        assertTrue(LoopbackApi.await { viewModel.items.filterIsInstance<MessageItem>().size == 1 })
        assertTrue(viewModel.items.none { it is ClickableTextItem })

        ask("Second?")
        assertTrue(LoopbackApi.await { viewModel.items.filterIsInstance<MessageItem>().size == 2 })
        ask("Third?")
        assertTrue(LoopbackApi.await { viewModel.items.filterIsInstance<MessageItem>().size == 3 })
        ask("Fourth?")
        assertTrue(LoopbackApi.await { ShadowDialog.getLatestDialog() is ConfirmDialog })
        assertEquals(3, viewModel.items.filterIsInstance<PendingItem>().size)
        assertEquals("Fourth?", binding.searchInput.text.toString())
    }
}
