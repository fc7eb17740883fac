/*
 * Checks two stages of an external link. First, the manifest resolves a browsable https VIEW
 * intent to InitActivity alone. Then a later start passes the URL on to MainActivity, both as the
 * KEY_INTENT_URL extra and as the intent's data. A second test starts InitWebViewActivity directly
 * with a welcome URL. It checks that the URL loads into the activity's WebView, and that
 * MainActivity then starts with KEY_WEB set.
 */
package com.tools.web.hi.browser.ui.init

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import app.browser.ads.MmkvStore
import com.tools.web.hi.browser.ui.home.MainActivity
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
import java.time.Duration

/** A link opened from outside the app: the VIEW filter reaches the start screen, which hands the link on. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class InitWebViewActivityTest {

    /** A new process for each test: the application (created lazily, after this) starts afresh. */
    @Before
    @After
    fun newProcess() {
        com.tools.web.hi.browser.AppProcess.end()
    }

    /**
     * Searches the view tree depth first for the first WebView. It returns null when there is
     * none, so the caller's !! fails the test at that point.
     */
    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun anOutsideLinkReachesTheStartScreenAndTheMainScreenWithItsUrl() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/page"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Only activities whose filters accept ACTION_VIEW with BROWSABLE and the https scheme are
        // listed. The equality below requires exactly one of them, InitActivity.
        val resolved = app.packageManager.queryIntentActivities(link, 0).map { it.activityInfo.name }
        assertEquals(listOf(InitActivity::class.java.name), resolved)

        // A later run: the privacy terms were agreed and the main screen was shown before.
        MmkvStore.put(true, "agree_pp")
        MmkvStore.put(false, "kusdasdqikuvvasdhkqwfdfaqusdvds")
        val controller = Robolectric.buildActivity(InitActivity::class.java, link).setup()
        // Idling 30 s of main-looper time lets any delayed splash step run before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        val main = shadowOf(controller.get()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertEquals("https://example.com/page", main.getStringExtra("KEY_INTENT_URL"))
        assertEquals(Uri.parse("https://example.com/page"), main.data)
    }

    @Test
    fun theWelcomePageLoadsTheLinkAndLeavesForTheMainScreen() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), InitWebViewActivity::class.java)
            .putExtra("intent_welcome_url", "https://example.com/page")
            .putExtra("intent_welcome_to_main", true)
        val controller = Robolectric.buildActivity(InitWebViewActivity::class.java, intent).setup()
        val activity = controller.get()
        val web = webView(activity.window.decorView)!!
        assertEquals("https://example.com/page", shadowOf(web).lastLoadedUrl)

        // Finishing, with intent_welcome_to_main set, is followed by a start of MainActivity that
        // carries KEY_WEB true.
        activity.finish()
        val main = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertTrue(main.getBooleanExtra("KEY_WEB", false))
    }
}
