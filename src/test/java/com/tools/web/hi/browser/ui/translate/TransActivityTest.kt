package com.tools.web.hi.browser.ui.translate

import android.os.Looper
import app.locale.TranslateManager
import app.ui.binding.MainSheetBinding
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

    /** Typed text is sent to the translate_a endpoint and the translation it answers is shown. */
    @Test
    fun typedTextIsTranslatedAndShown() {
        TranslateEndpoint { """[["Hola, mundo","en"]]""" }.use { endpoint ->
            val activity = Robolectric.buildActivity(TransActivity::class.java).setup().get()
            val binding = TransActivity.getBinding(activity)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            binding.input.setText("Hello, world")
            binding.text3.performClick()

            val shown = idleUntil { binding.text2.text.toString() == "Hola, mundo" }
            val vm = activity.viewModel
            assertTrue("q=${endpoint.queries} in=${vm.inputText.value} step=${vm.flowStep.value} rom=${vm.romanizedText.value} t2=${binding.text2.text} p=${vm.progressState.value}", shown)
            val query = endpoint.queries.single()
            assertEquals("Hello, world", query["q"])
            assertEquals("auto", query["sl"])
            assertEquals(TranslateManager.targetLang, query["tl"])
        }
    }
}
