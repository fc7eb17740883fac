/*
 * Stores a promo JSON in MmkvStore and shows PromoDialogFragment on a bare FragmentActivity. It
 * checks the dialog's title, taps its content, then checks the started WebViewActivity intent and
 * that the dialog has gone.
 */
package app.dialogs

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.browser.ads.MmkvStore
import com.tools.web.hi.browser.ui.web.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home screen's promo of a video kept from the server: shown with its title, a tap opens the video's page. */
@RunWith(RobolectricTestRunner::class)
class PromoDialogFragmentTest {
    @After
    fun endApp() = standin.api.LoopbackApi.afterTest()

    @Test
    fun keptPromoShowsAndOpensItsVideoPage() {
        // The JSON goes in before the dialog is created. Its pageTitle is the text checked on
        // tvTitle, and its playLink is the extra checked after the tap.
        MmkvStore.put("""{"pageTitle": "Sea turtles", "playLink": "https://video.example/turtles"}""", "nlwaebtlwert")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = PromoDialogFragment()
        dialog.showSafely(host.supportFragmentManager)
        // Idling the main looper lets the pending fragment transaction run, so binding is set
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Sea turtles", dialog.binding.tvTitle.text.toString())

        dialog.binding.clContent.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component!!.className)
        assertEquals("https://video.example/turtles", opened.getStringExtra("dfsgiweht"))
        assertFalse(dialog.isAdded)
    }
}
