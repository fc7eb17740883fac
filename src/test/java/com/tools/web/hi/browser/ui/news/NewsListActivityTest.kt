package com.tools.web.hi.browser.ui.news

import com.tools.web.hi.browser.AppProcess
import app.data.DetailModel
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.db.RensaTro
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.api.LoopbackApi
import standin.api.Online

/** The news list by category: a category page lists the rows the server has for that category, page by page; a tap opens one. */
@RunWith(RobolectricTestRunner::class)
class NewsListActivityTest {

    @After
    fun endProcess() = AppProcess.end()

    @Test
    fun aCategoryPageShowsItsOwnRows_scrollingLoadsTheNextPage_aTapOpensTheNews() {
        Online.on()
        val rows = (1..12).joinToString(",") {
            """{"news_id": ${200 + it}, "category_id": 101, "news_heading": "Story $it", "original_text": "https://news.test/${200 + it}"}"""
        }
        val otherCategory = """{"news_id": 31, "category_id": 301, "news_heading": "Cup final", "original_text": "https://news.test/31"}"""
        LoopbackApi.give("/api-v6/newsHub/findByCategory2", """{"objects": [$otherCategory, $rows], "token": ""}""")
        RensaTro.getInstance()
        val screen = Robolectric.buildActivity(NewsListActivity::class.java).setup().visible()
        val activity = screen.get()
        assertTrue(LoopbackApi.await { activity.fragments.size > 3 })
        // The user swipes to the next page, then to index 2, the first default category (id 101),
        // whose page the pager has made meanwhile.
        activity.getBinding().pager.setCurrentItem(1, false)
        val page = activity.fragments[2]
        assertTrue(LoopbackApi.await { page.binding != null })
        val list = page.binding!!.recyclerView
        fun news() = page.newsAdapter.items.filterIsInstance<DetailModel>()
        assertTrue(LoopbackApi.await { news().isNotEmpty() })
        activity.getBinding().pager.setCurrentItem(2, false)
        // The server's first page of the category (ten rows) shows as rows.
        assertTrue("rows ${news().map { it.title }} shown ${list.childCount}",
            LoopbackApi.await { news().size == 10 && list.childCount > 0 })
        val first = list.findViewHolderForAdapterPosition(page.newsAdapter.items.indexOf(news()[0]))!!.itemView
        assertEquals("Story 1", first.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        // A tap on the row opens its news.
        first.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, opened.component!!.className)
        assertEquals(201L, opened.getLongExtra("ikladijoiajawebkuc", -1))
        // Back from the news, the ad slots queued while the page was not the one shown are loaded: the queue empties.
        assertTrue(page.newsAdapter.pendingPositions.isNotEmpty())
        screen.pause().resume()
        assertTrue(page.newsAdapter.pendingPositions.isEmpty())
        // Scrolling down asks for the next page from the answer's token: the other two rows join.
        list.scrollBy(0, 2000)
        assertTrue(LoopbackApi.await { news().size == 12 })
        assertEquals("Story 12", news().last().title)
        // Scrolled on, the page after the last brings no news and names none further: the list ends with its end row.
        list.scrollBy(0, 2000)
        assertTrue(LoopbackApi.await { page.newsAdapter.items.last() is app.data.LoadingItem })
        assertEquals(12, news().size)
    }

    @Test
    fun aPortraitPictureShowsAtItsRatioOverItsBlurredBackdrop() {
        Online.on()
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val picture = File(context.cacheDir, "portrait.png").apply {
            outputStream().use { Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        LoopbackApi.give("/api-v6/newsHub/findByCategory2", """{"objects": [{"news_id": 401, "category_id": 101, "news_heading": "Tall picture", "original_text": "https://news.test/401", "image_path": "${picture.toURI()}", "src_image_wh": "600x800"}], "token": ""}""")
        RensaTro.getInstance()
        val activity = Robolectric.buildActivity(NewsListActivity::class.java).setup().visible().get()
        assertTrue(LoopbackApi.await { activity.fragments.size > 3 })
        activity.getBinding().pager.setCurrentItem(1, false)
        val page = activity.fragments[2]
        assertTrue(LoopbackApi.await { page.binding != null })
        activity.getBinding().pager.setCurrentItem(2, false)
        val list = page.binding!!.recyclerView
        fun row() = page.newsAdapter.items.indexOfFirst { it is DetailModel }.takeIf { it >= 0 }?.let { list.findViewHolderForAdapterPosition(it) }?.itemView
        assertTrue(LoopbackApi.await { row() != null })
        val sized = row()!!.findViewById<ImageView>(R.id.ivImageWh)!!
        val backdrop = row()!!.findViewById<ImageView>(R.id.ivPic)!!
        // The picture shows in the view sized to its ratio (3:4 of the backdrop's height), the blur behind it.
        assertTrue(LoopbackApi.await { sized.drawable is BitmapDrawable && backdrop.drawable is BitmapDrawable })
        assertEquals(View.VISIBLE, sized.visibility)
        assertEquals(backdrop.height * 3 / 4, sized.layoutParams.width)
    }

    @Test
    fun aClosedListsPagesTakeNoMoreSettingsEvents() {
        Online.on()
        LoopbackApi.give("/api-v6/newsHub/findByCategory2", """{"objects": [], "token": ""}""")
        RensaTro.getInstance()
        val screen = Robolectric.buildActivity(NewsListActivity::class.java).setup().visible()
        val activity = screen.get()
        assertTrue(LoopbackApi.await { activity.fragments.size > 3 && activity.fragments[0].binding != null })
        val page = activity.fragments[0]
        val settings = bus.EventBus.get<app.download.model.AbstractSettingsEntry>(app.download.model.AbstractSettingsEntry::class.java.name)
        settings.post(object : app.download.model.AbstractSettingsEntry() {})
        assertTrue(page.pendingRefresh)
        page.pendingRefresh = false

        screen.pause().stop().destroy()
        settings.post(object : app.download.model.AbstractSettingsEntry() {})
        assertFalse(page.pendingRefresh)
    }
}
