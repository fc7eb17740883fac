package com.tools.web.hi.browser.ui.web

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.FragmentActivity
import app.browser.ads.SearchEngines
import app.search.BrowserFragment
import app.search.BrowserViewModel2
import app.bookmark.EntryKind
import com.tools.web.hi.browser.ui.bookmark.BookmarkActivity
import com.tools.web.hi.browser.ui.history.HistoryActivity
import com.tools.web.hi.browser.ui.search.SearchActivity
import com.tools.web.hi.browser.ui.switcher.SwitchTabActivity
import app.subtitle.SubtitleHelper
import app.tabs.TabManager
import com.tools.web.hi.browser.AppProcess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The web page screen: a URL handed in by a caller, a typed search, the address bar, the toolbar's back, forward, reload, new tab, tabs and menu, progress. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    @After
    fun endProcess() = AppProcess.end()

    /** The intent the app's callers build (SubtitleHelper.openWebViewActivity from another screen). */
    private fun callerIntent(url: String): Intent {
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SubtitleHelper.openWebViewActivity(caller, url)
        return shadowOf(caller).nextStartedActivity
    }

    @Test
    fun opensTheUrlSearchesTypedTextAndGoesBackAndForward() {
        val intent = callerIntent("example.com/page")
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val web = shadowOf(activity.controller.webView)

        // The address handed in is loaded as a web address and shown in the address bar.
        assertEquals("https://example.com/page", web.lastLoadedUrl)
        assertEquals("https://example.com/page", activity.binding!!.urlView.text.toString())

        // A tap on the address bar opens the search screen with the page's address to edit.
        activity.binding!!.urlView.performClick()
        val search = shadowOf(activity).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, search.component!!.className)
        assertEquals("https://example.com/page", search.getStringExtra("KEY_INITIAL_TEXT"))

        // Reload loads the page again.
        activity.binding!!.refreshButton.performClick()
        assertEquals(1, web.reloadInvocations)

        // Typed words are searched with the chosen engine.
        activity.webBinding.searchInput.setText("red cats")
        activity.webBinding.searchInput.onEditorAction(EditorInfo.IME_ACTION_GO)
        assertEquals(SearchEngines.getSelectedEngine().url + "red+cats", web.lastLoadedUrl)

        // The toolbar's back goes through the page's history while it has one; its forward goes
        // forward again.
        web.pushEntryToHistory("https://example.com/page")
        web.pushEntryToHistory(web.lastLoadedUrl)
        activity.binding!!.backButton.performClick()
        assertEquals(1, web.goBackInvocations)
        activity.binding!!.forwardButton.performClick()
        assertEquals(1, web.goForwardInvocations)

        // The page's progress shows until the load is complete.
        web.webChromeClient!!.onProgressChanged(activity.controller.webView, 40)
        assertEquals(40, activity.webBinding.progressBar.progress)
        assertEquals(View.VISIBLE, activity.webBinding.progressBar.visibility)
        web.webChromeClient!!.onProgressChanged(activity.controller.webView, 100)
        assertEquals(View.GONE, activity.webBinding.progressBar.visibility)

        // New tab opens a blank page as the first tab; the tabs button counts it.
        val before = TabManager.activeTabs().size
        activity.binding!!.addButton.performClick()
        assertEquals(before + 1, TabManager.activeTabs().size)
        assertEquals("about:blank", web.lastLoadedUrl)
        assertEquals((before + 1).toString(), activity.binding!!.counterView.text.toString())
        assertFalse(activity.isFinishing)

        // The tabs button opens the tab switcher.
        activity.binding!!.tabContainer.performClick()
        val switcher = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SwitchTabActivity::class.java.name, switcher.intent.component!!.className)
        assertEquals(1923, switcher.requestCode)

        // The toolbar's menu opens the page menu.
        activity.binding!!.menuButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is BrowserFragment })

        // With no history left, back closes the screen.
        web.setCanGoBack(false)
        activity.binding!!.backButton.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun thePageMenuBookmarksSharesAndOpensHistoryAndBookmarks() {
        com.tools.web.hi.browser.db.RensaTro.INSTANCE = null
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, callerIntent("https://example.com/menu")).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(activity.controller.webView).pushEntryToHistory("https://example.com/menu")
        activity.binding!!.menuButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = activity.supportFragmentManager.fragments.filterIsInstance<BrowserFragment>().single()
        val buttons = menu.binding

        // Add bookmark, tapped in the shown menu: the page is stored in the bookmarks.
        assertEquals(View.VISIBLE, buttons.addBookmark.visibility)
        buttons.addBookmark.performClick()
        val store = com.tools.web.hi.browser.db.RensaTro.getInstance().installationStore()
        val deadline = System.currentTimeMillis() + 10_000
        while (com.tools.web.hi.browser.db.offMain { store.findByUrl("https://example.com/menu") } == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(EntryKind.URL, com.tools.web.hi.browser.db.offMain { store.findByUrl("https://example.com/menu") }!!.type)
        // The toast follows the insert, once its coroutine is back on the main thread.
        val toasted = System.currentTimeMillis() + 10_000
        while (org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < toasted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("Bookmark saved to Bookmarks", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // Moved into a folder and bookmarked again, the page's dialog names the folder it is in.
        com.tools.web.hi.browser.db.offMain {
            val folder = app.data.BookmarkEntity(uin = 0, type = EntryKind.FOLDER, name = "Work")
            store.insert(folder)
            store.update(store.findByUrl("https://example.com/menu")!!.apply { parentId = folder.uuid })
        }
        activity.binding!!.menuButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val again = activity.supportFragmentManager.fragments.filterIsInstance<BrowserFragment>().last().binding
        again.addBookmark.performClick()
        val asked = System.currentTimeMillis() + 10_000
        while (org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() == null && System.currentTimeMillis() < asked) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("Already bookmarked in Work", shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).message.toString())

        // Share: the page address goes to the chooser.
        again.share.performClick()
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals("https://example.com/menu", (share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT))

        // History and bookmarks open their screens.
        again.history.performClick()
        assertEquals(HistoryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        again.bookmarks.performClick()
        assertEquals(BookmarkActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // The dialog's OK keeps the bookmark where it is (the row is stored again, as changed).
        val saved = com.tools.web.hi.browser.db.offMain { store.findByUrl("https://example.com/menu")!!.createTime }
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        val kept = System.currentTimeMillis() + 10_000
        while (com.tools.web.hi.browser.db.offMain { store.findByUrl("https://example.com/menu")?.createTime } == saved && System.currentTimeMillis() < kept) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("Work", com.tools.web.hi.browser.db.offMain { store.findFolderName(store.findByUrl("https://example.com/menu")?.getFolderName()) })
    }

    /** The page menu's words read on its sheet: each button's text colour stands out from the sheet's background. */
    @Test
    fun thePageMenuWordsReadOnItsSheet() {
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, callerIntent("https://example.com/menu")).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.binding!!.menuButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = activity.supportFragmentManager.fragments.filterIsInstance<BrowserFragment>().single().binding
        // The sheet's colour: the first opaque background from the menu up.
        var sheet: View? = menu.root
        var background = 0
        while (sheet != null && android.graphics.Color.alpha(background) < 255) {
            background = when (val d = sheet.background) {
                is android.graphics.drawable.ColorDrawable -> d.color
                is com.google.android.material.shape.MaterialShapeDrawable -> d.fillColor?.defaultColor ?: 0
                else -> 0
            }
            sheet = sheet.parent as? View
        }
        for (button in listOf(menu.addBookmark, menu.bookmarks, menu.history, menu.share, menu.adBlock, menu.ip, menu.me, menu.close)) {
            assertTrue(button.isShown && button.width > 0)
            assertTrue(button.text.toString(), androidx.core.graphics.ColorUtils.calculateContrast(button.currentTextColor, background) >= 4.5)
        }
        // A tap on one of its words runs it: History opens its screen.
        menu.history.performClick()
        assertEquals(HistoryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** A link on a page to an app the phone has (an intent: link) opens that app, and the page stays. */
    @Test
    fun aPagesLinkToAnInstalledAppOpensThatApp() {
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, callerIntent("https://example.com/app")).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // A reader app is installed that opens reader: links.
        val reader = android.content.ComponentName("org.example.reader", "org.example.reader.OpenActivity")
        shadowOf(activity.packageManager).addActivityIfNotPresent(reader)
        shadowOf(activity.packageManager).addIntentFilterForActivity(reader, android.content.IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("reader")
        })
        val view = activity.controller.webView!!
        // The user taps the page's link: the WebView hands it to the page screen's client.
        val link = object : android.webkit.WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse("intent://book/7#Intent;scheme=reader;package=org.example.reader;end")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        }
        assertTrue(shadowOf(view).webViewClient!!.shouldOverrideUrlLoading(view, link))
        assertEquals("reader://book/7", shadowOf(activity.application).nextStartedActivity?.dataString)
        assertFalse(activity.isFinishing)
    }

    /** The search page's option list, rebuilt by the system (a rotation), closes instead of coming back empty and untitled.
     *  No result row binds the list to a view yet, so the test opens it as a row's menu tap would: showSearchMenu(). */
    @Test
    fun theSearchPagesOptionListClosesWhenTheScreenIsRebuilt() {
        // Typed words are searched from the search screen, which opens the search page.
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val input = (search.binding as app.ui.binding.SearchPanelBindingBase).searchInput
        input.setText("red cats")
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        input.onEditorAction(EditorInfo.IME_ACTION_GO)
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(search).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        fun list() = screen.get().supportFragmentManager.findFragmentByTag("OptionListDialog") as dialog.OptionListDialog?

        (screen.get().viewModel as app.search.BingSearchViewModel).showSearchMenu()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Search tools", list()!!.title)
        assertEquals(listOf("Captcha check", "Search by image", "Search by video", "Video download help", "Save page"), list()!!.options.map { it.text })
        assertTrue(list()!!.dialog!!.isShowing)

        // The system rebuilds the screen: the list, whose caller's options and handler are gone, is not shown again.
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(list()?.dialog?.isShowing != true)
    }
}
