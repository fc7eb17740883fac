package com.tools.web.hi.browser.ui.home

import android.os.Looper
import app.ui.binding.SettingsDetailBinding
import com.tools.web.hi.browser.ui.feedback.FeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.browser.ads.MmkvStore
import app.browser.ads.SearchEngines
import app.dialogs.ListFragment
import app.dialog.ItemListFragment
import com.tools.web.hi.browser.ui.about.AboutActivity
import login.LoginFragment
import org.junit.After
import org.junit.Before
import android.appwidget.AppWidgetManager
import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import android.provider.Settings
import android.widget.CheckBox
import android.widget.TextView
import app.data.HistoryEntity
import app.tabs.TabManager
import app.web.BrowserChromeClient
import com.tools.web.hi.browser.db.RensaTro
import com.tools.web.hi.browser.db.offMain
import org.junit.Assert.assertFalse
import standin.api.LoopbackApi

/** The 'me' screen, as the main screen's bottom bar opens it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MeActivityTest {

    /** A new process for each test: the application (created lazily, after this) starts afresh. */
    @Before
    @After
    fun newProcess() {
        com.tools.web.hi.browser.AppProcess.end()
    }

    @Test
    fun theRowsShowTheirCountsAndTheFeedbackRowOpensFeedback() {
        val activity = Robolectric.buildActivity(MeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val binding = activity.binding as SettingsDetailBinding
        assertEquals("0 Tabs", binding.tabsCount.text.toString())
        assertEquals("0 Bookmarks", binding.bookmarksCount.text.toString())

        binding.actionRow1.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1 Tabs", binding.tabsCount.text.toString())

        binding.footerLayout.performClick()
        assertEquals(FeedbackActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun theSignInAndSearchEngineRowsOpenTheirDialogsAndTheChosenEngineIsKept() {
        val activity = Robolectric.buildActivity(MeActivity::class.java).setup().get()
        fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        idle()
        val binding = activity.binding as SettingsDetailBinding
        fun shown() = activity.supportFragmentManager.fragments

        // Signed out: the name row offers to sign in.
        binding.nameRow.performClick(); idle()
        assertTrue(shown().any { it is LoginFragment })

        // The search engine row lists the engines, a row each on the sheet; the one tapped is kept and named on the screen.
        binding.actionRow2.performClick(); idle()
        val rows = shown().filterIsInstance<ListFragment>().single().binding.recyclerItems
        assertEquals(SearchEngines.enginesByKey.size, rows.childCount)
        val engine = SearchEngines.enginesByKey.values.toList()[1]
        val row = rows.findViewHolderForAdapterPosition(1)!!.itemView
        assertTrue(row.isShown && row.width > 0 && row.height > 0)
        row.performClick(); idle()
        assertEquals(engine.key, MmkvStore.getString("KEY_CURRENT_SEARCH_ENGINE", null))
        assertEquals(activity.getString(engine.desc), binding.followersText.text.toString())
    }

    @Test
    fun theSearchEngineSheetMarksOnlyTheEngineInUse() {
        val activity = Robolectric.buildActivity(MeActivity::class.java).setup().get()
        fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        idle()
        (activity.binding as SettingsDetailBinding).actionRow2.performClick(); idle()
        val rows = activity.supportFragmentManager.fragments.filterIsInstance<ListFragment>().single().binding.recyclerItems
        val engines = SearchEngines.enginesByKey.values.toList()
        for (i in 0 until rows.childCount) {
            val mark = rows.getChildAt(i).findViewById<View>(com.tools.web.hi.browser.R.id.actionButton) as android.widget.ImageView
            // Searches go to SearchEngines.defaultEngine, which is none of the rows: no row is marked.
            assertEquals(engines[i] == SearchEngines.getSelectedEngine(), mark.isSelected)
            // The mark shows that state: a marked row would show another picture.
            val shown = mark.drawable.current
            mark.isSelected = !mark.isSelected
            assertTrue(shown !== mark.drawable.current)
        }
    }

    @Test
    fun theWidgetRowPinsTheHomeWidgetAndTheAddedWidgetIsRecorded() {
        val app = RuntimeEnvironment.getApplication()
        // The app's own switch that shows the row (the consent form is never required here).
        MmkvStore.put(true, "TEST_JUST_SHOW_GDPR")
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        widgets.setRequestPinAppWidgetSupported(true) // a launcher that pins widgets
        val activity = Robolectric.buildActivity(MeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val binding = activity.binding as SettingsDetailBinding
        assertEquals(View.VISIBLE, binding.contentLayout.visibility)

        binding.contentLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The launcher pinned the widget and answered through the app's callback: the provider recorded it.
        assertTrue(MmkvStore.getBoolean("kuwhefukucvfssaz", false))
    }

    @Test
    fun theLanguageRowListsTheLanguagesAndTheAboutRowOpensAbout() {
        val activity = Robolectric.buildActivity(MeActivity::class.java).setup().get()
        fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        idle()
        val binding = activity.binding as SettingsDetailBinding

        binding.actionRow1.performClick(); idle()
        val list = activity.supportFragmentManager.fragments.filterIsInstance<ItemListFragment>().single()
        assertTrue(list.binding.recyclerView.adapter!!.itemCount > 1)

        binding.actionRow3.performClick(); idle()
        assertEquals(AboutActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    /** The app does not open web links by default (its link screen is turned off); the me screen then shows both rows. */
    private fun notTheDefaultBrowser() {
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.setComponentEnabledSetting(
            android.content.ComponentName(app, com.tools.web.hi.browser.ui.init.InitActivity::class.java),
            android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0)
    }

    @Test
    fun theDefaultBrowserDialogSaysWhatItOffersWhichOpensTheSettingsAndLaterCloses() {
        notTheDefaultBrowser()
        val activity = Robolectric.buildActivity(MeActivity::class.java).setup().get()
        fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        idle()
        val binding = activity.binding as SettingsDetailBinding

        // Not the default browser yet: its row offers the default apps dialog, with words to read and a "later".
        assertTrue(binding.statsRow.isShown && binding.statsRow.width > 0)
        binding.statsRow.performClick(); idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<app.dialogs.DefaultAppsFragment>().single()
        val offer = dialog.binding.llAll
        assertTrue(offer.isShown && offer.height > 0 && (offer.getChildAt(0) as TextView).text.isNotEmpty())
        val later = dialog.binding.tvLater
        assertTrue(later.isShown && later.width > 0 && later.text.isNotEmpty())

        // No browser role on this device: the offer opens the system's default apps settings.
        offer.performClick()
        assertEquals(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS, shadowOf(activity).nextStartedActivityForResult?.intent?.action)
        later.performClick(); idle()
        assertFalse(dialog.isAdded)
    }

    @Test
    fun clearDataWithHistoryTickedClearsItAndTheTickedTabsAndCloses() {
        // Three tabs open and a visit in the history.
        notTheDefaultBrowser()
        repeat(3) { TabManager.openTab("https://tab$it.example.org/", null) }
        offMain { BrowserChromeClient().recordVisit(HistoryEntity().apply { title = "Old page"; url = "https://old.example.org/" }) }
        val activity = Robolectric.buildActivity(MeActivity::class.java).setup().get()
        fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        idle()
        val binding = activity.binding as SettingsDetailBinding

        assertTrue(binding.actionRow5.isShown && binding.actionRow5.width > 0)
        binding.actionRow5.performClick(); idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<app.home.background.HomeFragment>().single()
        // Open tabs, downloads and cache come ticked; the user ticks browsing history too, and OK.
        val history = dialog.binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView as CheckBox
        assertTrue(history.isShown && history.width > 0 && history.text.isNotEmpty() && !history.isChecked)
        history.performClick(); idle()
        assertTrue(history.isChecked)
        assertTrue(dialog.binding.secondButton.isShown && dialog.binding.secondButton.width > 0)
        dialog.binding.secondButton.performClick()
        assertTrue(LoopbackApi.await { !dialog.isAdded })
        assertEquals("Data cleared", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertEquals(0, offMain { RensaTro.getInstance().historyDao().findByQuery(null) }.size)
        // The tab on screen is kept.
        assertEquals(1, TabManager.tabs.size)
    }
}
