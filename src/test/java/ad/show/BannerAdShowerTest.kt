/*
 * Robolectric test that starts FocusResultActivity with a page address extra, lets the main looper
 * run, and then checks the screen. With no banner ad held, the banner frame and its divider line
 * must both be GONE and the frame must hold no child views. AppProcess.end runs after each test.
 */
package ad.show

import com.tools.web.hi.browser.AppProcess
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.focus.FocusResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A banner placed in a screen: the scan result asks for its banner on resume; none fills, the slot is hidden. */
@RunWith(RobolectricTestRunner::class)
class BannerAdShowerTest {

    @After
    fun endProcess() = AppProcess.end()

    @Test
    fun bannerSlotStaysHiddenWhenNoAdFills() {
        BaseApplication.inForeground = false
        val intent = Intent(ApplicationProvider.getApplicationContext(), FocusResultActivity::class.java)
            .putExtra("kikddavksduhwadassaehf", "https://example.org/menu")
        val screen = Robolectric.buildActivity(FocusResultActivity::class.java, intent).setup().get()
        // Running the main looper's queued tasks lets the work the screen posted while starting
        // finish, so the checks below see the state after it.
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(screen.bannerAd)
        assertEquals(View.GONE, screen.binding.flBanner.visibility)
        assertEquals(View.GONE, screen.binding.vBannerLine.visibility)
        assertEquals(0, screen.binding.flBanner.childCount)
    }
}
