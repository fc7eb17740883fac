package com.tools.web.hi.browser.ui.news

import com.tools.web.hi.browser.AppProcess
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.api.LoopbackApi
import standin.api.Online

/** A today-in-history entry opened by id (as a notification opens it) shows the server's detail. */
@RunWith(RobolectricTestRunner::class)
class TodayHistoryDetailActivityTest {

    @After
    fun endProcess() = AppProcess.end()

    @Test
    fun showsTheEntryOfTheId() {
        Online.on()
        LoopbackApi.give(
            "/api-v6/newsHub/hit/detail",
            """{"info": {"news_id": 920, "news_heading": "Telescope launched", "content": "It left at dawn."}}"""
        )
        val intent = Intent(ApplicationProvider.getApplicationContext(), TodayHistoryDetailActivity::class.java)
            .putExtra("NEWS_ID", 920L)
        val activity = Robolectric.buildActivity(TodayHistoryDetailActivity::class.java, intent).setup().get()
        assertTrue(LoopbackApi.await { activity.viewModel.newsLive.value != null })
        assertEquals("Telescope launched", activity.viewModel.newsLive.value!!.title)
    }
}
