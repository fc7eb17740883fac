package com.tools.web.hi.browser.ui.webstore

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.ui.CategoryItemState
import app.ui.CategoryState
import app.ui.ItemState
import app.ui.WebStoreViewModel
import app.ui.categoryRecyclerView
import app.ui.websiteRecyclerView
import com.tools.web.hi.browser.AppProcess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemHistoryBinding
import com.tools.web.hi.browser.ui.home.MainActivity
import home.feed.HomeTabFragment
import java.io.File
import standin.api.LoopbackApi
import standin.api.Online
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import app.ui.binding.ItemWebsiteDetailBinding
import app.ui.binding.ItemWebsiteTitleBinding
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import javax.imageio.ImageIO
import org.robolectric.annotation.GraphicsMode

/** The web store: the server's categories in a row and their sites in the snapping grid. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
// The device's own image decode, so an icon shown is the served picture itself.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebStoreActivityTest {

    @After
    fun endProcess() = AppProcess.end()

    /** The store started as the home page's "new" tile starts it, once the server's lists are in. */
    private fun openStore(): WebStoreActivity {
        // The server is named before the app starts: the app's client keeps the address it is first built with.
        LoopbackApi.give(
            "/api-v6/serverBase/navigateWebsite/homePage",
            """{"category_objects": [{"id": 1, "name": "Video", "icon": ""}, {"id": 2, "name": "News", "icon": ""}],
                "website_objects": [
                  {"id": 1, "name": "Video", "websites": [{"name": "Tube", "url": "https://tube.example"}, {"name": "Clips", "url": "https://clips.example"}, {"name": "Reels", "url": "https://reels.example"}]},
                  {"id": 2, "name": "News", "websites": [{"name": "Daily", "url": "https://daily.example"}]}
                ]}""",
        )
        Online.on()
        // Started as the home page's "new" tile starts it.
        val intent = Intent(ApplicationProvider.getApplicationContext(), WebStoreActivity::class.java)
            .putExtra("ikladijoiajawsdaaebkuc", true)
        store = Robolectric.buildActivity(WebStoreActivity::class.java, intent).setup()
        val activity = store!!.get()
        assertTrue(LoopbackApi.await { (activity.viewModel as WebStoreViewModel).secondaryItemList.isNotEmpty() })
        return activity
    }

    private var store: org.robolectric.android.controller.ActivityController<WebStoreActivity>? = null

    @Test
    fun leavingTheStoreTakesItsNetworkListenerOffTheReceiver() {
        val activity = openStore()
        val listener = (activity.viewModel as WebStoreViewModel).statsListener
        val receiver = com.google.firebase.messaging.s_2.instance
        assertTrue(LoopbackApi.await { synchronized(receiver.c) { listener in receiver.c } })
        // Back leaves the store (no interstitial fills); the screen then goes away.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        store!!.pause().stop().destroy()
        assertTrue(LoopbackApi.await { synchronized(receiver.c) { listener !in receiver.c } })
    }

    @Test
    fun showsTheServersCategoriesAndSites() {
        val activity = openStore()
        val model = activity.viewModel as WebStoreViewModel

        assertEquals(listOf("Video", "News"), model.itemList.map { (it as CategoryState).categoryName })
        val grid = model.secondaryItemList
        assertEquals(listOf("Video", "News"), grid.filterIsInstance<CategoryItemState>().map { it.categoryName })
        assertEquals(listOf("Tube", "Clips", "Reels", "Daily"), grid.filterIsInstance<ItemState>().map { it.item.name })
        assertTrue(model.gridLayoutManagerData.value is SnappingGridLayoutManager)

        // The category row shows one tab a category, bound through its item layout.
        val tabs = activity.binding!!.categoryRecyclerView
        assertEquals(2, tabs.adapter!!.itemCount)
        tabs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        tabs.layout(0, 0, 1080, 1920)
        assertTrue(tabs.findViewHolderForAdapterPosition(0) != null)

        // A tap on the "News" tab selects it and sends the grid to the News header (grid row 4).
        tabs.scrollToPosition(1)
        tabs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        tabs.layout(0, 0, 1080, 1920)
        // The tab's body (its layout's first child) takes the tap.
        (tabs.findViewHolderForAdapterPosition(1)!!.itemView as android.view.ViewGroup).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(4, model.selectedIndex.value)
        assertEquals("News", model.selectedTitle.value)
        assertEquals(2L, model.timeData.value)
    }

    @Test
    fun aHandScrollOfTheGridSelectsTheCategoryAtItsTop() {
        val activity = openStore()
        val model = activity.viewModel as WebStoreViewModel
        val grid = activity.binding!!.websiteRecyclerView
        fun layOut(view: View, height: Int) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, 1080, height)
        }
        layOut(grid, 20)
        layOut(activity.binding!!.categoryRecyclerView, 200)
        assertEquals(1L, model.timeData.value)

        // A finger drags the grid up to its end: the News section (from grid row 4) is at its top.
        val at = android.os.SystemClock.uptimeMillis()
        fun touch(step: Int, action: Int) =
            grid.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at + step * 20L, action, 500f, 1000f - step * 100f, 0))
        touch(0, android.view.MotionEvent.ACTION_DOWN)
        for (step in 1..10) touch(step, android.view.MotionEvent.ACTION_MOVE)
        touch(10, android.view.MotionEvent.ACTION_UP)
        shadowOf(Looper.getMainLooper()).idle()

        // The News tab is the selected one, and the tab row was sent to it.
        assertEquals(2L, model.timeData.value)
        assertEquals(1, model.lastPositionData.value)
        assertTrue((model.itemList[1] as CategoryState).selectedId.value == 2L)
    }

    @Test
    fun aSiteOfTheGridOpensItsPage() {
        val activity = openStore()
        val grid = activity.binding!!.websiteRecyclerView
        shadowOf(Looper.getMainLooper()).idle()
        // The grid shows the sites' rows on the screen (the first category's header, then its sites).
        val rows = (0 until grid.childCount).mapNotNull {
            androidx.databinding.DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(grid.getChildAt(it)) as? app.ui.binding.ItemWebsiteDetailBinding
        }
        val clips = rows.single { it.textAt3.text.toString() == "Clips" }
        assertTrue(clips.root.isShown && clips.root.width > 0)
        clips.root.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(com.tools.web.hi.browser.ui.web.WebViewActivity::class.java.name, opened.component?.className)
        assertTrue(opened.extras.toString().contains("https://clips.example"))
        assertTrue(activity.isFinishing)
    }

    /** The store opened as a user opens it: the home screen's "Web store" tile, tapped. */
    private fun openStoreFromHome(): WebStoreActivity {
        Online.on()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var tile: ItemHistoryBinding? = null
        assertTrue(LoopbackApi.await {
            val list = (main.supportFragmentManager.findFragmentById(main.binding.fragmentContainer.id) as? HomeTabFragment)?.binding?.recyclerView
            tile = list?.let { (0 until it.childCount).mapNotNull { i -> DataBindingUtil.getBinding<ViewDataBinding>(it.getChildAt(i)) as? ItemHistoryBinding } }
                ?.singleOrNull { it.titleText.text.toString() == "Web store" && it.root.isShown }
            tile != null
        })
        tile!!.root.performClick()
        val intent = generateSequence { shadowOf(main).nextStartedActivity }.last { it.component?.className == WebStoreActivity::class.java.name }
        val store = Robolectric.buildActivity(WebStoreActivity::class.java, intent).setup().get()
        assertTrue(LoopbackApi.await { store.binding!!.websiteRecyclerView.childCount > 1 })
        return store
    }

    /** The grid's row on the screen that shows [text]. */
    private fun RecyclerView.row(text: String): View? = (0 until childCount).map { getChildAt(it) }.firstOrNull { row ->
        val found = ArrayList<View>()
        row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        found.any { it.isShown }
    }

    @Test
    fun theGridShowsTwoSitesALineAndScrolledToItsEndTheLastCategoryWhole() {
        LoopbackApi.give(
            "/api-v6/serverBase/navigateWebsite/homePage",
            """{"category_objects": [{"id": 1, "name": "Video"}, {"id": 2, "name": "News"}, {"id": 3, "name": "Shops"}, {"id": 4, "name": "Tools"}],
                "website_objects": [
                  {"id": 1, "name": "Video", "websites": [{"name": "Tube", "url": "https://tube.example"}, {"name": "Reels", "url": "https://reels.example"}, {"name": "Films", "url": "https://films.example"}]},
                  {"id": 2, "name": "News", "websites": [{"name": "Daily", "url": "https://daily.example"}, {"name": "Wire", "url": "https://wire.example"}, {"name": "Desk", "url": "https://desk.example"}]},
                  {"id": 3, "name": "Shops", "websites": [{"name": "Corner", "url": "https://corner.example"}, {"name": "Books", "url": "https://books.example"}]},
                  {"id": 4, "name": "Tools", "websites": [{"name": "Units", "url": "https://units.example"}, {"name": "Maps", "url": "https://maps.example"}, {"name": "Words", "url": "https://words.example"}]}
                ]}""",
        )
        val grid = openStoreFromHome().binding!!.websiteRecyclerView
        // Two sites a line: the first two side by side.
        val tube = grid.row("Tube")!!
        val reels = grid.row("Reels")!!
        assertEquals(tube.top, reels.top)
        assertTrue(reels.left >= tube.right)

        // A finger drags the grid up until it ends (held still before it lifts, so nothing flings).
        var at = android.os.SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float) = grid.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at.also { at += 20 }, action, 100f, y, 0))
        for (drag in 0 until 10) {
            if (!grid.canScrollVertically(1)) break
            touch(android.view.MotionEvent.ACTION_DOWN, grid.height - 10f)
            for (step in 1..10) touch(android.view.MotionEvent.ACTION_MOVE, grid.height - 10f - step * (grid.height - 20f) / 10)
            for (hold in 0 until 5) touch(android.view.MotionEvent.ACTION_MOVE, 10f)
            touch(android.view.MotionEvent.ACTION_UP, 10f)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(!grid.canScrollVertically(1))
        // The last category reads whole at the top: its header and its three sites, two on the first line.
        assertEquals(0, grid.row("Tools")?.top)
        val units = grid.row("Units")!!
        assertEquals(units.top, grid.row("Maps")!!.top)
        assertTrue(grid.row("Words")!!.let { it.top >= units.bottom && it.bottom <= grid.height })
    }

    @Test
    fun aSitesAddButtonPutsItLastAmongTheHomeShortcutsBeforeTheNewTile() {
        LoopbackApi.give(
            "/api-v6/serverBase/navigateWebsite/homePage",
            """{"category_objects": [{"id": 1, "name": "Video"}],
                "website_objects": [{"id": 1, "name": "Video", "websites": [{"name": "Tube", "url": "https://tube.example"}, {"name": "Clips", "url": "https://clips.example"}]}]}""",
        )
        val grid = openStoreFromHome().binding!!.websiteRecyclerView
        val home = app.browser.ads.NavigationManager.navigationItems
        // The home page's shortcuts, none yet on a first start, end with its "new" tile.
        assertTrue(LoopbackApi.await { home.any { (it as app.data.NavigationEntity).type == "TYPE_NEW" } })
        shadowOf(Looper.getMainLooper()).idle()
        val clips = DataBindingUtil.getBinding<ViewDataBinding>(grid.row("Clips")!!) as ItemWebsiteDetailBinding
        assertTrue(clips.imageAt5.isShown)
        clips.imageAt5.performClick()
        assertTrue(LoopbackApi.await { home.any { (it as app.data.NavigationEntity).url == "https://clips.example" } })
        val types = home.map { (it as app.data.NavigationEntity).let { entry -> if (entry.url == "https://clips.example") "Clips" else entry.type } }
        assertEquals(listOf("Clips", "TYPE_NEW"), types.takeLast(2))
    }

    @Test
    fun fromTheStartDataTheHomeTilesStoreShowsItsSites() {
        // The start command's data (README), given to the stand-in path by path.
        com.google.gson.JsonParser.parseString(File("stubs/standin/api/start.json").readText()).asJsonObject
            .entrySet().forEach { (path, data) -> LoopbackApi.give(path, data.toString()) }
        val grid = openStoreFromHome().binding!!.websiteRecyclerView
        assertTrue(grid.row("Video")!!.isShown)
        assertTrue(grid.row("Tube Town")!!.let { it.isShown && it.width > 0 })
    }

    @Test
    fun eachSiteAndHeaderAsksForAndShowsItsOwnIcon() {
        // An icon server on loopback: each icon a plain colour; an address it does not know finds nothing.
        val colours = mapOf("/video.png" to 0xFFFF0000.toInt(), "/tube.png" to 0xFF00FF00.toInt(), "/reels.png" to 0xFF0000FF.toInt(),
            "/news.png" to 0xFFFFFF00.toInt(), "/daily.png" to 0xFF00FFFF.toInt())
        val asked = java.util.Collections.synchronizedList(ArrayList<String>())
        val icons = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        icons.createContext("/") { exchange ->
            asked.add(exchange.requestURI.path)
            val png = colours[exchange.requestURI.path]?.let { colour ->
                ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB).apply { setRGB(0, 0, 8, 8, IntArray(64) { colour }, 0, 8) }, "png", it) }.toByteArray()
            }
            exchange.sendResponseHeaders(if (png == null) 404 else 200, png?.size?.toLong() ?: -1)
            exchange.responseBody.use { if (png != null) it.write(png) }
        }
        icons.start()
        val at = "http://127.0.0.1:${icons.address.port}"
        LoopbackApi.give(
            "/api-v6/serverBase/navigateWebsite/homePage",
            """{"category_objects": [{"id": 1, "name": "Video", "icon": "$at/video.png"}, {"id": 2, "name": "News", "icon": "$at/news.png"}],
                "website_objects": [
                  {"id": 1, "name": "Video", "websites": [{"name": "Tube", "url": "https://tube.example", "iconUrl": "$at/tube.png"}, {"name": "Reels", "url": "https://reels.example", "iconUrl": "$at/reels.png"}]},
                  {"id": 2, "name": "News", "websites": [{"name": "Daily", "url": "https://daily.example", "iconUrl": "$at/daily.png"}, {"name": "Wire", "url": "https://wire.example", "iconUrl": "$at/wire.png"}]}
                ]}""",
        )
        val grid = openStoreFromHome().binding!!.websiteRecyclerView
        fun image(name: String) = grid.row(name)?.let { DataBindingUtil.getBinding<ViewDataBinding>(it) }.let {
            (it as? ItemWebsiteTitleBinding)?.shapeImageAt1 ?: (it as? ItemWebsiteDetailBinding)?.shapeImageAt2
        }
        // Each header and site asks for its own icon and, once served, shows it.
        assertTrue(LoopbackApi.await {
            asked.containsAll(colours.keys + "/wire.png") && mapOf("Video" to "/video.png", "Tube" to "/tube.png", "Reels" to "/reels.png", "News" to "/news.png", "Daily" to "/daily.png").all { (name, path) ->
                image(name)!!.isShown && (image(name)!!.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) } == colours[path]
            }
        })
        // The site whose icon never comes keeps the placeholder.
        assertTrue(image("Wire")!!.let { it.isShown && it.drawable is GradientDrawable })
        icons.stop(0)
    }
}
