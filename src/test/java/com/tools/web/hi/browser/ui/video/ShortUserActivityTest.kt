package com.tools.web.hi.browser.ui.video

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.page.load.ConfirmViewModel
import app.page.load.UnderlinedTextItem
import kotlinx.coroutines.job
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
class ShortUserActivityTest {

    @After
    fun endProcess() = LoopbackApi.afterTest()

    @Test
    fun aUsersPageListsTheUserAndTheirVideos() {
        Online.on()
        LoopbackApi.give("/api-v6/newsHub/shortVideo/mediaSearch", ShortVideoActivityTest.VIDEOS)
        // As a short video row opens its user (ConfirmViewModel's openUser).
        val intent = Intent(ApplicationProvider.getApplicationContext(), ShortUserActivity::class.java).putExtra("media_id", 7L)
        val activity = Robolectric.buildActivity(ShortUserActivity::class.java, intent).setup().get()

        val model = activity.viewModel
        LoopbackApi.await { model.playlistItems.size == 3 }
        assertTrue(model.playlistItems[0] is UnderlinedTextItem)
        assertEquals(listOf(11L, 12L), model.playlistItems.drop(1).map { (it as ConfirmViewModel).entity.id })
        val list = activity.binding.itemList
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals(3, list.childCount)
        assertEquals("Bread", texts(list.getChildAt(2)).single())
    }

    @Test
    fun aTappedRowOpensTheFeedAtThatVideo() {
        Online.on()
        LoopbackApi.give("/api-v6/newsHub/shortVideo/mediaSearch", ShortVideoActivityTest.thirteenVideos())
        val intent = Intent(ApplicationProvider.getApplicationContext(), ShortUserActivity::class.java).putExtra("media_id", 7L)
        val controller = Robolectric.buildActivity(ShortUserActivity::class.java, intent).setup()
        val user = controller.get()
        // The user's head and the first page of their videos (10 of 13).
        LoopbackApi.await { user.viewModel.playlistItems.size == 11 }
        val list = user.binding.itemList
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        // The user taps their fourth video (the row below the head and three videos).
        list.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        val opened = org.robolectric.Shadows.shadowOf(user).nextStartedActivity
        assertEquals(ShortVideoActivity::class.java.name, opened.component!!.className)
        val feed = Robolectric.buildActivity(ShortVideoActivity::class.java, opened).setup().get()
        val pager = feed.binding.pagerAt2
        assertTrue(LoopbackApi.await { feed.viewModel.playlistItems.size == 10 && pager.currentItem == 3 })
        assertEquals(104L, (feed.viewModel.playlistItems[pager.currentItem] as ConfirmViewModel).entity.id)
    }

    @Test
    fun aVideoOpenedFromTheUsersPageShowsItsLike() {
        Online.on()
        LoopbackApi.give("/api-v6/newsHub/shortVideo/mediaSearch", """{"media_info": {"media": 7, "name": "Cook Daily"}, "token": "0", "objects": [
            {"news_id": 303, "media_id": 7, "news_heading": "Pie", "original_text": "https://video.example/303", "like_count": 30}]}""")
        val intent = Intent(ApplicationProvider.getApplicationContext(), ShortUserActivity::class.java).putExtra("media_id", 7L)
        val user = Robolectric.buildActivity(ShortUserActivity::class.java, intent).setup().get()
        LoopbackApi.await { user.viewModel.playlistItems.size == 2 }
        val list = user.binding.itemList
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val feed = Robolectric.buildActivity(ShortVideoActivity::class.java, org.robolectric.Shadows.shadowOf(user).nextStartedActivity).setup().get()
        val pager = feed.binding.pagerAt2
        LoopbackApi.await { feed.viewModel.playlistItems.size == 1 }
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 1080, 1920)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        val page = androidx.databinding.DataBindingUtil.getBinding<app.ui.binding.ShortVideoBinding>(
            (pager.getChildAt(0) as androidx.recyclerview.widget.RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView)!!.itemBinding as app.ui.binding.PlayerPanelBinding
        assertEquals("30", page.timeText.text.toString())

        // The user taps the like: the count and the liked mark show it.
        page.mTimeRow.performClick()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("31", page.timeText.text.toString())
        assertEquals(View.VISIBLE, page.animationView.visibility)
    }

    @Test
    fun theSpinnerStopsWithTheLoadAndAPullLoadsThePageAgain() {
        Online.on()
        val path = "/api-v6/newsHub/shortVideo/mediaSearch"
        LoopbackApi.give(path, ShortVideoActivityTest.thirteenVideos())
        val intent = Intent(ApplicationProvider.getApplicationContext(), ShortUserActivity::class.java).putExtra("media_id", 7L)
        val user = Robolectric.buildActivity(ShortUserActivity::class.java, intent).setup().get()
        val swipe = user.binding.swipeRefresh
        // The head and 10 videos come, and the spinner stops with the load.
        assertTrue(LoopbackApi.await { user.viewModel.playlistItems.size == 11 && !swipe.isRefreshing })
        val asked = LoopbackApi.received.count { it == path }

        // The user pulls the list down: a drag from its top.
        val x = swipe.width / 2f
        val t = android.os.SystemClock.uptimeMillis()
        swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, 10f, 0))
        for (i in 1..20) swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 16, android.view.MotionEvent.ACTION_MOVE, x, 10f + i * 40, 0))
        swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 21 * 16, android.view.MotionEvent.ACTION_UP, x, 810f, 0))

        // The spinner's circle moves to its place with a view animation, whose end (which starts the
        // refresh) a drawn frame reports; Robolectric draws none, so the test reports it.
        assertTrue(swipe.isRefreshing)
        val circle = (0 until swipe.childCount).map { swipe.getChildAt(it) }.single { it !== user.binding.itemList }
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(circle)

        // The page is asked for again from its start, and the spinner stops when it has come.
        assertTrue(LoopbackApi.await { LoopbackApi.received.count { it == path } == asked + 1 })
        assertTrue(LoopbackApi.await { !swipe.isRefreshing })
        assertEquals(11, user.viewModel.playlistItems.size)
        assertTrue(user.viewModel.playlistItems[0] is UnderlinedTextItem)
        assertEquals(101L, (user.viewModel.playlistItems[1] as ConfirmViewModel).entity.id)
    }

    @Test
    fun scrollingToTheListsEndShowsTheUsersNextVideos() {
        Online.on()
        LoopbackApi.give("/api-v6/newsHub/shortVideo/mediaSearch", ShortVideoActivityTest.thirteenVideos())
        val intent = Intent(ApplicationProvider.getApplicationContext(), ShortUserActivity::class.java).putExtra("media_id", 7L)
        val user = Robolectric.buildActivity(ShortUserActivity::class.java, intent).setup().get()
        // The head and the first 10 of the user's 13 videos, on a list that shows a few rows at a time.
        assertTrue(LoopbackApi.await { user.viewModel.playlistItems.size == 11 })
        val list = user.binding.itemList
        fun layOut() {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 300)
        }
        // The user drags the list up until it ends.
        fun scrollToTheEnd() {
            for (n in 0 until 20) {
                if (!list.canScrollVertically(1)) return
                val t = android.os.SystemClock.uptimeMillis()
                list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 540f, 290f, 0))
                for (i in 1..10) list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 100, android.view.MotionEvent.ACTION_MOVE, 540f, 290f - i * 25, 0))
                // The finger rests before it lifts: the list stops where it was dragged.
                list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 2000, android.view.MotionEvent.ACTION_UP, 540f, 40f, 0))
            }
        }
        layOut()
        scrollToTheEnd()

        // The next page comes after the shown rows, and the list shows its videos at its end.
        assertTrue(LoopbackApi.await { user.viewModel.playlistItems.size == 14 })
        layOut()
        scrollToTheEnd()
        val shown = (0 until list.childCount).flatMap { texts(list.getChildAt(it)) }
        assertTrue(shown.toString(), shown.containsAll(listOf("Dish 111", "Dish 112", "Dish 113")))
    }

    @Test
    fun aLayoutAtTheEndWhileThePageLoadsAsksForItOnce() {
        Online.on()
        val path = "/api-v6/newsHub/shortVideo/mediaSearch"
        LoopbackApi.give(path, ShortVideoActivityTest.thirteenVideos())
        val intent = Intent(ApplicationProvider.getApplicationContext(), ShortUserActivity::class.java).putExtra("media_id", 7L)
        val user = Robolectric.buildActivity(ShortUserActivity::class.java, intent).setup().get()
        assertTrue(LoopbackApi.await { user.viewModel.playlistItems.size == 11 })
        val list = user.binding.itemList
        fun layOut(height: Int) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, height)
        }
        LoopbackApi.holdingAnswers {
            // The user drags the list to its end: the second page is asked for, and its answer is slow.
            for (n in 0 until 20) {
                layOut(300)
                if (!list.canScrollVertically(1)) break
                val t = android.os.SystemClock.uptimeMillis()
                list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 540f, 290f, 0))
                for (i in 1..10) list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 100, android.view.MotionEvent.ACTION_MOVE, 540f, 290f - i * 25, 0))
                list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 2000, android.view.MotionEvent.ACTION_UP, 540f, 40f, 0))
            }
            assertTrue(LoopbackApi.await { user.viewModel.pageState.get() == true })
            // Meanwhile the list grows taller and shows more rows, its end still in view.
            layOut(600)
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        assertTrue(LoopbackApi.await { user.viewModel.pageState.get() == false &&
            user.viewModel.coroutineScope.coroutineContext.job.children.none { it.isActive } })
        // The second page came once.
        assertEquals((101L..113L).toList(), user.viewModel.playlistItems.drop(1).map { (it as ConfirmViewModel).entity.id })
    }

    private fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w400dp-h900dp")
    fun aPullOnAPageWhoseRowsFitLoadsItAgainWithoutTheNextPage() {
        Online.on()
        val path = "/api-v6/newsHub/shortVideo/mediaSearch"
        // A user with one page of videos: three.
        LoopbackApi.give(path, (101..103).joinToString(",", """{"media_info": {"media": 7, "name": "Cook Daily"}, "token": "0", "objects": [""", "]}") {
            "{\"news_id\": $it, \"media_id\": 7, \"news_heading\": \"Dish $it\", \"original_text\": \"https://video.example/$it\"}"
        })
        val opened = LoopbackApi.received.count { it == path }
        val intent = Intent(ApplicationProvider.getApplicationContext(), ShortUserActivity::class.java).putExtra("media_id", 7L)
        val user = Robolectric.buildActivity(ShortUserActivity::class.java, intent).setup().get()
        val swipe = user.binding.swipeRefresh
        // The head and 3 videos come and fit the screen: the list can't scroll down, and the page
        // after them, which its end in view asks for, is empty.
        assertTrue(LoopbackApi.await { user.viewModel.playlistItems.size == 4 && !swipe.isRefreshing &&
            LoopbackApi.received.count { it == path } == opened + 2 && user.viewModel.pageState.get() == false })
        assertTrue(!user.binding.itemList.canScrollVertically(1))
        val asked = LoopbackApi.received.count { it == path }

        // The user pulls the list down from its top, and the spinner's circle comes to its place.
        val x = swipe.width / 2f
        val t = android.os.SystemClock.uptimeMillis()
        swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, 10f, 0))
        for (i in 1..20) swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 16, android.view.MotionEvent.ACTION_MOVE, x, 10f + i * 40, 0))
        swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 21 * 16, android.view.MotionEvent.ACTION_UP, x, 810f, 0))
        val circle = (0 until swipe.childCount).map { swipe.getChildAt(it) }.single { it !== user.binding.itemList }
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(circle)

        // The page is asked for once more, from its start: the same 3 videos, and no next page after them.
        assertTrue(LoopbackApi.await { LoopbackApi.received.count { it == path } == asked + 1 && !swipe.isRefreshing })
        assertEquals((101L..103L).toList(), user.viewModel.playlistItems.drop(1).map { (it as ConfirmViewModel).entity.id })
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w400dp-h900dp")
    fun aUsersVideosAllComeOnAScreenTallerThanTheFirstPage() {
        Online.on()
        val path = "/api-v6/newsHub/shortVideo/mediaSearch"
        LoopbackApi.give(path, ShortVideoActivityTest.thirteenVideos())
        // As the feed's author tap opens the user's page.
        val intent = Intent(ApplicationProvider.getApplicationContext(), ShortUserActivity::class.java).putExtra("media_id", 7L)
        val user = Robolectric.buildActivity(ShortUserActivity::class.java, intent).setup().get()
        // The head and the first 10 videos fit the screen (they end at 870 dp here): the list can't
        // scroll, yet the rest follow.
        assertTrue(LoopbackApi.await { user.viewModel.playlistItems.size == 14 && user.viewModel.pageState.get() == false })
        // The list holds the user's 13 videos, each once, after the head.
        assertEquals(14, user.binding.itemList.adapter!!.itemCount)
        assertEquals((101L..113L).toList(), user.viewModel.playlistItems.drop(1).map { (it as ConfirmViewModel).entity.id })
    }

    @Test
    fun stopsAtTheListsEndPastTheLastPageAddNoVideoAgain() {
        Online.on()
        val path = "/api-v6/newsHub/shortVideo/mediaSearch"
        LoopbackApi.give(path, ShortVideoActivityTest.thirteenVideos())
        val intent = Intent(ApplicationProvider.getApplicationContext(), ShortUserActivity::class.java).putExtra("media_id", 7L)
        val user = Robolectric.buildActivity(ShortUserActivity::class.java, intent).setup().get()
        assertTrue(LoopbackApi.await { user.viewModel.playlistItems.size == 11 })
        val list = user.binding.itemList
        // Three times the user drags the list up to its end, where it comes to rest: the first asks
        // for the second page, the later ones past the last page.
        repeat(3) {
            val asked = LoopbackApi.received.count { it == path }
            for (n in 0 until 20) {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
                list.layout(0, 0, 1080, 300)
                val t = android.os.SystemClock.uptimeMillis()
                list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 540f, 290f, 0))
                for (i in 1..10) list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 100, android.view.MotionEvent.ACTION_MOVE, 540f, 290f - i * 25, 0))
                list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 2000, android.view.MotionEvent.ACTION_UP, 540f, 40f, 0))
                if (!list.canScrollVertically(1)) break
            }
            // (A layout that leaves the end in view may already have asked, so the count may have moved before the drag.)
            // The page asked for has come before the next drag.
            assertTrue(LoopbackApi.await { LoopbackApi.received.count { it == path } > asked - 1 && user.viewModel.pageState.get() == false &&
                user.viewModel.coroutineScope.coroutineContext.job.children.none { it.isActive } })
        }
        assertTrue(LoopbackApi.received.count { it == path } >= 3)
        // The user's 13 videos, each once, after the head.
        assertEquals((101L..113L).toList(), user.viewModel.playlistItems.drop(1).map { (it as ConfirmViewModel).entity.id })
    }
}
