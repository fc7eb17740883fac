package com.tools.web.hi.browser.ui.search

import android.content.Intent
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.browser.ads.SearchEngines
import app.ui.binding.SearchPanelBindingBase
import com.tools.web.hi.browser.AppProcess
import com.tools.web.hi.browser.db.RensaTro
import com.tools.web.hi.browser.db.offMain
import com.tools.web.hi.browser.ui.web.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import search.RetryPolicy
import search.SearchViewModel
import standin.api.LoopbackApi
import java.time.Duration

/** The search screen: typing, the engine it searches with, the page opened, history chips. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    @After
    fun endProcess() = AppProcess.end()

    /** Started as the home page's search bar starts it (no initial text). */
    private fun start(): SearchActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SearchActivity::class.java)
        return Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
    }

    private fun type(activity: SearchActivity, text: String) {
        (activity.binding as SearchPanelBindingBase).searchInput.setText(text)
        // The binding passes the text to the view model on its next frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        (activity.binding as SearchPanelBindingBase).searchInput.onEditorAction(EditorInfo.IME_ACTION_GO)
    }

    @Test
    fun aTypedAddressOpensThePageAndComesBackAsAHistoryChip() {
        val activity = start()
        val model = activity.getViewModel() as SearchViewModel
        type(activity, "example.org")
        assertEquals(RetryPolicy.ACCESS, model.searchMode.value)
        // Domain endings are offered while typing.
        assertTrue(model.suggestionAdapter.size > 0)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component!!.className)
        assertEquals("example.org", opened.getStringExtra(WebViewActivity.EXTRA_URL))
        // The screen closes 300 ms later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertTrue(activity.isFinishing)

        // The next search screen, opened once the address is kept (off the main thread), shows it as a history chip; a tap opens it again.
        assertTrue(LoopbackApi.await { offMain { RensaTro.getInstance().historyWriteDao().queryAll() }.isNotEmpty() })
        val again = start()
        val againModel = again.getViewModel() as SearchViewModel
        assertTrue(LoopbackApi.await { againModel.primaryItems.isNotEmpty() })
        val chip = againModel.primaryItems.map { it as TextView }.single { it.text.toString() == "example.org" }
        // The chip shows below the search box, not over it.
        shadowOf(Looper.getMainLooper()).idle()
        val input = (again.binding as SearchPanelBindingBase).searchInput
        fun top(view: android.view.View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
        assertTrue(input.width > 0 && chip.isShown && top(chip) >= top(input) + input.height)
        chip.performClick()
        assertEquals("example.org", shadowOf(again).nextStartedActivity.getStringExtra(WebViewActivity.EXTRA_URL))
    }

    @Test
    fun typedWordsAreSearchedWithTheEngineShown() {
        val activity = start()
        val panel = activity.binding as SearchPanelBindingBase
        assertEquals(SearchEngines.getSelectedEngine().icon, shadowOf(panel.shareIcon.drawable).createdFromResId)
        type(activity, "red cats")
        assertEquals(RetryPolicy.SEARCH, (activity.getViewModel() as SearchViewModel).searchMode.value)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(SearchEngines.getSelectedEngine().url + "red+cats&first=1", opened.getStringExtra(WebViewActivity.EXTRA_URL))
        assertEquals("search", opened.getStringExtra(WebViewActivity.EXTRA_KEY))
    }
}
