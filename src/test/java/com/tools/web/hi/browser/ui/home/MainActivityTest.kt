package com.tools.web.hi.browser.ui.home

import android.os.Looper
import home.feed.HomeTabFragment
import home.feed.MovieListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The main screen: its three tabs, the home tab's feed and shortcuts, and back. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MainActivityTest {

    /** A new process for each test: the application (created lazily, after this) starts afresh. */
    @Before
    fun newProcess() {
        com.tools.web.hi.browser.AppProcess.end()
    }

    private fun idle(seconds: Long = 2) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun theBottomBarSwitchesBetweenHomeAndMoviesAndOpensMe() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val bar = activity.binding.bottomBar
        val container = activity.binding.fragmentContainer.id
        fun shown() = activity.supportFragmentManager.findFragmentById(container)?.javaClass
        assertEquals(HomeTabFragment::class.java, shown())

        bar.llMovie.performClick(); idle()
        assertEquals(MovieListFragment::class.java, shown())
        assertTrue(bar.ivMovie.isSelected && !bar.ivHome.isSelected)

        bar.llHome.performClick(); idle()
        assertEquals(HomeTabFragment::class.java, shown())

        bar.llMe.performClick()
        val me = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MeActivity::class.java.name, me.intent.component?.className)
        assertEquals(2385, me.requestCode)
    }

    @Test
    fun theHomeTabsSearchBarOpensTheSearchPage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(5)
        val home = activity.supportFragmentManager.findFragmentById(activity.binding.fragmentContainer.id) as HomeTabFragment
        home.binding.mHeaderIconRow.performClick()
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals(com.tools.web.hi.browser.ui.search.SearchActivity::class.java.name, started.last())
    }

    @Test
    fun backTwiceWithinThreeSecondsLeavesAndOnceOnlyWarns() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        activity.onBackPressed(); idle(0)
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        activity.onBackPressed(); idle(0)
        assertTrue(activity.isFinishing)
    }
}
