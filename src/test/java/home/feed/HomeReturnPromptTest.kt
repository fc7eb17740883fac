/*
 * Drives the main screen through a round trip into a news story and back, checking that the rating
 * dialog waits for the return home. The test sets the device online, gives LoopbackApi one
 * top-news row, opens the database and brings MainActivity up visible. It then waits for the
 * feed's tabs, closes the first-visit guide, selects the first tab and clicks the row. The detail
 * screen is built from the intent that click started, and its back button leads home again. The
 * helper shownText walks the window's view tree depth first to find the row's title.
 */
package home.feed

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.rating.RatingDialogFragment
import app.ui.binding.OverlayGuideBinding
import com.tools.web.hi.browser.AppProcess
import com.tools.web.hi.browser.db.RensaTro
import com.tools.web.hi.browser.ui.home.MainActivity
import com.tools.web.hi.browser.ui.news.NewsDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.api.LoopbackApi
import standin.api.Online
import java.time.Duration

/** Back on the home screen from a feature: home offers its prompt (a new user has not rated yet). */
@RunWith(RobolectricTestRunner::class)
class HomeReturnPromptTest {

    @After
    fun endProcess() = AppProcess.end()

    /** The shown view whose text is [text], in the window of [root]. */
    private fun shownText(root: View, text: String): View? {
        // A match needs a shown TextView that has been laid out. A view with zero width has not
        // been measured yet, so it is skipped even when its text matches.
        if (root is TextView && root.isShown && root.width > 0 && root.text.toString() == text) return root
        // Children are searched in order and the first hit at any depth is returned, so the
        // earliest match in child order wins.
        if (root is ViewGroup) for (i in 0 until root.childCount) shownText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test
    fun backFromANewsRowsDetailHomeShowsTheRatingPrompt() {
        Online.on()
        LoopbackApi.give(
            "/api-v6/newsHub/hotNews/search",
            """{"objects": [{"news_id": 31, "news_heading": "Harbour reopens", "original_text": "https://news.test/31"}], "token": ""}"""
        )
        RensaTro.getInstance()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible()
        val activity = main.get()
        val home = activity.supportFragmentManager.findFragmentById(activity.binding.fragmentContainer.id) as HomeTabFragment
        assertTrue(LoopbackApi.await { home.binding.tabLayout.tabCount > 1 })
        // A first visit: the guide over the feed's tabs shows; the user closes it.
        assertTrue(LoopbackApi.await { activity.binding.overlayStub.isInflated })
        (activity.binding.overlayStub.binding as OverlayGuideBinding).actionButton.performClick()
        home.binding.tabLayout.getTabAt(0)!!.select()
        val decor = activity.window.decorView
        assertTrue(LoopbackApi.await { shownText(decor, "Harbour reopens") != null })
        var row: View = shownText(decor, "Harbour reopens")!!
        // The title text itself has no click handler here, so the loop climbs parents until one
        // has a listener, which is the row's clickable container.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        // nextStartedActivity removes one intent per call and gives null when none are left.
        // generateSequence stops at that null, so last() is the most recent start, and it throws
        // if nothing was started.
        val opened = generateSequence { shadowOf(activity).nextStartedActivity }.last()
        assertEquals(NewsDetailActivity::class.java.name, opened.component?.className)

        // MainActivity is paused and stopped as it would be behind the detail screen, so the later
        // restart and resume act as a return to home.
        main.pause().stop()
        val detail = Robolectric.buildActivity(NewsDetailActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // A second of main-looper time passes with the detail screen in front, and the prompt must
        // not have been added to home during it.
        assertFalse(activity.supportFragmentManager.fragments.any { it is RatingDialogFragment })
        detail.getBinding().ivTitleBack.performClick()
        assertTrue(detail.isFinishing)
        main.restart().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // single() also fails if the prompt was added twice on the return.
        val prompt = activity.supportFragmentManager.fragments.filterIsInstance<RatingDialogFragment>().single()
        assertTrue(prompt.dialog!!.isShowing)
    }
}
