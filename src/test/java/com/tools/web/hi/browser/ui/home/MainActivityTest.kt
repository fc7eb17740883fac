/*
 * Exercises MainActivity in a fresh app process per test. It covers the bottom bar's switching
 * between the home and movie fragments and its launch of the 'me' screen, the double-back exit,
 * and the file tab with and without all-files access. It also covers links arriving through
 * newIntent, the home tab's shortcut tiles, the first-visit guide and the speech dialog. Work the
 * screens post is run by advancing the main looper's clock with idle, while loads done off the
 * main thread are awaited in loops that drain the looper and sleep in real time. Started
 * activities are read from the shadow's queue, taking the last one when several were started.
 */
package com.tools.web.hi.browser.ui.home

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.feed.SettingsSectionViewModel
import app.feed.SwitchPreferenceState
import com.tools.web.hi.browser.ui.init.InitWebViewActivity
import home.feed.FilePageFragment
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.ui.binding.ItemHistoryBinding
import app.ui.binding.CardItemBinding
import app.ui.binding.OverlayGuideBinding
import app.ui.binding.SpreadBindingBase
import app.ui.binding.ViewFileHeaderBinding
import app.browser.ads.MmkvStore
import com.tools.web.hi.browser.db.RensaTro
import com.tools.web.hi.browser.ui.web.WebViewActivity
import speech.VoiceInputDialog
import app.feed.DetailViewModel
import app.media3.DocumentScanner
import app.popup.NaviPopupWindow
import java.io.File
import com.tools.web.hi.browser.ui.webstore.WebStoreActivity
import home.feed.HomeTabFragment
import home.feed.MovieListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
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
    @After
    fun newProcess() {
        // Runs both before and after each test, so neither this class's tests nor the next class
        // inherit process state.
        com.tools.web.hi.browser.AppProcess.end()
    }

    /**
     * idleFor advances the main looper's clock by the given seconds and runs every task due by
     * then; idle(0) runs only tasks already due.
     */
    private fun idle(seconds: Long = 2) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun theBottomBarSwitchesBetweenHomeAndMoviesAndOpensMe() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val bar = activity.binding.bottomBar
        val container = activity.binding.fragmentContainer.id
        // Returns null when the container holds no fragment, which then fails the class
        // comparisons.
        fun shown() = activity.supportFragmentManager.findFragmentById(container)?.javaClass
        assertEquals(HomeTabFragment::class.java, shown())
        // Each of the five bar items must be shown and have a nonzero size after layout.
        assertTrue(listOf(bar.llHome, bar.llMovie, bar.llFile, bar.llAi, bar.llMe).all { it.isShown && it.width > 0 && it.height > 0 })

        bar.llMovie.performClick(); idle()
        assertEquals(MovieListFragment::class.java, shown())
        assertTrue(bar.ivMovie.isSelected && !bar.ivHome.isSelected)

        bar.llHome.performClick(); idle()
        assertEquals(HomeTabFragment::class.java, shown())

        bar.llMe.performClick()
        // The bar's me item starts MeActivity for a result; both its intent and its request code
        // are checked.
        val me = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MeActivity::class.java.name, me.intent.component?.className)
        assertEquals(2385, me.requestCode)
    }

    @Test
    fun theHomeTabsSearchBarOpensTheSearchPage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(5)
        val home = activity.supportFragmentManager.findFragmentById(activity.binding.fragmentContainer.id) as HomeTabFragment
        assertTrue(home.binding.mHeaderIconRow.isShown && home.binding.mHeaderIconRow.width > 0)
        home.binding.mHeaderIconRow.performClick()
        // nextStartedActivity removes and returns the oldest queued intent, and returns null once
        // the queue is empty, so this drains the queue; the search page must be the last activity
        // started.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals(com.tools.web.hi.browser.ui.search.SearchActivity::class.java.name, started.last())
    }

    @Test
    fun backTwiceWithinThreeSecondsLeavesAndOnceOnlyWarns() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // idle(0) does not move the clock, so the second press comes well inside the three second
        // window.
        activity.onBackPressed(); idle(0)
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        activity.onBackPressed(); idle(0)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theFileTabShowsItsListWithTheHeaderAndTheStorageAccessRow() {
        // A device with shared storage whose user has not yet given all-files access.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard")
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(android.app.AppOpsManager::class.java))
            .setMode(92, app.applicationInfo.uid, app.packageName, android.app.AppOpsManager.MODE_ERRORED)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        activity.binding.bottomBar.llFile.performClick(); idle()
        val page = activity.supportFragmentManager.findFragmentById(activity.binding.fragmentContainer.id) as FilePageFragment
        assertTrue(activity.binding.bottomBar.ivFile.isSelected)
        // The rows are read off the main thread: wait for them.
        val rows = page.viewModel.itemList
        // Blocks until the view model's item list, filled off the main thread, is no longer empty.
        standin.api.LoopbackApi.await { rows.isNotEmpty() }
        idle(1)
        // No storage access yet: the header (the file counts) and the row that asks for access.
        assertEquals(listOf(SettingsSectionViewModel::class.java, SwitchPreferenceState::class.java), rows.map { it!!.javaClass })
        assertEquals(2, page.binding!!.mRefreshList.adapter!!.itemCount)
        // Adapter count and child count both being 2 means both rows were laid out and bound.
        assertEquals(2, page.binding!!.mRefreshList.childCount)
        // The access row shows its icon and words; a tap asks for access on the device's settings page.
        val row = DataBindingUtil.getBinding<ViewDataBinding>(page.binding!!.mRefreshList.getChildAt(1)) as app.ui.binding.ItemSwitchBase
        val icon = row.container.findViewById<android.view.View>(com.tools.web.hi.browser.R.id.v7f0a0586)!!
        assertTrue(row.container.isShown && icon.width > 0 && icon.height > 0)
        assertEquals("Allow access to your files to see them here", (row.container.getChildAt(1) as android.widget.TextView).text.toString())
        row.container.performClick(); idle()
        // The settings intent must be the last activity started after the access row's click.
        val asked = generateSequence { shadowOf(activity).nextStartedActivity }.toList().last()
        assertEquals(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, asked.action)
    }

    @Test
    fun aLinkFromOutsideGoesThroughTheWelcomePage() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        // The link comes later than 500 ms after the app came to the foreground (before that it opens directly).
        Thread.sleep(600)
        // newIntent hands the link to the running activity, as a second launch would.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/page")))
        val started = generateSequence { shadowOf(controller.get()).nextStartedActivity }.toList().last()
        assertEquals(InitWebViewActivity::class.java.name, started.component?.className)
        // The welcome page receives the link in its extras, along with the flag below set to true.
        assertEquals("https://example.com/page", started.getStringExtra("intent_welcome_url"))
        assertTrue(started.getBooleanExtra("intent_welcome_to_main", false))
    }

    @Test
    fun theHomeTabsWebStoreShortcutOpensTheWebStore() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(5)
        val home = activity.supportFragmentManager.findFragmentById(activity.binding.fragmentContainer.id) as HomeTabFragment
        val list = home.binding.recyclerView
        var tiles = emptyList<ItemHistoryBinding>()
        // Tiles are re-read on each check, so the list from the last check is the one used below.
        standin.api.LoopbackApi.await {
            tiles = (0 until list.childCount).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(list.getChildAt(it)) as? ItemHistoryBinding }
            tiles.any { it.titleText.text.toString() == "Web store" }
        }
        // A first run has no saved shortcuts: the web store's tile shows, named by its word.
        val store = tiles.single { it.titleText.text.toString() == "Web store" }
        assertTrue(store.titleText.isShown && store.iconImage.width > 0 && store.iconImage.drawable != null)
        store.root.performClick()
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals(WebStoreActivity::class.java.name, started.last())
    }

    @Test
    fun aRecentFileOfTheFileTabIsDeletedFromItsMenu() {
        // A device with shared storage and all-files access, and a document the app keeps.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard")
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // The file goes in the app's own external files dir under "document", with a PDF header as
        // its only text; mkdirs creates the dir first.
        val file = File(app.getExternalFilesDir("document"), "report.pdf").apply { parentFile!!.mkdirs(); writeText("%PDF-1.4") }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        activity.binding.bottomBar.llFile.performClick(); idle()
        val page = activity.supportFragmentManager.findFragmentById(activity.binding.fragmentContainer.id) as FilePageFragment
        // Runs up to 100 rounds of idle(0) plus a 100 ms sleep, about 10 seconds in all. It
        // returns quietly on timeout and leaves the failure to the assertion that follows.
        fun waitFor(done: () -> Boolean) { for (i in 0 until 100) { idle(0); if (done()) return; Thread.sleep(100) } }
        // The first visit scans the device's files; a pull to refresh then lists them.
        waitFor { !DocumentScanner.scanPending }
        // Passing true asks for the refresh described above, once the first scan has finished.
        page.viewModel.loadRecent(true)
        waitFor { page.viewModel.itemList.any { it is DetailViewModel } }
        idle(2)
        val list = page.binding!!.mRefreshList
        // single() requires exactly one file row, the document written above.
        val row = (0 until list.childCount).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(list.getChildAt(it)) as? CardItemBinding }.single()
        assertEquals("report.pdf", row.titleView.text.toString())
        // The header's counts: one document, no images.
        val header = (0 until list.childCount).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(list.getChildAt(it)) as? ViewFileHeaderBinding }.single()
        assertEquals("1", header.textAt7.text.toString())
        assertEquals("0", header.textAt3.text.toString())

        row.actionView.performClick(); idle(0)
        val menu = shadowOf(app).latestPopupWindow as NaviPopupWindow
        // The menu offers exactly two options.
        assertEquals(2, menu.options.size)
        // "Share" opens the share chooser; "Delete" asks, then the file and its row go.
        val rows = menu.contentView as androidx.recyclerview.widget.RecyclerView
        // Lays out the menu's list so its rows exist as children that can be clicked.
        rows.measure(0, 0); rows.layout(0, 0, 600, 400)
        // Child 1 is Share: it starts a chooser and leaves the file in place.
        rows.getChildAt(1).performClick(); idle(0)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
        assertTrue(file.exists())
        // The menu is opened again from the row's action view, and child 0, Delete, is clicked.
        row.actionView.performClick(); idle(0)
        ((shadowOf(app).latestPopupWindow as NaviPopupWindow).contentView as androidx.recyclerview.widget.RecyclerView)
            .apply { measure(0, 0); layout(0, 0, 600, 400) }.getChildAt(0).performClick(); idle(0)
        // Delete only asks first: the file stays until the confirm dialog's button is pressed.
        assertTrue(file.exists())
        activity.supportFragmentManager.fragments.filterIsInstance<app.dialogs.ConfirmDialogFragment>().single().binding.btnConfirm.performClick()
        // Deletion finishes off the main thread; the wait ends once no DetailViewModel row is
        // left.
        waitFor { page.viewModel.itemList.none { it is DetailViewModel } }
        assertFalse(file.exists())
        assertTrue(page.viewModel.itemList.none { it is DetailViewModel })
    }

    @Test
    fun theFirstVisitShowsTheGuideOverTheFeedsTabsUntilItsButtonIsPressed() {
        RensaTro.getInstance() // opened on the main thread first, as the app's start does on a device
        // A first visit: the guide's shown flag of this JVM's earlier tests (the store outlives them) is not this install's.
        MmkvStore.remove("kilsowhfgasfg")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = activity.supportFragmentManager.findFragmentById(activity.binding.fragmentContainer.id) as HomeTabFragment
        val stub = activity.binding.overlayStub
        // The tabs come from the stored categories (read off the main thread); the guide waits for the app bar.
        val end = System.currentTimeMillis() + 30_000
        // Each round advances the looper clock by a second and sleeps 50 ms in real time. The loop
        // ends when the overlay stub inflates or 30 seconds of real time pass.
        while (!stub.isInflated && System.currentTimeMillis() < end) { idle(1); Thread.sleep(50) }
        // The feed's tabs are attached and turned to the second tab; the guide shows once.
        assertEquals(1, home.binding.viewPager.currentItem)
        assertTrue(home.initialized)
        // The guide's shown flag is stored as soon as the guide appears.
        assertTrue(MmkvStore.getBoolean("kilsowhfgasfg", false))
        val guide = stub.binding as OverlayGuideBinding
        assertEquals(android.view.View.VISIBLE, guide.root.visibility)
        guide.actionButton.performClick()
        // The action button hides the guide by setting its root to GONE.
        assertEquals(android.view.View.GONE, guide.root.visibility)
    }

    /** The home tab's mic, on a device with a speech recognizer whose user lets the app record: the speak dialog. */
    private fun openSpeakDialog(): Pair<MainActivity, VoiceInputDialog> {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // Recording permission is granted up front, as on the device the comment above describes.
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        val recognizer = android.content.ComponentName("com.example.voice", "com.example.voice.Recognizer")
        shadowOf(app.packageManager).addServiceIfNotPresent(recognizer)
        // Registering a service with RecognitionService's interface in its filter is what makes a
        // recognizer appear available on this device.
        shadowOf(app.packageManager).addIntentFilterForService(recognizer, android.content.IntentFilter(android.speech.RecognitionService.SERVICE_INTERFACE))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(5)
        val home = activity.supportFragmentManager.findFragmentById(activity.binding.fragmentContainer.id) as HomeTabFragment
        // The header's secondary image is the mic. The dialog is then looked up by its tag, and
        // the cast fails if another fragment holds that tag.
        home.binding.mHeaderSecondaryImage.performClick(); idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("VoiceInputDialog") as VoiceInputDialog
        // Returns the activity as well, for tests that check what it starts.
        return activity to dialog
    }

    @Test
    fun theSpeakDialogsCloseShowsAndCloses() {
        val (_, dialog) = openSpeakDialog()
        val speak = DataBindingUtil.getBinding<SpreadBindingBase>(dialog.requireView())!!
        // The microphone and the close show within the dialog's window, each its placeholder picture.
        assertTrue(listOf(speak.image, speak.close).all { it.isShown && it.getGlobalVisibleRect(android.graphics.Rect()) && it.drawable != null })
        speak.close.performClick(); idle()
        // The close button dismisses the dialog, so it is no longer added.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun theHomeTabsMicListensInTheSpeakDialogAndOpensWhatWasSaid() {
        val (activity, dialog) = openSpeakDialog()
        val speak = DataBindingUtil.getBinding<SpreadBindingBase>(dialog.requireView())!!
        assertTrue(speak.spread.isShown)
        val said = android.os.Bundle().apply {
            // One recognition result, a URL, carried under the key the recognizer's results bundle
            // uses.
            putStringArrayList(android.speech.SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("https://example.com/said"))
        }
        // Delivers the results to the listener of the most recently created SpeechRecognizer,
        // which is the dialog's.
        shadowOf(org.robolectric.shadows.ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(said)
        idle()
        // The dialog closes once it receives a result.
        assertFalse(dialog.isAdded)
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.toList().last()
        assertEquals(WebViewActivity::class.java.name, started.component?.className)
        // Checks only that the spoken URL appears somewhere in the extras, whatever key holds it.
        assertTrue(started.extras.toString().contains("https://example.com/said"))
    }
}
