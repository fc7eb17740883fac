package com.tools.web.hi.browser.ui.translate

import android.os.Looper
import app.locale.TranslateManager
import app.ui.binding.FormScreenBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TransActivityTest {

    @org.junit.After
    fun endProcess() = com.tools.web.hi.browser.AppProcess.end()

    /** Typed text is sent to the translate_a endpoint and the translation it answers is shown. */
    @Test
    fun typedTextIsTranslatedAndShown() {
        TranslateEndpoint { """[["Hola, mundo","en"]]""" }.use { endpoint ->
            val activity = Robolectric.buildActivity(TransActivity::class.java).setup().get()
            val binding = TransActivity.getBinding(activity)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            binding.input.setText("Hello, world")
            // The translate button under the input, shown once there is text.
            val translate = (binding as FormScreenBinding).containerFrame
            assertTrue(idleUntil { translate.isShown })
            translate.performClick()

            val shown = idleUntil { binding.text2.text.toString() == "Hola, mundo" && binding.text2.isShown }
            val vm = activity.viewModel
            assertTrue("q=${endpoint.queries} in=${vm.inputText.value} step=${vm.flowStep.value} rom=${vm.romanizedText.value} t2=${binding.text2.text} p=${vm.progressState.value}", shown)
            val query = endpoint.queries.single()
            assertEquals("Hello, world", query["q"])
            assertEquals("auto", query["sl"])
            assertEquals(TranslateManager.targetLang, query["tl"])
            assertTrue(binding.text2.height > 0)
        }
    }

    /**
     * A detected language the server names by a tag the app does not list (zh-Hans): the hint under
     * the translation names the app's own language for it, and a tap on it makes that the source.
     */
    @Test
    fun aDetectedLanguageIsTakenAsTheAppsOwnLanguage() {
        TranslateEndpoint { """[["Good morning","zh-Hans"]]""" }.use {
            val activity = Robolectric.buildActivity(TransActivity::class.java).setup().get()
            val binding = TransActivity.getBinding(activity)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            binding.input.setText("早上好")
            (binding as FormScreenBinding).containerFrame.performClick()
            val hint = "Translate from " + TranslateManager.getLangDisplayName("zh-CN")
            idleUntil { binding.title.text.toString() == hint }
            assertEquals(hint, binding.title.text.toString())

            val text = binding.title.text as android.text.Spanned
            text.getSpans(0, text.length, android.text.style.ClickableSpan::class.java).single().onClick(binding.title)
            assertEquals("zh-CN", TranslateManager.sourceLang)
        }
    }

    /** Clear (the input's clear icon) empties the text and takes its translation away. */
    @Test
    fun clearEmptiesTheTextAndItsTranslation() {
        TranslateEndpoint { """[["Hola, mundo","en"]]""" }.use {
            val activity = Robolectric.buildActivity(TransActivity::class.java).setup().get()
            val binding = TransActivity.getBinding(activity)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            binding.input.setText("Good night")
            (binding as FormScreenBinding).containerFrame.performClick()
            assertTrue(idleUntil { binding.text2.isShown && binding.icon4.isShown })

            binding.icon4.performClick()
            assertTrue(idleUntil { !binding.content.isShown })
            assertEquals("", binding.input.text.toString())
            assertEquals(0, activity.viewModel.flowStep.value)
            assertTrue(binding.frameBottom.isShown)
        }
    }

    /**
     * Swap after a translation: the two languages change sides (and are stored), and the text and
     * its translation change places with them.
     */
    @Test
    fun swapExchangesLanguagesAndTexts() {
        TranslateEndpoint { """[["Hola, mundo","en"]]""" }.use {
            val activity = Robolectric.buildActivity(TransActivity::class.java).setup().get()
            val binding = TransActivity.getBinding(activity)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val source = TranslateManager.sourceLang
            val target = TranslateManager.targetLang
            binding.input.setText("Hello, world")
            (binding as FormScreenBinding).containerFrame.performClick()
            assertTrue(idleUntil { binding.text2.text.toString() == "Hola, mundo" })

            binding.icon9.performClick()
            assertTrue(idleUntil { activity.viewModel.inputText.value == "Hola, mundo" })
            assertEquals("Hello, world", activity.viewModel.romanizedText.value)
            assertEquals(target, TranslateManager.sourceLang)
            assertEquals(source, TranslateManager.targetLang)
            assertEquals(TranslateManager.getLangDisplayName(target), binding.label2.text.toString())
        }
    }
}
