/*
 * Drives a full launch from the start screen and checks that the session the server returns is
 * stored. A canned answer is queued for the launch path, the lazily created application is built,
 * the start screen runs until it opens the main screen, and the test then polls until
 * SessionManager holds the answer's uin, api_type and account name.
 */
package app.launch

import android.os.Looper
import app.browser.ads.MmkvStore
import app.browser.ads.SessionManager
import com.tools.web.hi.browser.ui.home.MainActivity
import com.tools.web.hi.browser.ui.init.InitActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import standin.api.LoopbackApi
import java.time.Duration

/** Once the start screen hands over, the launch asks the server for its session and keeps it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LaunchSessionTest {

    /**
     * The application is lazy, so ending the process here makes the next getApplication build a
     * fresh one with no stored session.
     */
    @Before
    fun newProcess() {
        com.tools.web.hi.browser.AppProcess.end()
    }

    @After
    fun endApp() = LoopbackApi.afterTest()

    @Test
    fun theLaunchKeepsTheSessionTheServerGives() {
        // The canned launch answer: uin 42 becomes accountId, api_type 2 becomes apiType.
        LoopbackApi.give("/api-v6/central/launch",
            """{"user_information":{"uin":42,"api_type":2,"third_account_name":"Ann"},"api_token":"t1"}""")
        // The first access creates the application.
        RuntimeEnvironment.getApplication()
        // Before any launch call, accountId is -1.
        assertEquals(-1L, SessionManager.accountId)
        // A later run: the main screen was shown before.
        MmkvStore.put(false, "kusdasdqikuvvasdhkqwfdfaqusdvds")
        val controller = Robolectric.buildActivity(InitActivity::class.java).setup()
        // Thirty seconds of main-looper time let the start screen's delayed steps run up to the
        // hand-over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertEquals(MainActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity?.component?.className)

        // The session call runs off the main thread, so the test polls until accountId turns 42.
        assertTrue(LoopbackApi.await { SessionManager.accountId == 42L })
        assertEquals(2, SessionManager.apiType)
        assertEquals("Ann", SessionManager.accountInfo?.thirdAccountName)
    }
}
