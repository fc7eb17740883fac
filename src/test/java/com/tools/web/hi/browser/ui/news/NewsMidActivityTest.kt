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

    @Test
    fun theSpinnerStopsWithTheLoad_andAfterAPull() {
        Online.on()
        val path = "/api-v6/newsHub/hotNews/searchV2"
        LoopbackApi.give(path, """{"objects": [{"news_id": 511, "news_heading": "Rain ahead", "original_text": "https://news.test/511"}]}""")
        // As a category page's row opens it with the mid setting on (Dispatcher kind 3): the news id and its link.
        val intent = Intent(ApplicationProvider.getApplicationContext(), NewsMidActivity::class.java)
            .putExtra("ikladijoiajawebkuc", 510L).putExtra("ikladijoiajawaebkuc", "https://news.test/510")
        val activity = Robolectric.buildActivity(NewsMidActivity::class.java, intent).setup().visible().get()
        val swipe = (activity.getBinding() as BaseMainBinding).refreshLayout
        // The row comes, and the spinner stops with the load.
        assertTrue(LoopbackApi.await { activity.adapter.itemCount > 0 && !swipe.isRefreshing })
        val asked = LoopbackApi.received.count { it == path }

        // The user pulls the list down: a drag from its top.
        val x = swipe.width / 2f
        val t = android.os.SystemClock.uptimeMillis()
        swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, 10f, 0))
        for (i in 1..20) swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 16, android.view.MotionEvent.ACTION_MOVE, x, 10f + i * 40, 0))
        swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 21 * 16, android.view.MotionEvent.ACTION_UP, x, 810f, 0))
        // The circle's move into place ends with a drawn frame, which Robolectric does not draw: the test reports its end.
        assertTrue(swipe.isRefreshing)
        val circle = (0 until swipe.childCount).map { swipe.getChildAt(it) }.single { it !is androidx.recyclerview.widget.RecyclerView }
        android.view.View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(circle)

        // The news is asked for again, and the spinner stops when the answer has come.
        assertTrue(LoopbackApi.await { LoopbackApi.received.count { it == path } == asked + 1 })
        assertTrue(LoopbackApi.await { !swipe.isRefreshing })
    }

    @Test
    fun opensOnAPhoneOnForMoreThan20s_andRefreshesTheBannerEvery20s() {
        Online.on()
        LoopbackApi.give("/api-v6/newsHub/hotNews/searchV2", """{"objects": [{"news_id": 521, "news_heading": "Wind eases", "original_text": "https://news.test/521"}]}""")
        // The phone has been on for 47 s; the screen opens as a category page's row opens it with the mid setting on.
        android.os.SystemClock.setCurrentTimeMillis(47_000)
        val intent = Intent(ApplicationProvider.getApplicationContext(), NewsMidActivity::class.java)
            .putExtra("ikladijoiajawebkuc", 520L).putExtra("ikladijoiajawaebkuc", "https://news.test/520")
        // Should the main thread never come back from opening the screen, the run ends rather than hangs.
        val watchdog = kotlin.concurrent.thread(isDaemon = true) {
            try { Thread.sleep(120_000); System.err.println("NewsMidActivity never finished opening"); Runtime.getRuntime().halt(1) } catch (_: InterruptedException) {}
        }
        val activity = Robolectric.buildActivity(NewsMidActivity::class.java, intent).setup().visible().get()
        watchdog.interrupt()
        val binding = activity.getBinding() as BaseMainBinding
        // The row shows and the spinner stops.
        assertTrue(LoopbackApi.await { binding.recyclerView.childCount == 1 && !binding.refreshLayout.isRefreshing })
        // The banner is then asked for every 20 s (a refresh's own frame takes a few ms of the looper's clock).
        val main = shadowOf(android.os.Looper.getMainLooper())
        var last = activity.lastBannerTime
        repeat(2) {
            main.idleFor(java.time.Duration.ofMillis(last + 19_000 - android.os.SystemClock.elapsedRealtime()))
            assertEquals(last, activity.lastBannerTime)
            main.idleFor(java.time.Duration.ofSeconds(2))
            assertTrue(activity.lastBannerTime - last in 20_000L..20_100L)
            last = activity.lastBannerTime
        }
    }
}
