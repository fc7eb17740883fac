/*
 * Checks the horoscope screen's example flow. After setup the view model posts a spanned intro
 * item holding one clickable example. Clicking that span copies the example question into the
 * search input, and clicking the clear button sends it. The registered canned reply must then be
 * the last message item.
 */
package com.tools.web.hi.browser.ui.ai

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import androidx.test.core.app.ApplicationProvider
import app.ai.ChatViewModel
import app.ai.MessageItem
import app.ai.SpannedTextItem
import app.ui.binding.SearchBarBinding2
import com.tools.web.hi.browser.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.api.LoopbackApi

/** Horoscope: a tapped example question fills the input, and sent, gets the service's reply. */
@RunWith(RobolectricTestRunner::class)
class AiDivineZodiacActivityTest {

    @Test
    fun exampleQuestionGetsAReply() {
        LoopbackApi.give(
            "/api-v6/brainAi/conversationV2",
            """{"success": 1, "resp_text": "Aries: take the lead.", "token": "z1"}"""
        )
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val activity = Robolectric.buildActivity(AiDivineZodiacActivity::class.java, Intent(context, AiDivineZodiacActivity::class.java))
            .setup().get()
        val viewModel = activity.viewModel as ChatViewModel
        val binding = activity.binding as SearchBarBinding2
        // Category 21 is the code this screen must give the shared chat view model. The intro item
        // is added asynchronously, hence the await before it is read.
        assertEquals(21, viewModel.categoryCode)
        assertTrue(LoopbackApi.await { viewModel.items.any { it is SpannedTextItem } })

        val example = viewModel.items.filterIsInstance<SpannedTextItem>().first().text as Spanned
        // single() fails the test if the intro holds zero or several clickable spans. The span is
        // invoked directly, with the result list as the clicked view, as a tap on the linked text
        // would do.
        example.getSpans(0, example.length, ClickableSpan::class.java).single().onClick(binding.resultList)
        assertEquals(context.getString(R.string.ai_horo_example_1), binding.searchInput.text.toString())
        // On this screen the clear button acts as the send control: its click, not an editor
        // action, must submit the filled-in question.
        binding.clearButton.performClick()

        assertTrue(LoopbackApi.await { viewModel.items.filterIsInstance<MessageItem>().isNotEmpty() })
        assertEquals("Aries: take the lead.", viewModel.items.filterIsInstance<MessageItem>().last().text.toString())
    }
}
