/*
 * Drives the interstitial ad gate through Robolectric. One test opens the scan result screen and
 * checks that its copy action still reaches the clipboard once the main looper is idled. The other
 * calls AdManager.showInterstitialAd directly, first with a scene blocked in
 * AdSdkState.restrictions and then with a daily limit of zero. Both changes are process-wide, so
 * each is undone in a finally block before the next assert.
 */
package ad.show

import com.tools.web.hi.browser.AppProcess
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.ads2.AdManager
import ads.mediation.AdSdkState
import com.tools.web.hi.browser.ui.focus.FocusResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The interstitial between screens: the scan result's actions ask for one; none fills and the action runs. */
@RunWith(RobolectricTestRunner::class)
class InterstitialAdShowerTest {

    @After
    fun endProcess() = AppProcess.end()

    private fun resultScreen(text: String): FocusResultActivity {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The result text goes in the intent under this extra key. setup() then takes the activity
        // through create, start and resume.
        val intent = Intent(context, FocusResultActivity::class.java).putExtra("kikddavksduhwadassaehf", text)
        return Robolectric.buildActivity(FocusResultActivity::class.java, intent).setup().get()
    }

    @Test
    fun copyActionRunsAfterTheInterstitialFindsNoAd() {
        val screen = resultScreen("https://example.org/menu")
        screen.copyText("https://example.org/menu")
        // Drains the main looper so the copy, which the screen runs only after the interstitial
        // answers, has happened before the clipboard is read.
        shadowOf(Looper.getMainLooper()).idle()

        val clipboard = screen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("https://example.org/menu", clipboard.primaryClip?.getItemAt(0)?.text.toString())
    }

    @Test
    fun blockedSceneAndDailyLimitAnswerAtOnceWithoutAShow() {
        val screen = resultScreen("x")
        var answers = 0
        // With a restriction set of -1 on this scene, the call must return false and still call
        // its callback once.
        AdSdkState.restrictions["HB_Ad_QR_Btn_Insert"] = setOf(-1)
        try {
            assertFalse(AdManager.showInterstitialAd(screen, "HB_Ad_QR_Btn_Insert", { answers++ }))
        } finally {
            AdSdkState.restrictions.remove("HB_Ad_QR_Btn_Insert")
        }
        // A daily limit of 0 makes isAdAllowedToday false. The finally puts Int.MAX_VALUE back so
        // later tests are not limited.
        AdManager.dailyShowLimit = 0
        try {
            assertFalse(AdManager.isAdAllowedToday())
            assertFalse(AdManager.showInterstitialAd(screen, "HB_Player_Back_Insert", { answers++ }))
        } finally {
            AdManager.dailyShowLimit = Int.MAX_VALUE
        }
        // There is one answer from each refused call: the callback runs even when no ad is shown,
        // so the caller's action still goes on.
        assertEquals(2, answers)
    }
}
