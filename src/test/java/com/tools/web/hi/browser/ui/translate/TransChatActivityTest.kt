/*
 * Exercises the conversation translation screen under Robolectric, driving it through its bound
 * views and checking results on TransChatActivity's view model. Translation requests go to a
 * loopback TranslateEndpoint, whose recorded queries are checked against the view model's language
 * pair. Speech input goes through the system recognizer intent, and read-aloud through the
 * shadowed TextToSpeech engine. The clear and AI-switch flows are checked through the dialogs they
 * open. A fixed-time idleUntil with an always-false condition serves as a plain wait for the main
 * looper. The process is ended after each test so stored state does not carry over.
 */
package com.tools.web.hi.browser.ui.translate

import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import app.translate.BaseViewState
import app.ui.binding.TransChatBinding
import com.tools.web.hi.browser.AppProcess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TransChatActivityTest {

    @After
    fun endProcess() = AppProcess.end()

    /**
     * Conversation: the left microphone listens in the source language (here through the system's
     * voice search, as without a recorder); what was said joins the conversation with its translation.
     */
    @Test
    fun spokenSentenceIsTranslatedIntoTheConversation() {
        // The endpoint answers every query with a one-item JSON array holding the translation.
        TranslateEndpoint { """["Buenos días"]""" }.use { endpoint ->
            val activity = Robolectric.buildActivity(TransChatActivity::class.java).setup().get()
            val viewModel = activity.viewModel
            val panel = (activity.binding as TransChatBinding).chatList
            // The condition is never true, so this just runs the main looper for 500 ms in 50 ms
            // steps.
            idleUntil(500) { false }
            assertEquals(viewModel.sourceLangState.value, panel.titleOne.text.toString())

            assertTrue(panel.iconSecond.isShown && panel.iconSecond.height > 0)
            panel.iconSecond.performClick()
            idleUntil(500) { false }
            // The microphone click starts the speech recognizer for a result, and the test
            // captures that pending request here.
            val search = shadowOf(activity).nextStartedActivityForResult
            assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, search.intent.action)
            // Feeding back a RESULT_OK with one recognized sentence stands in for the user
            // speaking it.
            shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK,
                Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("Good morning")))

            assertTrue(idleUntil { viewModel.history.isNotEmpty() })
            // single() also asserts that exactly one history entry was added.
            val row = viewModel.history.single() as BaseViewState
            assertEquals("Good morning", row.label)
            // The translation fills in asynchronously through primaryLazy, so it is polled rather
            // than read once.
            assertTrue(idleUntil { row.primaryLazy.value == "Buenos días" })
            val query = endpoint.queries.single()
            assertEquals("Good morning", query["q"])
            assertEquals(viewModel.sourceLang, query["sl"])
            assertEquals(viewModel.targetLang, query["tl"])
            assertEquals(1, panel.recyclerView.adapter!!.itemCount)
            // Waits until the row is actually laid out, so the position checks below compare real
            // bounds.
            assertTrue(idleUntil { panel.recyclerView.childCount == 1 && panel.recyclerView.getChildAt(0).height > 0 })
            // The row shows what was said above its translation, not drawn over it.
            val shown = panel.recyclerView.getChildAt(0) as android.view.ViewGroup
            val said = shown.findViewById<android.view.View>(com.tools.web.hi.browser.R.id.chat_row_original)!!
            val translation = shown.findViewById<android.widget.TextView>(com.tools.web.hi.browser.R.id.chat_row_translation)!!
            assertEquals("Buenos días", translation.text.toString())
            // Requiring the translation's top to be at or below the original's bottom means the
            // two are stacked, not overlapping.
            assertTrue(said.width > 0 && translation.top >= said.bottom)

            // The row's read-aloud icon reads the translation aloud.
            val speaker = androidx.databinding.DataBindingUtil.getBinding<app.ui.binding.IconItemBinding>(shown)!!.icon
            assertTrue(speaker.isShown && speaker.width > 0)
            // A device whose speech engine has started and reads the translation's language.
            val tts = shadowOf(app.locale.SpeechManager.tts)
            // Reports a successful engine start; without this the engine would not speak.
            tts.onInitListener.onInit(android.speech.tts.TextToSpeech.SUCCESS)
            val locale = app.locale.LanguageTables.languages[row.lang]!!.speakLocale.split("-")
            // speakLocale is split on its dash into a language and an optional country, and that
            // locale is registered as available so the speak request is not refused.
            org.robolectric.shadows.ShadowTextToSpeech.addLanguageAvailability(java.util.Locale(locale[0], locale.getOrNull(1) ?: ""))
            speaker.performClick()
            idleUntil(500) { false }
            assertEquals("Buenos días", tts.lastSpokenText)
        }
    }

    /** The clear icon asks before the translation history goes; its Clear empties the conversation. */
    @Test
    fun clearIconConfirmsAndClearsTheHistory() {
        TranslateEndpoint { """["Buenos días"]""" }.use {
            val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), TransChatActivity::class.java)
            val activity = Robolectric.buildActivity(TransChatActivity::class.java, intent).setup().get()
            val viewModel = activity.viewModel
            val panel = (activity.binding as TransChatBinding).chatList as app.ui.binding.LayoutTransChatListBinding
            // Adds a history row directly through the view model, bypassing voice input.
            viewModel.addTextItem("Good morning", viewModel.sourceLang)
            assertTrue(idleUntil { panel.recyclerView.childCount == 1 })

            assertTrue(panel.clearView.isShown && panel.clearView.width > 0)
            panel.clearView.performClick()
            idleUntil(500) { false }
            // The confirmation is a fragment on the activity's fragment manager, and single()
            // asserts that exactly one is shown.
            val ask = activity.supportFragmentManager.fragments.filterIsInstance<app.dialogs.ConfirmDialogFragment>().single()
            val words = ask.binding
            // The expected texts follow the field order of the list below: message, title, cancel,
            // confirm.
            assertEquals(listOf("Tips", "Clear the translation history?", "Cancel", "Clear"),
                listOf(words.messageView, words.titleView, words.btnCancel, words.btnConfirm).map { it.text.toString() })
            words.btnConfirm.performClick()
            assertTrue(idleUntil { viewModel.history.isEmpty() && panel.recyclerView.childCount == 0 })
        }
    }

    /** The back icon at the top left closes the conversation. */
    @Test
    fun backIconClosesTheConversation() {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), TransChatActivity::class.java)
        val activity = Robolectric.buildActivity(TransChatActivity::class.java, intent).setup().get()
        val back = (activity.binding as app.ui.binding.ActivityTransChatBinding).imageAt1
        idleUntil(500) { false }
        assertTrue(back.isShown && back.width > 0 && back.drawable != null)
        back.performClick()
        assertTrue(idleUntil { activity.isFinishing })
    }

    /** The AI translation switch: on (as an earlier unlock leaves it), a tap turns it off; off, a tap asks to unlock. */
    @Test
    fun aiSwitchTurnsOffAndAsksBeforeTurningOn() {
        // Stores 1 under the switch's key before the activity starts, which is why the switch
        // starts checked.
        app.browser.ads.MmkvStore.put(1, "cxvbdgxdfgxdfg3")
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), TransChatActivity::class.java)
        val activity = Robolectric.buildActivity(TransChatActivity::class.java, intent).setup().get()
        val panel = (activity.binding as TransChatBinding).chatList as app.ui.binding.LayoutTransChatListBinding
        idleUntil(500) { false }
        assertTrue(panel.autoView.isShown && panel.autoView.width > 0 && panel.autoSwitch.isChecked)

        panel.autoView.performClick()
        assertTrue(idleUntil { !panel.autoSwitch.isChecked })
        // Turning the switch off writes 0; the default of 1 makes this fail if nothing was
        // written.
        assertEquals(0, app.browser.ads.MmkvStore.getInt("cxvbdgxdfgxdfg3", 1))
        panel.autoView.performClick()
        idleUntil(500) { false }
        // The second tap does not turn the switch on; it shows a ConfirmDialog instead.
        val ask = org.robolectric.shadows.ShadowDialog.getLatestDialog() as app.dialogs.ConfirmDialog
        assertTrue(ask.isShowing)
        assertEquals(activity.getString(com.tools.web.hi.browser.R.string.ai_unlock_msg_translate, "5"),
            ask.findViewById<android.widget.TextView>(com.tools.web.hi.browser.R.id.v7f0a0985)!!.text.toString())
        // The switch stays off while the unlock dialog is open.
        assertTrue(!panel.autoSwitch.isChecked)
    }
}
