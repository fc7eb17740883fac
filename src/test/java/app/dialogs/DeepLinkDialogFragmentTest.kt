package app.dialogs

import android.content.Context
import android.os.Looper
import app.browser.ads.AppHelper
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.about.TestNotifyActivity
import com.tools.web.hi.browser.ui.download.DownloadGuideActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The deep-link offer: a stored deep link of the download type is shown with its texts and pictures. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkDialogFragmentTest {
    @After
    fun endApp() = com.tools.web.hi.browser.AppProcess.end()

    @Test
    fun aStoredDownloadDeepLinkShowsItsOfferAndItsButtonOpensTheDownloadGuide() {
        val host = Robolectric.buildActivity(TestNotifyActivity::class.java).setup().get()
        // The deep link as the install referrer leaves it; the start screen reads it so.
        host.getSharedPreferences("my_preferences", Context.MODE_PRIVATE).edit()
            .putString("deeplink", """{"type":5}""").commit()
        AppHelper.init(host)
        AppHelper.loadDeeplink()

        val dialog = DeepLinkDialogFragment()
        dialog.showSafely(host.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()

        val b = dialog.binding
        assertEquals("Download videos", b.textTwo.text.toString())
        assertEquals("Save videos from web pages and watch them offline", b.textOne.text.toString())
        assertEquals("Try it", b.btnSubmit.text.toString())
        assertEquals(R.drawable.dlink_image_download, shadowOf(b.imageTwo.drawable).createdFromResId)
        assertEquals(R.mipmap.dlink_icon_download, shadowOf(b.imageOne.drawable).createdFromResId)

        b.btnSubmit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(DownloadGuideActivity::class.java.name, started.intent.component?.className)
        assertEquals(3452, started.requestCode)
        assertFalse(dialog.isAdded)
    }
}
