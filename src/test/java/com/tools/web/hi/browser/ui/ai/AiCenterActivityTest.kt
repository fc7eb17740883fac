package com.tools.web.hi.browser.ui.ai

import androidx.test.core.app.ApplicationProvider
import app.ui.binding.ChatStatsBindingImpl
import com.tools.web.hi.browser.ui.translate.TransChatActivity
import org.junit.Assert.assertEquals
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

        binding.mboundView6.performClick()
        assertEquals(AiDivineTarotActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
        binding.mboundView7.performClick()
        assertEquals(AiDivineZodiacActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
        binding.mboundView10.performClick()
        val writing = shadow.nextStartedActivity
        assertEquals(AiWritingActivity::class.java.name, writing.component!!.className)
        assertEquals(31, writing.getIntExtra("KEY_AI_TYPE", 0))
        binding.mboundView15.performClick()
        assertEquals(TransChatActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
    }
}
