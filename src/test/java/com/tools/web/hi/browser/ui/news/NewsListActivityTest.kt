package com.tools.web.hi.browser.ui.news

import com.tools.web.hi.browser.AppProcess
import app.data.DetailModel
import com.tools.web.hi.browser.db.RensaTro
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.api.LoopbackApi
import standin.api.Online

/** The news list by category: each category page lists the rows the server has for that category. */
@RunWith(RobolectricTestRunner::class)
class NewsListActivityTest {

    @After
    fun endProcess() = AppProcess.end()

    @Test
    fun eachCategoryPageListsItsOwnRows() {
        Online.on()
        LoopbackApi.give(
            "/api-v6/newsHub/findByCategory2",
            """{"objects": [
                {"news_id": 11, "category_id": 101, "news_heading": "Markets rise", "original_text": "https://news.test/11"},
                {"news_id": 12, "category_id": 101, "news_heading": "Rates hold", "original_text": "https://news.test/12"},
                {"news_id": 31, "category_id": 301, "news_heading": "Cup final", "original_text": "https://news.test/31"}
            ], "token": ""}"""
        )
        RensaTro.getInstance() // opened on the main thread first, as the app's start does on a device
        val activity = Robolectric.buildActivity(NewsListActivity::class.java).setup().get()
        assertTrue(LoopbackApi.await { activity.fragments.size > 3 })
        // Index 2 is the first default category (id 101).
        activity.getBinding().pager.setCurrentItem(2, false)
        val page = activity.fragments[2]
        assertTrue(LoopbackApi.await { page.newsAdapter.items.filterIsInstance<DetailModel>().isNotEmpty() })
        assertEquals(setOf("Markets rise", "Rates hold"),
            page.newsAdapter.items.filterIsInstance<DetailModel>().map { it.title }.toSet())
    }
}
