/*
 * Drives the history screen against the database that BrowserChromeClient.recordVisit writes to.
 * The first test records two visits off the main thread and waits for the list to load. It then
 * checks each row's title and icon placement, and that clicking a row starts a view intent for its
 * URL. The second test ticks only the history entry in the 'me' screen's clear-data dialog and
 * confirms. It then checks that the history screen, its view model and the DAO all report no
 * entries. Each test begins with RensaTro.INSTANCE cleared and ends by ending the app process.
 */
package com.tools.web.hi.browser.ui.history

import android.content.Intent
import android.os.Looper
import app.data.HistoryEntity
import app.web.BrowserChromeClient
import com.tools.web.hi.browser.db.RensaTro
import com.tools.web.hi.browser.AppProcess
import com.tools.web.hi.browser.db.offMain
import org.junit.After
import org.junit.Assert.assertEquals
import app.home.background.HomeFragment
import app.ui.binding.SettingsDetailBinding
import com.tools.web.hi.browser.ui.home.MeActivity
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import app.home.background.MeMenuItem
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Visits recorded by the browser's chrome client are listed on the history screen, and a row opens its page. */
@RunWith(RobolectricTestRunner::class)
class HistoryActivityTest {

    @After
    fun endProcess() = AppProcess.end()

    @Before
    fun freshDatabase() {
        // Clears the static INSTANCE field before each test, so no test starts with the value an
        // earlier test left set.
        RensaTro.INSTANCE = null
    }

    @Test
    fun listsRecordedVisitsAndOpensOne() {
        val client = BrowserChromeClient()
        offMain {
            client.recordVisit(HistoryEntity().apply { title = "First page"; url = "https://first.example.org/" })
            client.recordVisit(HistoryEntity().apply { title = "Second page"; url = "https://second.example.org/" })
        }

        val activity = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        val recycler = activity.binding.recyclerView
        // The list loads asynchronously. The loop drains the main looper and sleeps 20 ms at a
        // time until two items are present or 10 seconds pass; the assertion after it then reports
        // a timeout.
        val deadline = System.currentTimeMillis() + 10_000
        while (recycler.adapter!!.itemCount < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(2, recycler.adapter!!.itemCount)
        // Lays out a 1080 by 1920 area so both rows become child views; childCount below counts
        // only laid-out children.
        recycler.measure(1080, 1920)
        recycler.layout(0, 0, 1080, 1920)
        // Each row shows the page's icon (a plain badge without one) beside its title.
        val rows = (0 until recycler.childCount).map { (recycler.getChildViewHolder(recycler.getChildAt(it)) as history.HistoryListController.Row).binding }
        assertEquals(setOf("First page", "Second page"), rows.map { it.titleText.text.toString() }.toSet())
        // right <= left places the icon wholly to the left of the title, and width > 0 rules out a
        // collapsed icon.
        rows.forEach { assertTrue(it.iconImage.drawable != null && it.iconImage.width > 0 && it.iconImage.right <= it.titleText.left) }

        rows.first { it.titleText.text.toString() == "Second page" }.root.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://second.example.org/", started.dataString)

        // The bar's back icon leaves the screen.
        assertFalse(activity.isFinishing)
        activity.binding.ivBack.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun clearingDataWithHistoryTickedEmptiesTheHistory() {
        offMain { BrowserChromeClient().recordVisit(HistoryEntity().apply { title = "Old page"; url = "https://old.example.org/" }) }

        // The 'me' screen's clear-data row opens its dialog; the history row is ticked, the others are
        // unticked, and its confirm clears the ticked data and closes it.
        val me = Robolectric.buildActivity(MeActivity::class.java).setup().get()
        // idleFor moves the looper's clock ahead one second, running the delayed tasks the screen
        // posts on start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        (me.binding as SettingsDetailBinding).actionRow5.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // single() throws unless exactly one HomeFragment is attached, so a missing or doubled
        // dialog fails here.
        val dialog = me.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        assertTrue(dialog.isAdded)
        val rows = dialog.binding.recyclerView
        // measure(0, 0) passes an unspecified spec of size 0; the layout then gives 600 by 2000 so
        // every row gets a view holder.
        rows.measure(0, 0); rows.layout(0, 0, 600, 2000)
        // Only position 1 should end ticked, so each row whose visible value differs from that
        // target is clicked once. For example, position 0 reading true is clicked off, and
        // position 1 reading false is clicked on.
        for (position in 0 until rows.adapter!!.itemCount) {
            val item = dialog.getViewModel().getItemsAdapter()[position] as MeMenuItem
            if (item.visible.value != (position == 1)) rows.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue((rows.findViewHolderForAdapterPosition(1)!!.itemView as android.widget.CheckBox).isChecked)
        dialog.binding.secondButton.performClick()
        val deadline = System.currentTimeMillis() + 10_000
        // Waits for the confirm to finish clearing and dismiss the dialog, polling as above.
        while (dialog.isAdded && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertFalse(dialog.isAdded)

        val activity = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        while (activity.viewModel.getListItems().value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Once the value is no longer null, it is compared to 0.
        assertEquals(0, activity.viewModel.getListItems().value)
        assertEquals(0, activity.binding.recyclerView.adapter!!.itemCount)
        assertEquals(0, offMain { RensaTro.getInstance().historyDao().findByQuery(null) }.size)
    }
}
