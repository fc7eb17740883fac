/*
 * Shows the download sheet in a bare AppCompatActivity and idles the main looper so its resume and
 * native ad request run. It then checks that the ad slot holds no ad, no child views and stays
 * GONE.
 */
package ad.show

import com.tools.web.hi.browser.AppProcess
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.dialog.DownloadFragment
import com.tools.web.hi.browser.app.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A native ad placed in a screen: the download sheet asks for its native ad on resume; none fills, the slot is hidden. */
@RunWith(RobolectricTestRunner::class)
class NativeAdShowerTest {

    @After
    fun endProcess() = AppProcess.end()

    @Test
    fun nativeSlotOfTheDownloadSheetStaysHiddenWhenNoAdFills() {
        // Cleared before the sheet is shown, so the run does not depend on a foreground flag left
        // by another test.
        BaseApplication.inForeground = false
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = DownloadFragment()
        sheet.fileName = "clip.mp4"
        sheet.showSafely(host.supportFragmentManager)
        // Runs the sheet's resume, and the native ad request it starts, on the main looper.
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(sheet.nativeAd)
        assertEquals(View.GONE, sheet.binding.flAd.visibility)
        assertEquals(0, sheet.binding.flAd.childCount)
    }
}
