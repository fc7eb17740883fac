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
import org.robolectric.Shadows.shadowOf
import app.ui.binding.BaseMainBinding
import standin.api.LoopbackApi
import standin.api.Online

/** The mid page opened from a news item: it lists the server's hot news under the item; a tap opens one. */
@RunWith(RobolectricTestRunner::class)
class NewsMidActivityTest {

    @After
    fun endProcess() = AppProcess.end()

    @Test
    fun listsTheHotNews_aTapOpensOne() {
        Online.on()
        LoopbackApi.give(
            "/api-v6/newsHub/hotNews/searchV2",
            """{"objects": [
                {"news_id": 501, "news_heading": "Storm nears coast", "original_text": "https://news.test/501"},
                {"news_id": 502, "news_heading": "Bridge reopens", "original_text": "https://news.test/502"}
            ]}"""
        )
        val intent = Intent(ApplicationProvider.getApplicationContext(), NewsMidActivity::class.java)
            .putExtra("ikladijoiajawebkuc", 500L)
        val activity = Robolectric.buildActivity(NewsMidActivity::class.java, intent).setup().visible().get()
        assertTrue(LoopbackApi.await { activity.adapter.itemCount > 0 })
        assertEquals(listOf("Storm nears coast", "Bridge reopens"), activity.adapter.items.mapNotNull { it.news?.title })
        // The rows show, and a tap on one opens its news.
        val list = (activity.getBinding() as BaseMainBinding).recyclerView
        assertTrue(LoopbackApi.await { list.childCount == 2 })
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, opened.component!!.className)
        assertEquals(502L, opened.getLongExtra("ikladijoiajawebkuc", -1))
    }
}
