/*
 * Checks what the home tab's feed shows once MainActivity is set up against answers given to
 * LoopbackApi. Each test registers JSON for a path, builds the activity, finds HomeTabFragment in
 * the container, and polls with LoopbackApi.await. That call idles the main looper until the
 * condition holds or fifteen seconds pass. The first two tests read the fragment's view model: the
 * first section's items, the page list, and each section's mode. The weather test finds its tile
 * among the recycler view's bound rows and clicks it.
 */
package home.feed

import app.feed.FeedViewModel
import app.feed.NewsEntryItem
import app.data.HistoryRecord
import com.tools.web.hi.browser.AppProcess
import com.tools.web.hi.browser.db.RensaTro
import com.tools.web.hi.browser.ui.home.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.api.LoopbackApi
import standin.api.Online

/** The home tab's news feed: its first page lists the top news the server sends. */
@RunWith(RobolectricTestRunner::class)
class HomeTabFragmentTest {

    @After
    fun endProcess() = AppProcess.end()

    @Test
    fun theFeedsFirstPageListsTheTopNews() {
        Online.on()
        LoopbackApi.give(
            "/api-v6/newsHub/hotNews/search",
            """{"objects": [
                {"news_id": 11, "news_heading": "Markets rise", "original_text": "https://news.test/11"},
                {"news_id": 12, "news_heading": "Rates hold", "original_text": "https://news.test/12"}
            ], "token": ""}"""
        )
        RensaTro.getInstance() // opened on the main thread first, as the app's start does on a device
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = activity.supportFragmentManager.findFragmentById(activity.binding.fragmentContainer.id) as HomeTabFragment
        // The first section is read again on each poll. While sectionItems is empty, firstOrNull
        // gives null and the nullable cast keeps it null.
        fun firstPage() = home.viewModel.sectionItems.firstOrNull() as FeedViewModel?
        assertTrue(LoopbackApi.await { firstPage()?.items?.any { it is NewsEntryItem } == true })
        // Only NewsEntryItem entries are compared, so other item kinds on the page don't affect
        // the check. Their order follows the objects array in the JSON.
        assertEquals(listOf("Markets rise", "Rates hold"),
            firstPage()!!.items.filterIsInstance<NewsEntryItem>().map { it.entity.title })
    }

    @Test
    fun withSavedCategoriesTheFeedKeepsOnlyThemAndTheTopNewsTab() {
        // An empty objects list means the top-news page gets no rows from the server, so the check
        // rests on the tabs alone.
        LoopbackApi.give("/api-v6/newsHub/hotNews/search", """{"objects": [], "token": ""}""")
        // The user keeps one category (news_category's row: top id 3, category 301).
        RensaTro.getInstance().openHelper.writableDatabase.execSQL(
            "INSERT INTO news_category (category_top_id, category_id, name, order_num, `select`) VALUES (?, ?, ?, ?, ?)",
            arrayOf<Any>(3L, 301L, "Sports", 1900, 1)
        )
        // The category row is written through the open helper before the activity exists, so the
        // home tab finds it on its first load.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = activity.supportFragmentManager.findFragmentById(activity.binding.fragmentContainer.id) as HomeTabFragment
        // pageLiveData stays null until the tab list is built, so the test polls for it.
        assertTrue(LoopbackApi.await { home.viewModel.pageLiveData.value != null })
        @Suppress("UNCHECKED_CAST")
        val tabs = home.viewModel.pageLiveData.value as List<HistoryRecord>
        // The top news tab (99999) is always kept, with the saved category; its page loads the top news.
        assertEquals(listOf(99999L, 301L), tabs.map { it.id })
        // Each section's mode matches a tab id in the same order, so the section for 99999 comes
        // first.
        assertEquals(listOf(99999L, 301L), home.viewModel.sectionItems.map { (it as FeedViewModel).mode })
    }

    @Test
    fun theWeatherTileShowsTheTemperatureAndOpensTheWeather() {
        Online.on()
        LoopbackApi.give("/api-v6/forecastCondition/onStart",
            """{"current": {"dt": 1765900000, "main": {"temp": 64.0}}, "location": {"city": "Lisbon"}, "location_id": 7, "location_version": 1}""")
        RensaTro.getInstance()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = activity.supportFragmentManager.findFragmentById(activity.binding.fragmentContainer.id) as HomeTabFragment
        val list = home.binding.recyclerView
        // The tile the user sees with the forecast's temperature: 64 °F, or 18 °C.
        val shown = if (app.weather.WeatherUtils.temperatureUnit == 1) "64℉" else "18℃"
        // Only rows currently attached to the recycler view are searched. A row whose binding is
        // not ItemHistoryBinding is dropped by the safe cast.
        fun tile() = (0 until list.childCount).map { list.getChildAt(it) }
            .mapNotNull { androidx.databinding.DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(it) as? app.ui.binding.ItemHistoryBinding }
            .firstOrNull { it.titleText.text.toString() == shown }
        // A zero width means the tile is not laid out yet, so the wait goes on until it is both
        // visible and measured.
        assertTrue(LoopbackApi.await { tile()?.root?.let { it.isShown && it.width > 0 } == true })
        tile()!!.root.performClick()
        // Every started intent is drained and only the last one is compared, so starts made
        // earlier during setup don't fail the check.
        val started = generateSequence { org.robolectric.Shadows.shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals(com.tools.web.hi.browser.ui.weather.WeatherActivity::class.java.name, started.last())
    }
}
