/*
 * Exercises the tab switcher screen under Robolectric. Each test seeds the process-wide TabManager
 * tab list, builds SwitchTabActivity and drains the main looper. It then checks both the view
 * model's TabItem rows and the card views bound into the list. Cards are found by asking data
 * binding for each list child and keeping only the CardItemBinding2 ones. TabManager outlives a
 * single activity, so each test clears it first, and the process is ended around every test.
 */
package com.tools.web.hi.browser.ui.switcher

import android.os.Looper
import app.tabs.TabManager
import app.ui.binding.CardItemBinding2
import app.ui.binding.ThumbnailCardBinding
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import za.TabItem
import za.TabListViewModel

/** The tab switcher, as the web page's tabs button opens it: it lists the open tabs, closes one, adds one. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SwitchTabActivityTest {

    /** A new process for each test: the application (created lazily, after this) starts afresh. */
    @Before
    @After
    fun newProcess() {
        // Runs both before and after each test, so a lazily created application from one test
        // never carries into the next.
        com.tools.web.hi.browser.AppProcess.end()
    }

    @Test
    fun listsTheOpenTabsClosesOneAndAddsABlankOne() {
        // TabManager.tabs is shared global state, so clearing it leaves the three added tabs as
        // the only ones.
        TabManager.tabs.clear()
        TabManager.addTab("https://a.example/", "A")
        TabManager.addTab("https://b.example/", "B")
        TabManager.addTab("https://c.example/", "C")
        val activity = Robolectric.buildActivity(SwitchTabActivity::class.java).setup().get()
        // Draining the main looper lets posted list updates and layout finish before rows and
        // cards are read.
        shadowOf(Looper.getMainLooper()).idle()
        val vm = activity.viewModel as TabListViewModel
        val rows = vm.items.filterIsInstance<TabItem>()
        // Rows come newest first: tabs added as A, B, C are listed as C, B, A.
        assertEquals(listOf("C", "B", "A"), rows.map { it.state.title })
        val screen = activity.binding as ThumbnailCardBinding
        val list = screen.itemsList
        // This is re-run on each call, so it reflects the list's children after every click;
        // children without a CardItemBinding2 are dropped by the safe cast.
        fun cards() = (0 until list.childCount).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(list.getChildAt(it)) as? CardItemBinding2 }
        assertEquals(listOf("C", "B", "A"), cards().map { it.titleText.text.toString() })

        // The close button of tab B.
        val close = cards()[1].detailModel as android.view.View
        // Requires the button to be visible and laid out, so the click is one a user could
        // actually make.
        assertTrue(close.isShown && close.width > 0)
        close.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("C", "A"), TabManager.tabs.map { it.title })
        // The closed tab disappears from both TabManager and the view model, and the remaining
        // order C, A is kept.
        assertEquals(listOf("C", "A"), vm.items.filterIsInstance<TabItem>().map { it.state.title })

        // The bar's new tab button.
        assertTrue(screen.iconView.isShown && screen.iconView.width > 0)
        screen.iconView.performClick()
        // No idle is needed here: the new tab is already in TabManager right after the click, at
        // index 0, raising the count from 2 to 3.
        assertEquals(3, TabManager.tabs.size)
        assertEquals("about:blank", TabManager.tabs[0].url)
    }

    @Test
    fun aTappedCardOpensItsTab() {
        TabManager.tabs.clear()
        TabManager.addTab("https://a.example/", "A")
        TabManager.addTab("https://b.example/", "B")
        val activity = Robolectric.buildActivity(SwitchTabActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = (activity.binding as ThumbnailCardBinding).itemsList
        val cardA = (0 until list.childCount).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(list.getChildAt(it)) as? CardItemBinding2 }
            .single { it.titleText.text.toString() == "A" }
        assertTrue(cardA.subtitleView.isShown && cardA.subtitleView.width > 0)
        // Tapping the card's subtitle view selects tab A.
        cardA.subtitleView.performClick()
        // Tab A comes first and the page opens on it.
        assertEquals(listOf("A", "B"), TabManager.tabs.map { it.title })
        // The click both starts the web page activity and finishes the switcher.
        assertEquals(com.tools.web.hi.browser.ui.web.WebViewActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        assertTrue(activity.isFinishing)
    }
}
