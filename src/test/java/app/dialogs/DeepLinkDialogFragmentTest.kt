/*
 * Runs the app's start as a user would meet it. A deep link is written to shared preferences, then
 * InitActivity starts and the main looper's clock is advanced until it has started the next
 * screen. MainActivity is built from that intent. Once the main screen has resumed, the single
 * DeepLinkDialogFragment it shows is checked for its texts and images. Its button is then clicked
 * to see where it leads: the download guide for type 5, or the AI center and then the text
 * translator for type 12.
 */
package app.dialogs

import android.content.Context
import android.os.Looper
import app.browser.ads.MmkvStore
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.ai.AiCenterActivity
import com.tools.web.hi.browser.ui.translate.TransActivity
import com.tools.web.hi.browser.ui.download.DownloadGuideActivity
import com.tools.web.hi.browser.ui.home.MainActivity
import com.tools.web.hi.browser.ui.init.InitActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The deep-link offer: a deep link stored before the start is offered when the main screen resumes. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkDialogFragmentTest {
    @After
    fun endApp() = com.tools.web.hi.browser.AppProcess.end()

    /**
     * Advances the main looper's clock by whole seconds, so timed posts due in that span run.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun aStoredDownloadDeepLinkIsOfferedOnTheMainScreenAndItsButtonOpensTheDownloadGuide() {
        val app = RuntimeEnvironment.getApplication()
        MmkvStore.put(false, "kusdasdqikuvvasdhkqwfdfaqusdvds") // a later run
        // The deep link as the install referrer leaves it; the start screen reads it.
        app.getSharedPreferences("my_preferences", Context.MODE_PRIVATE).edit()
            .putString("deeplink", """{"type":5}""").commit()
        // setup takes the start screen through create, start and resume. Its timed steps run only
        // when idle moves the clock.
        val start = Robolectric.buildActivity(InitActivity::class.java).setup()
        // Thirty seconds of clock are given so the start screen's timed steps have run and it has
        // started its next screen.
        idle(30)
        val next = shadowOf(start.get()).nextStartedActivity
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // Two more seconds let the main screen show the offer after its resume.
        idle(2)

        val dialog = main.supportFragmentManager.fragments.filterIsInstance<DeepLinkDialogFragment>().single()
        val b = dialog.binding
        assertEquals("Download videos", b.textTwo.text.toString())
        assertEquals("Save videos from web pages and watch them offline", b.textOne.text.toString())
        assertEquals("Try it", b.btnSubmit.text.toString())
        // Both images are checked by the resource each drawable was made from, not by their
        // pixels.
        assertEquals(R.drawable.dlink_image_download, shadowOf(b.imageTwo.drawable).createdFromResId)
        assertEquals(R.mipmap.dlink_icon_download, shadowOf(b.imageOne.drawable).createdFromResId)

        // The button must be shown and have a real size, so the click below is one a user could
        // make.
        assertTrue(b.btnSubmit.isShown && b.btnSubmit.width > 0 && b.btnSubmit.height > 0)
        b.btnSubmit.performClick()
        idle(1)
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(DownloadGuideActivity::class.java.name, started.intent.component?.className)
        assertEquals(3452, started.requestCode)
        // The click also dismisses the offer.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun aTranslateDeepLinksOpenOpensTheTextTranslatorFromTheAiCenter() {
        val app = RuntimeEnvironment.getApplication()
        MmkvStore.put(false, "kusdasdqikuvvasdhkqwfdfaqusdvds")
        app.getSharedPreferences("my_preferences", Context.MODE_PRIVATE).edit()
            .putString("deeplink", """{"type":12}""").commit()
        val start = Robolectric.buildActivity(InitActivity::class.java).setup()
        idle(30)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(start.get()).nextStartedActivity).setup().get()
        idle(2)
        val b = main.supportFragmentManager.fragments.filterIsInstance<DeepLinkDialogFragment>().single().binding
        assertEquals("Translate", b.textTwo.text.toString())
        b.btnSubmit.performClick()
        idle(1)

        // The AI center opens on the translate entry and opens the text translator, then closes.
        val center = Robolectric.buildActivity(AiCenterActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        idle(1)
        // The AI center hands the translate entry on to TransActivity at once and finishes itself.
        assertEquals(TransActivity::class.java.name, shadowOf(center.get()).nextStartedActivity.component?.className)
        assertTrue(center.get().isFinishing)
    }
}
