/*
 * Checks that pulling the short-video list to refresh reloads it and ends the refresh indicator.
 * The search path is given a two-video answer and the screen is opened for a media id. After the
 * first load, the layout's own refresh listener is called directly, as a swipe would.
 */
package com.tools.web.hi.browser.ui.video

import android.content.Intent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import standin.api.LoopbackApi
import standin.api.Online

@RunWith(RobolectricTestRunner::class)
class ShortVideoRefreshTest {

    @After
    fun endProcess() = LoopbackApi.afterTest()

    @Test
    fun pullToRefreshReloadsAndTheIndicatorEnds() {
        Online.on()
        LoopbackApi.give("/api-v6/newsHub/shortVideo/mediaSearch", ShortVideoActivityTest.VIDEOS)
        val intent = Intent(ApplicationProvider.getApplicationContext(), ShortVideoActivity::class.java)
            .putExtra("media_id", 7L)
        val activity = Robolectric.buildActivity(ShortVideoActivity::class.java, intent).setup().get()
        val model = activity.viewModel
        assertTrue(LoopbackApi.await { model.playlistItems.size == 2 })

        // The user pulls the list down: the layout shows its indicator and tells the screen's listener.
        val refresh = activity.binding.refreshAt1
        refresh.isRefreshing = true
        // The listener is read by reflection from SwipeRefreshLayout's private mListener field,
        // because only a real drag calls it. isRefreshing is set first, as the gesture does.
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(refresh, "mListener").onRefresh()
        assertTrue(LoopbackApi.await { model.pageState.value == false && !refresh.isRefreshing })
        // The count only has to stay at or above the first load's two items.
        assertTrue(model.playlistItems.size >= 2)
        assertFalse(refresh.isRefreshing)
    }
}
