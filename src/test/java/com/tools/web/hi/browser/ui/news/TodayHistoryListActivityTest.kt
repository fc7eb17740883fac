/*
 * Starts the today-in-history list screen with the hit search answered by three entries, then
 * follows them through three places in order: the list held by the view model's getErrorState(),
 * the items of the factory behind lazyFirst, and the first row shown in the recycler view. Each
 * must hold the three headings in the server's order. A tap on that row must start the detail
 * screen with the entry's id.
 */
package com.tools.web.hi.browser.ui.news

import adapter.ConcatWrapper
import app.news.EntityItem
import app.news.NewsViewHolder
import app.news.NewsViewHolderFactory
import app.news.ResultsViewModel
import com.tools.web.hi.browser.AppProcess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.ui.binding.CardItemBinding3
import standin.api.LoopbackApi
import standin.api.Online

/** The today-in-history list shows the entries the server's hit search answers; a tap opens one. */
@RunWith(RobolectricTestRunner::class)
class TodayHistoryListActivityTest {

    @After
    fun endProcess() = AppProcess.end()

    @Test
    fun listsTheServersEntries_aTapOpensOne() {
        Online.on()
        // Only the first entry carries content and an image path; the other two have just an id,
        // heading and date, so the list must also load entries with those fields missing.
        LoopbackApi.give(
            "/api-v6/newsHub/hit/search",
            """{"objects": [
                {"news_id": 501, "news_heading": "First moon landing", "date": "07-20", "content": "Two men walked on the moon.", "image_path": "https://news.test/moon.png"},
                {"news_id": 502, "news_heading": "Berlin wall falls", "date": "11-09"},
                {"news_id": 503, "news_heading": "Printing press", "date": "02-23"}
            ], "token": "0"}"""
        )
        // No intent extras are given: the list needs nothing passed in to load.
        val activity = Robolectric.buildActivity(TodayHistoryListActivity::class.java).setup().visible().get()
        val viewModel = activity.viewModel as ResultsViewModel
        // Null and empty both mean the answer has not reached the view model yet.
        assertTrue(LoopbackApi.await { !viewModel.getErrorState().value.isNullOrEmpty() })
        // Only EntityItem elements are compared, so any other kind of item in the list is ignored.
        val entries = viewModel.getErrorState().value!!.filterIsInstance<EntityItem>().map { it.entity.newsHeading }
        assertEquals(listOf("First moon landing", "Berlin wall falls", "Printing press"), entries)
        val shown = (activity.lazyFirst.value as NewsViewHolderFactory).items
        assertEquals(entries, shown.filterIsInstance<EntityItem>().map { it.entity.newsHeading })
        // Loaded: the list (with its load-more footer) has replaced the placeholder cards.
        assertEquals((activity.adapterLazy.value as ConcatWrapper).concatAdapter, activity.binding!!.recyclerView.adapter)
        // The rows show the entry's day and heading; a tap opens the entry.
        val row = (activity.binding!!.recyclerView.findViewHolderForAdapterPosition(0) as NewsViewHolder).binding as CardItemBinding3
        // The server's date "07-20" is shown with a slash, as "07/20".
        assertEquals("07/20", row.titleText.text.toString())
        assertEquals("First moon landing", row.subtitleText.text.toString())
        row.root.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(TodayHistoryDetailActivity::class.java.name, opened.component!!.className)
        // The default of -1 makes the check fail if the NEWS_ID extra is missing.
        assertEquals(501L, opened.getLongExtra("NEWS_ID", -1))
    }
}
