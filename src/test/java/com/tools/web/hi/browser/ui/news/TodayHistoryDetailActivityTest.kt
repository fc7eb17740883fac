package com.tools.web.hi.browser.ui.news

import com.tools.web.hi.browser.AppProcess
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.api.LoopbackApi
import standin.api.Online

/**
 * A today-in-history entry opened by id (as a notification opens it) shows the server's detail, and
 * under it the entries before its day (hit/before, asked by the entry's date index); a tap opens one.
 */
@RunWith(RobolectricTestRunner::class)
class TodayHistoryDetailActivityTest {

    @After
    fun endProcess() = AppProcess.end()

    @Test
    fun showsTheEntryOfTheId_andTheEntriesBeforeIt() {
        Online.on()
        LoopbackApi.give(
            "/api-v6/newsHub/hit/detail",
            """{"info": {"news_id": 920, "news_heading": "Telescope launched", "content": "It left at dawn.",
                "date": "04-24", "date_index": 7, "publish_time": 1700000000}}"""
        )
        // The stand-in keeps the rows whose date_index_max is the one asked for.
        LoopbackApi.give(
            "/api-v6/newsHub/hit/before",
            """{"objects": [{"news_id": 931, "news_heading": "Comet seen", "date": "04-23", "date_index_max": 7},
                            {"news_id": 932, "news_heading": "Ship sails", "date": "04-22", "date_index_max": 1700000000}]}"""
        )
        val intent = Intent(ApplicationProvider.getApplicationContext(), TodayHistoryDetailActivity::class.java)
            .putExtra("NEWS_ID", 920L)
        val activity = Robolectric.buildActivity(TodayHistoryDetailActivity::class.java, intent).setup().visible().get()
        assertTrue(LoopbackApi.await { activity.viewModel.newsLive.value != null })
        assertEquals("Telescope launched", activity.viewModel.newsLive.value!!.title)

        // The row of the entry before it (its day, 04/23) shows in the list; a tap opens it.
        fun row(v: View): View? = if (v is TextView && v.text.toString() == "04/23") v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { row(g.getChildAt(it)) } }
        val list = activity.getBinding().recyclerView
        assertTrue(LoopbackApi.await { list.scrollToPosition(list.adapter!!.itemCount - 1); row(list) != null })
        val shown = list.findContainingItemView(row(list)!!)!!
        // Under its day, the row shows the entry's heading.
        assertEquals("Comet seen", shown.findViewById<TextView>(com.tools.web.hi.browser.R.id.v7f0a0a16)!!.text.toString())
        shown.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, opened.component!!.className)
        assertEquals(931L, opened.getLongExtra("ikladijoiajawebkuc", -1))
    }
}
