/*
 * Robolectric tests that start ShortVideoActivity with a media_id extra and check what it shows.
 * Each test turns Online on, registers a canned JSON answer for the mediaSearch path with
 * LoopbackApi.give, and waits until the view model's playlistItems reach the expected size. The
 * companion's JSON fixtures are also used by ShortUserActivityTest.
 */
package com.tools.web.hi.browser.ui.video

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.page.load.ConfirmViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.api.LoopbackApi
import standin.api.Online

@RunWith(RobolectricTestRunner::class)
class ShortVideoActivityTest {

    /**
     * JUnit runs this after every test, including tests that fail, so each test starts from a
     * clean LoopbackApi.
     */
    @After
    fun endProcess() = LoopbackApi.afterTest()

    @Test
    fun theChosenUsersVideosArePagedFromTheServer() {
        Online.on()
        LoopbackApi.give("/api-v6/newsHub/shortVideo/mediaSearch", VIDEOS)
        // As a short video row opens the player (ConfirmViewModel's openVideo): the user and the position.
        val intent = Intent(ApplicationProvider.getApplicationContext(), ShortVideoActivity::class.java)
            .putExtra("media_id", 7L).putExtra("position", 1)
        val activity = Robolectric.buildActivity(ShortVideoActivity::class.java, intent).setup().get()

        val model = activity.viewModel
        // VIDEOS lists three objects, but only two belong to media 7. Waiting for size 2 shows
        // that news 13, from media 9, is left out.
        LoopbackApi.await { model.playlistItems.size == 2 }
        assertEquals(listOf(11L, 12L), model.playlistItems.map { (it as ConfirmViewModel).entity.id })
        assertEquals(2, activity.binding.pagerAt2.adapter!!.itemCount)

        // The pager shows its current video's page (the row layout holds the views its binding reads).
        val pager = activity.binding.pagerAt2
        pager.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 1080, 1920)
        // Running the main looper's pending tasks lets the pager bind its page before the page's
        // views are read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        // A ViewPager2 keeps its pages in an inner RecyclerView, its first child. The holder at
        // currentItem holds the shown page.
        val page = (pager.getChildAt(0) as androidx.recyclerview.widget.RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView
        // The heading of the current item, here "Soup" or "Bread", must appear among the page's
        // TextView texts.
        val shown = (model.playlistItems[pager.currentItem] as ConfirmViewModel).entity.newsHeading!!
        org.junit.Assert.assertTrue(texts(page).toString(), shown in texts(page))
    }

    @Test
    fun theLastVideoOfAPageLoadsTheNextPage() {
        Online.on()
        LoopbackApi.give("/api-v6/newsHub/shortVideo/mediaSearch", thirteenVideos())
        val intent = Intent(ApplicationProvider.getApplicationContext(), ShortVideoActivity::class.java).putExtra("media_id", 7L)
        val activity = Robolectric.buildActivity(ShortVideoActivity::class.java, intent).setup().get()
        val model = activity.viewModel
        // The first answer brings ten of the thirteen fixture videos, ids 101 to 110.
        assertTrue(LoopbackApi.await { model.playlistItems.size == 10 })
        // This counts the requests made so far, so that drop(asked) below sees only the requests
        // that follow the swipe.
        val asked = LoopbackApi.received.size

        // The user swipes on to the page's last video: the rest of the user's videos follow it.
        activity.binding.pagerAt2.setCurrentItem(9, false)
        // Moving to index 9, the last of the ten, loads the remaining three videos, 111 to 113,
        // for 13 in all.
        assertTrue(LoopbackApi.await { model.playlistItems.size == 13 })
        assertEquals((101L..113L).toList(), model.playlistItems.map { (it as ConfirmViewModel).entity.id })
        // The swipe causes exactly one more shortVideo request, not repeated loads.
        assertEquals(listOf("/api-v6/newsHub/shortVideo/mediaSearch"), LoopbackApi.received.drop(asked).filter { "shortVideo" in it })
    }

    private fun texts(view: android.view.View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * thirteenVideos builds its JSON with joinToString, using the envelope as prefix and postfix.
     * Every object has media_id 7 and a "Dish n" heading, which the user tests look for.
     */
    companion object {
        /** Thirteen videos of one user (media 7), ids 101 to 113, paged by ten. */
        fun thirteenVideos(): String = (101..113).joinToString(",", """{"media_info": {"media": 7, "name": "Cook Daily"}, "token": "0", "objects": [""", "]}") {
            "{\"news_id\": $it, \"media_id\": 7, \"news_heading\": \"Dish $it\", \"original_text\": \"https://video.example/$it\"}"
        }

        /** A user's videos (media 7) among another user's. */
        const val VIDEOS = """{"media_info": {"media": 7, "name": "Cook Daily"}, "token": "0", "objects": [
            {"news_id": 11, "media_id": 7, "news_heading": "Soup", "original_text": "https://video.example/11"},
            {"news_id": 12, "media_id": 7, "news_heading": "Bread", "original_text": "https://video.example/12"},
            {"news_id": 13, "media_id": 9, "news_heading": "Cars", "original_text": "https://video.example/13"}]}"""
    }
}
