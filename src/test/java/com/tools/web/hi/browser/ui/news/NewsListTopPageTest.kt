package com.tools.web.hi.browser.ui.news

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.data.DetailModel
import com.tools.web.hi.browser.AppProcess
import com.tools.web.hi.browser.db.RensaTro
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.api.LoopbackApi
import standin.api.Online

/**
 * The news list opens on its first tab, Top, whose page is made after it is chosen. (A class of its
 * own: the page drops news the database already holds, so it needs a database that holds none.)
 */
@RunWith(RobolectricTestRunner::class)
class NewsListTopPageTest {

    @After
    fun endProcess() = AppProcess.end()

    @Test
    fun theChosenTopPageAsksForItsNewsOnceAndShowsThem() {
        Online.on()
        val path = "/api-v6/newsHub/hotNews/search"
        LoopbackApi.give(path, """{"objects": [
            {"news_id": 41, "news_heading": "Harbour reopens", "original_text": "https://news.test/41"},
            {"news_id": 42, "news_heading": "Bridge vote today", "original_text": "https://news.test/42"}]}""")
        RensaTro.getInstance()
        val intent = Intent(ApplicationProvider.getApplicationContext(), NewsListActivity::class.java)
        val activity = Robolectric.buildActivity(NewsListActivity::class.java, intent).setup().visible().get()
        assertTrue(LoopbackApi.await { activity.fragments.isNotEmpty() && activity.fragments[0].binding != null })
        val page = activity.fragments[0]
        fun news() = page.newsAdapter.items.filterIsInstance<DetailModel>().map { it.title }
        assertTrue(LoopbackApi.await { news().isNotEmpty() })
        repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        // One first page is asked for (a second answer would hold only news the first stored, and
        // empty the list), and its news stay shown.
        assertEquals(1, LoopbackApi.received.count { it == path })
        assertEquals(listOf("Harbour reopens", "Bridge vote today"), news())
        assertEquals(View.GONE, page.binding!!.clNewsListEmpty.visibility)
    }
}
