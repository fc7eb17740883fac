/*
 * Starts AiCenterActivity with a zfngwjaktk extra, taps each entry view of its generated binding
 * and checks which screen each tap opens. The entries are the binding's mboundView fields, so
 * their numbering follows the generated binding. Each entry must show text and have a size before
 * it is clicked. The four writing entries all open AiWritingActivity and are told apart by the
 * KEY_AI_TYPE extra.
 */
package com.tools.web.hi.browser.ui.ai

import androidx.test.core.app.ApplicationProvider
import app.ui.binding.ChatStatsBindingImpl
import com.tools.web.hi.browser.ui.pdf.PdfFileListActivity
import com.tools.web.hi.browser.ui.translate.TransActivity
import com.tools.web.hi.browser.ui.translate.TransChatActivity
import com.tools.web.hi.browser.ui.translate.camera.CameraTransActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The AI center's entries open the tools they name. */
@RunWith(RobolectricTestRunner::class)
class AiCenterActivityTest {

    @Test
    fun entriesOpenTheirTools() {
        val intent = android.content.Intent(ApplicationProvider.getApplicationContext(), AiCenterActivity::class.java)
            .putExtra("zfngwjaktk", 567)
        val activity = Robolectric.buildActivity(AiCenterActivity::class.java, intent).setup().get()
        val binding = activity.binding as ChatStatsBindingImpl
        val shadow = shadowOf(activity)

        // Each entry, as the user sees it (a word on a tile), and the screen it opens.
        val entries = listOf(
            binding.mboundView4 to PdfFileListActivity::class.java,
            binding.mboundView6 to AiDivineTarotActivity::class.java,
            binding.mboundView7 to AiDivineZodiacActivity::class.java,
            binding.mboundView9 to AiWritingActivity::class.java,
            binding.mboundView10 to AiWritingActivity::class.java,
            binding.mboundView11 to AiWritingActivity::class.java,
            binding.mboundView12 to AiWritingActivity::class.java,
            binding.mboundView14 to CameraTransActivity::class.java,
            binding.mboundView15 to TransChatActivity::class.java,
            binding.mboundView16 to TransActivity::class.java,
            binding.mboundView17 to TransActivity::class.java,
        )
        val writingScenes = ArrayList<Int>()
        for ((entry, screen) in entries) {
            // An entry with no text or zero size could not be tapped by a user, so a click on it
            // alone would prove nothing.
            assertTrue(entry.text.isNotEmpty() && entry.width > 0 && entry.height > 0)
            entry.performClick()
            // Idling the main looper lets a click that posts its navigation start the activity
            // before it is read.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val opened = shadow.nextStartedActivity
            // The entry's text is the failure message, so a failure names the tile that opened the
            // wrong screen.
            assertEquals(entry.text.toString(), screen.name, opened.component!!.className)
            if (screen == AiWritingActivity::class.java) writingScenes.add(opened.getIntExtra("KEY_AI_TYPE", 0))
        }
        // The writing entries pass KEY_AI_TYPE 30 to 33 in tile order, from mboundView9 through
        // mboundView12.
        assertEquals(listOf(30, 31, 32, 33), writingScenes)
        // mboundView3 is checked only for text and height, and is not clicked.
        assertTrue(binding.mboundView3.text.isNotEmpty() && binding.mboundView3.height > 0)
    }
}
