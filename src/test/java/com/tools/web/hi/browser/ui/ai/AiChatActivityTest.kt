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
        // The question sits at the end side, the reply at the start side, its subtitle (if shown) below it.
        val question = rows<app.ui.binding.SingleLabelBindingImpl>(binding.resultList).single().titleText
        val reply = rows<app.ui.binding.LabelPairBindingImpl>(binding.resultList).single()
        fun x(v: android.view.View) = IntArray(2).also { v.getLocationOnScreen(it) }[0]
        assertTrue(x(question) > x(reply.titleText) && x(question) + question.width > x(reply.titleText) + reply.titleText.width)
        assertTrue(!reply.subtitleText.isShown || reply.subtitleText.top >= reply.titleText.bottom)
        // The example questions above read dark on their white tile.
        val example = rows<app.ui.binding.FrameTitleBinding>(binding.resultList).first().title.text as android.text.Spanned
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(example.getSpans(0, 1, android.text.style.ForegroundColorSpan::class.java).single().foregroundColor, android.graphics.Color.WHITE) >= 4.5)
    }

    /**
     * With the day's free messages used up, a question asks to unlock more; the unlock confirmed
     * when no ad is shown (none fills here) grants no credits, so the next question asks again.
     */
    @Test
    fun unlockWithoutAShownAdGrantsNoCreditsAndTheLimitStays() {
        LoopbackApi.give("/api-v6/brainAi/conversationV2", """{"success": 1, "resp_text": "Sent.", "token": "u"}""")
        val intent = Intent(ApplicationProvider.getApplicationContext(), AiWritingActivity::class.java)
            .putExtra("KEY_AI_TYPE", 30)
        val activity = Robolectric.buildActivity(AiWritingActivity::class.java, intent).setup().get()
        val viewModel = activity.viewModel as ChatViewModel
        val binding = activity.binding as SearchBarBinding2
        // Today's three free messages are used (the store outlives a test in this JVM, so the count is
        // given back at the end).
        app.ai.UnlockManager.hasDailyQuota()
        app.browser.ads.MmkvStore.put(3, "nlwqetlart")
        try {
            binding.searchInput.setText("Polish this, please")
            binding.clearButton.performClick()
            assertTrue(LoopbackApi.await { ShadowDialog.getLatestDialog() is ConfirmDialog })
            val limit = ShadowDialog.getLatestDialog() as ConfirmDialog
            // The dialog's confirm button (ConfirmDialogBinding.btnConfirm).
            val confirm = limit.findViewById<android.view.View>(com.tools.web.hi.browser.R.id.v7f0a029f)!!
            assertTrue(confirm.isShown && confirm.width > 0 && confirm.height > 0)
            confirm.performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertEquals(0, app.ai.UnlockManager.chatCredits)

            binding.clearButton.performClick()
            assertTrue(LoopbackApi.await { ShadowDialog.getLatestDialog().let { it is ConfirmDialog && it !== limit && it.isShowing } })
            assertTrue(viewModel.items.none { it is PendingItem })
            assertEquals("Polish this, please", binding.searchInput.text.toString())
        } finally {
            app.browser.ads.MmkvStore.put(0, "nlwqetlart")
        }
    }

    /**
     * While the reply is on its way, the chat shows the waiting row: "Please wait…" and, beside it,
     * the dots its animator steps; the reply comes after it.
     */
    @Test
    fun aSentQuestionShowsTheWaitingRowUntilTheReplyComes() {
        LoopbackApi.give("/api-v6/brainAi/conversationV2", """{"success": 1, "resp_text": "Soon.", "token": "w"}""")
        val activity = Robolectric.buildActivity(AiChatActivity::class.java).setup().get()
        val viewModel = activity.viewModel as ChatViewModel
        val binding = activity.binding as SearchBarBinding2
        app.browser.ads.MmkvStore.put(0, "nlwqetlart")
        LoopbackApi.holdingAnswers {
            binding.searchInput.setText("Any news?")
            binding.clearButton.performClick()
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
            val row = rows<app.ui.binding.ButtonPairBindingBase>(binding.resultList).single()
            assertEquals("Please wait…", row.secondaryButton.text.toString())
            assertTrue(row.primaryButton.text.matches(Regex("\\.{1,4}")))
            assertTrue(row.secondaryButton.isShown && row.secondaryButton.width > 0 && row.secondaryButton.right <= row.primaryButton.left)
        }
        assertTrue(LoopbackApi.await { viewModel.items.filterIsInstance<MessageItem>().isNotEmpty() })
    }

    /** The bindings of the rows [list] shows, of type [T]. */
    private inline fun <reified T> rows(list: androidx.recyclerview.widget.RecyclerView): List<T> =
        (0 until list.childCount).mapNotNull { androidx.databinding.DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(list.getChildAt(it)) as? T }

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
        // The retry tip is a row: its message, and at its end the action word; a tap on the row retries.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        val tip = rows<app.ui.binding.CaptionBinding>(binding.resultList).single()
        assertEquals(listOf("The reply did not arrive.", "Retry"), listOf(tip.subtitleView.text.toString(), tip.titleView.text.toString()))
        assertTrue(tip.rootLayout.isShown && tip.rootLayout.height > 0 && tip.subtitleView.right <= tip.titleView.left)
        tip.rootLayout.performClick()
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
