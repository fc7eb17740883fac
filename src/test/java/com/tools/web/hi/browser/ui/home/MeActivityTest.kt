package com.tools.web.hi.browser.ui.home

import android.os.Looper
import app.ui.binding.SettingsDetailBinding
import com.tools.web.hi.browser.ui.feedback.FeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The 'me' screen, as the main screen's bottom bar opens it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MeActivityTest {

    /** A new process for each test: the application (created lazily, after this) starts afresh. */
    @Before
    fun newProcess() {
        com.tools.web.hi.browser.AppProcess.end()
    }

    @Test
    fun theRowsShowTheirCountsAndTheFeedbackRowOpensFeedback() {
        val activity = Robolectric.buildActivity(MeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val binding = activity.binding as SettingsDetailBinding
        assertEquals("0 Tabs", binding.tabsCount.text.toString())
        assertEquals("0 Bookmarks", binding.bookmarksCount.text.toString())

        binding.actionRow1.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1 Tabs", binding.tabsCount.text.toString())

        binding.footerLayout.performClick()
        assertEquals(FeedbackActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
