/*
 * Runs the tarot screen end to end under Robolectric. A canned reply is registered for the
 * conversation endpoint, and the activity is built from a bare intent with no type extra. A
 * question is then typed and sent with the keyboard's send action, and it must come back as the
 * last message item in the chat view model.
 */
package com.tools.web.hi.browser.ui.ai

import android.content.Intent
import android.view.inputmethod.EditorInfo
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

/** Tarot, opened from the AI center with no type: a question sent from the keyboard gets the service's reading. */
@RunWith(RobolectricTestRunner::class)
class AiDivineTarotActivityTest {

    @Test
    fun questionGetsAReading() {
        // The reply is registered before the activity is built, so the request that the send
        // triggers finds this body. Its resp_text is the text the final assertion expects.
        LoopbackApi.give(
            "/api-v6/brainAi/conversationV2",
            """{"success": 1, "resp_text": "The Star: hope returns.", "token": "t1"}"""
        )
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val activity = Robolectric.buildActivity(AiDivineTarotActivity::class.java, Intent(context, AiDivineTarotActivity::class.java))
            .setup().get()
        val viewModel = activity.viewModel as ChatViewModel
        val binding = activity.binding as SearchBarBinding2
        // Even with no type extra, the screen must settle on category 20, and the title check
        // confirms that the tarot texts were chosen.
        assertEquals(20, viewModel.categoryCode)
        assertEquals(context.getString(R.string.ai_tarot_title), binding.titleText.text.toString())

        binding.searchInput.setText("Will my project succeed?")
        // Calling onEditorAction with IME_ACTION_SEND goes through the input's editor-action
        // handling, as a keyboard send would, with no button tap.
        binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEND)

        // The reply arrives asynchronously, so the test polls until a message item exists before
        // it reads the last one.
        assertTrue(LoopbackApi.await { viewModel.items.filterIsInstance<MessageItem>().isNotEmpty() })
        assertEquals("The Star: hope returns.", viewModel.items.filterIsInstance<MessageItem>().last().text.toString())
    }
}
