package home.feed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tools.web.hi.browser.AppProcess
import com.tools.web.hi.browser.db.RensaTro
import com.tools.web.hi.browser.ui.home.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.api.LoopbackApi
import standin.api.Online

/** The home tab's news feed, as the app starts: the top news the server sends show as rows. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedRowsTest {

    @After
    fun endProcess() = AppProcess.end()

    @Test
    fun theHomeTabsFeedShowsTheServersNewsAsRows() {
        Online.on()
        LoopbackApi.give(
            "/api-v6/newsHub/hotNews/search",
            """{"objects": [
                {"news_id": 21, "news_heading": "Harbour reopens", "original_text": "https://news.test/21"},
                {"news_id": 22, "news_heading": "Bridge vote today", "original_text": "https://news.test/22"}
            ], "token": ""}"""
        )
        RensaTro.getInstance()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val home = activity.supportFragmentManager.findFragmentById(activity.binding.fragmentContainer.id) as HomeTabFragment
        // The texts shown in the pager's pages (the news titles show only in their rows), laid out as on a screen.
        fun shownTexts(): List<String> {
            val root = home.binding.viewPager
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            val texts = ArrayList<String>()
            fun walk(v: View) {
                if (v is TextView && v.isShown) texts.add(v.text.toString())
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(root)
            return texts
        }
        // The feed opens on its second tab; the user picks the first, Top, whose page loads the top news.
        assertTrue(LoopbackApi.await { home.binding.tabLayout.tabCount > 1 })
        home.binding.tabLayout.getTabAt(0)!!.select()
        assertTrue(shownTexts().toString(), LoopbackApi.await { shownTexts().containsAll(listOf("Harbour reopens", "Bridge vote today")) })
        // With rows shown, the page's empty state is not.
        assertFalse(shownTexts().any { it.startsWith("Nothing here yet") })
    }

    @Test
    fun theMovieTabListsTheServersHotMovies() {
        Online.on()
        LoopbackApi.give("/api-v6/movie/hotList/search",
            """{"objects": [{"id": "1", "movie_id": 1, "name": "Alpha"}, {"id": "2", "movie_id": 2, "name": "Beta"}], "token": ""}""")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        activity.binding.bottomBar.llMovie.performClick()
        val movies = LoopbackApi.run { await { activity.supportFragmentManager.findFragmentById(activity.binding.fragmentContainer.id) is MovieListFragment } }
        assertTrue(movies)
        val list = (activity.supportFragmentManager.findFragmentById(activity.binding.fragmentContainer.id) as MovieListFragment).binding.mRecyclerView
        // The rows show on the screen, in the list's place under the tab's top bar.
        assertTrue(LoopbackApi.await { list.childCount == 2 })
        assertTrue(list.isShown && list.height > 0)
    }

    @Test
    fun theMovieTabsNextPageShowsWhenTheListIsDraggedToItsEnd() {
        Online.on()
        // 14 movies: the server sends 10 a page, with the token of the next page.
        val rows = (1..14).joinToString(",") { """{"id": "$it", "movie_id": $it, "name": "Film $it"}""" }
        LoopbackApi.give("/api-v6/movie/hotList/search", """{"objects": [$rows], "token": "0"}""")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        activity.binding.bottomBar.llMovie.performClick()
        assertTrue(LoopbackApi.await { activity.supportFragmentManager.findFragmentById(activity.binding.fragmentContainer.id) is MovieListFragment })
        val list = (activity.supportFragmentManager.findFragmentById(activity.binding.fragmentContainer.id) as MovieListFragment).binding.mRecyclerView
        fun shownTexts(): List<String> {
            val texts = ArrayList<String>()
            fun walk(v: View) {
                if (v is TextView && v.isShown) texts.add(v.text.toString())
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(list)
            return texts
        }
        assertTrue(LoopbackApi.await { "Film 1" in shownTexts() })
        // One page of the list is there.
        assertTrue(LoopbackApi.await { list.adapter?.itemCount == 10 })
        // The user drags the list up, a finger's swipe at a time, until its last row shows.
        fun drag() {
            val x = list.width / 2f
            val time = android.os.SystemClock.uptimeMillis()
            fun touch(action: Int, y: Float) =
                list.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, action, x, y, 0))
            touch(android.view.MotionEvent.ACTION_DOWN, list.height * 0.8f)
            for (i in 1..10) touch(android.view.MotionEvent.ACTION_MOVE, list.height * (0.8f - 0.06f * i))
            touch(android.view.MotionEvent.ACTION_UP, list.height * 0.2f)
        }
        assertTrue(shownTexts().toString(), LoopbackApi.await { drag(); "Film 14" in shownTexts() })
    }

    @Test
    fun theTopFeedDraggedPastItsLastPageKeepsItsRows() {
        Online.on()
        // 14 news: the server sends 10 a page, with the token of the next page.
        val rows = (1..14).joinToString(",") { """{"news_id": ${600 + it}, "news_heading": "Story $it", "original_text": "https://news.test/${600 + it}"}""" }
        LoopbackApi.give("/api-v6/newsHub/hotNews/search", """{"objects": [$rows], "token": "0"}""")
        RensaTro.getInstance()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val home = activity.supportFragmentManager.findFragmentById(activity.binding.fragmentContainer.id) as HomeTabFragment
        assertTrue(LoopbackApi.await { home.binding.tabLayout.tabCount > 1 })
        home.binding.tabLayout.getTabAt(0)!!.select()
        val feed = home.viewModel.sectionItems.first() as app.feed.FeedViewModel
        fun news() = feed.items.filterIsInstance<app.feed.NewsEntryItem>().map { it.entity.title }
        assertTrue(LoopbackApi.await { news().size == 10 })
        // The Top page's list, and the texts its rows show.
        fun list(): androidx.recyclerview.widget.RecyclerView? {
            fun find(v: View): androidx.recyclerview.widget.RecyclerView? =
                if (v is androidx.recyclerview.widget.RecyclerView && v.adapter?.itemCount == feed.items.size && v.isShown) v
                else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            return find(home.binding.viewPager)
        }
        fun shownTexts(): List<String> {
            val texts = ArrayList<String>()
            fun walk(v: View) {
                if (v is TextView && v.isShown) texts.add(v.text.toString())
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            list()?.let { walk(it) }
            return texts
        }
        // The user drags the list up, a finger's swipe at a time, until its last row shows.
        fun drag() {
            val list = list() ?: return
            val x = list.width / 2f
            val time = android.os.SystemClock.uptimeMillis()
            fun touch(action: Int, y: Float) =
                list.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, action, x, y, 0))
            touch(android.view.MotionEvent.ACTION_DOWN, list.height * 0.8f)
            for (i in 1..10) touch(android.view.MotionEvent.ACTION_MOVE, list.height * (0.8f - 0.06f * i))
            touch(android.view.MotionEvent.ACTION_UP, list.height * 0.2f)
        }
        // The second page joins the first.
        assertTrue(shownTexts().toString(), LoopbackApi.await { drag(); "Story 14" in shownTexts() })
        assertEquals((1..14).map { "Story $it" }, news())
        // Dragged on at the end, the list asks for the page after the last and gets no news (the
        // feed's end): the rows stay.
        assertTrue(LoopbackApi.await { drag(); feed.counter.value == 3 || news().size != 14 })
        assertEquals((1..14).map { "Story $it" }, news())
        assertTrue(shownTexts().toString(), "Story 14" in shownTexts())
    }
    @Test
    fun theTopFeedAtItsEndShowsItsLastRowWholeAboveTheBottomBar() {
        Online.on()
        val rows = (1..14).joinToString(",") { """{"news_id": ${700 + it}, "news_heading": "Item $it", "original_text": "https://news.test/${700 + it}"}""" }
        LoopbackApi.give("/api-v6/newsHub/hotNews/search", """{"objects": [$rows], "token": "0"}""")
        RensaTro.getInstance()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val home = activity.supportFragmentManager.findFragmentById(activity.binding.fragmentContainer.id) as HomeTabFragment
        assertTrue(LoopbackApi.await { home.binding.tabLayout.tabCount > 1 })
        home.binding.tabLayout.getTabAt(0)!!.select()
        val feed = home.viewModel.sectionItems.first() as app.feed.FeedViewModel
        assertTrue(LoopbackApi.await { feed.items.size >= 10 })
        fun list(): androidx.recyclerview.widget.RecyclerView? {
            fun find(v: View): androidx.recyclerview.widget.RecyclerView? =
                if (v is androidx.recyclerview.widget.RecyclerView && v.adapter?.itemCount == feed.items.size && v.isShown) v
                else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            return find(home.binding.viewPager)
        }
        fun drag() {
            val list = list() ?: return
            val x = list.width / 2f
            val time = android.os.SystemClock.uptimeMillis()
            fun touch(action: Int, y: Float) =
                list.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, action, x, y, 0))
            touch(android.view.MotionEvent.ACTION_DOWN, list.height * 0.8f)
            for (i in 1..10) touch(android.view.MotionEvent.ACTION_MOVE, list.height * (0.8f - 0.06f * i))
            touch(android.view.MotionEvent.ACTION_UP, list.height * 0.2f)
        }
        // The bottom of the list's last row on the screen, once the last row is laid out.
        fun lastRowBottom(): Int? {
            val list = list() ?: return null
            val last = list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)?.itemView ?: return null
            val at = IntArray(2).also { last.getLocationOnScreen(it) }
            return at[1] + last.height
        }
        // The user drags the feed up until it scrolls no further: its last row stays where it is.
        var before: Int? = null
        assertTrue(LoopbackApi.await {
            drag()
            val now = lastRowBottom()
            (now != null && now == before && feed.items.size == list()?.adapter?.itemCount).also { before = now }
        })
        val bar = IntArray(2).also { activity.binding.bottomBar.root.getLocationOnScreen(it) }
        assertTrue("${lastRowBottom()} > ${bar[1]}", lastRowBottom()!! <= bar[1])
    }
}
