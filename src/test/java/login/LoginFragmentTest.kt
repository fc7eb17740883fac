/*
 * Drives the sign-in dialog from MeActivity's name row, through Google's sign-in result, to the
 * app server's answer. Each test gives LoopbackApi the server's answer for the outer-login path,
 * sets the device online, opens the dialog and clicks its button. That click starts Google's
 * sign-in screen for a result, and the test hands a built account back as that screen's answer.
 * The first test expects the account screen to open and the session's apiType to become 3. The
 * second expects a toast and the wait dialog to close. AppProcess.end runs both before and after
 * each test.
 */
package login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.browser.ads.SessionManager
import app.dialogs.LoadingDialog2
import app.ui.binding.SettingsDetailBinding
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.common.api.Status
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.account.LoginActivity
import com.tools.web.hi.browser.ui.home.MeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.experimental.LazyApplication
import standin.api.LoopbackApi
import standin.api.Online
import java.time.Duration

/** The sign-in dialog, as the Me screen's name row opens it while signed out. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LoginFragmentTest {
    @Before
    @After
    fun newProcess() = com.tools.web.hi.browser.AppProcess.end()

    /**
     * LoopbackApi.afterTest also calls AppProcess.end, so that call runs twice after each test.
     */
    @After
    fun endApp() = LoopbackApi.afterTest()

    @Test
    fun theButtonSignsInWithGoogleAndTheServersAnswerOpensTheAccountScreen() {
        LoopbackApi.give("/api-v6/authorization/outerLogin", """{"user_information": {"uin": 4242, "api_type": 3, "sync_setting": 0}}""")
        val activity = Robolectric.buildActivity(MeActivity::class.java).setup().get()
        // Online.on comes after setup here, so the screen is built before the network reports
        // internet access.
        Online.on()
        // Each idle advances the main looper by one second, so posted work such as adding the
        // dialog gets to run.
        fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        idle()
        (activity.binding as SettingsDetailBinding).nameRow.performClick(); idle()
        // single() fails if the row click added the dialog twice or not at all.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().single()

        // The dialog's button starts Google's sign-in screen.
        dialog.binding.rootLayout.performClick()
        // nextStartedActivityForResult removes the start the dialog's click made. Its intent is
        // what receiveResult below answers.
        val signIn = shadowOf(activity).nextStartedActivityForResult
        assertEquals(1542, signIn.requestCode)
        assertEquals(SignInHubActivity::class.java.name, signIn.intent.component?.className)

        // That screen answers with the account (built by Google's own factory); the app's server signs it in.
        val account = GoogleSignInAccount.zaa("1077", "id-token", "reader@example.org", "Reader", null, null, null, 0L, "1077", emptySet<com.google.android.gms.common.api.Scope>())
        // The result carries RESULT_OK with the account and a success status, under the extra keys
        // googleSignInAccount and googleSignInStatus.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK,
            Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))

        // The account screen opens, the dialog closes and the session is the Google one.
        assertTrue(LoopbackApi.await { shadowOf(activity).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name })
        // The server's answer comes back through LoopbackApi's local server rather than within the
        // click, so these checks poll with await instead of asserting at once.
        assertTrue(LoopbackApi.await { !dialog.isAdded })
        assertEquals(3, SessionManager.apiType)
        // clearAuth is called so the signed-in session set by this test is not left in
        // SessionManager afterwards.
        SessionManager.clearAuth()
    }

    @Test
    fun aRefusedSignInShowsTheWaitAndTakesItAwayWithTheFailure() {
        // The server answers with no account: the sign-in is refused.
        LoopbackApi.give("/api-v6/authorization/outerLogin", "null")
        val activity = Robolectric.buildActivity(MeActivity::class.java).setup().get()
        Online.on()
        fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        idle()
        (activity.binding as SettingsDetailBinding).nameRow.performClick(); idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().single()

        // While Google's screen is open, the wait shows.
        dialog.binding.rootLayout.performClick()
        // The latest dialog is read right after the click and before Google's result arrives, so
        // the wait must already be showing at that point.
        val wait = ShadowDialog.getLatestDialog()
        assertTrue(wait is LoadingDialog2 && wait.isShowing)
        val signIn = shadowOf(activity).nextStartedActivityForResult
        val account = GoogleSignInAccount.zaa("1077", "id-token", "reader@example.org", "Reader", null, null, null, 0L, "1077", emptySet<com.google.android.gms.common.api.Scope>())
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK,
            Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))

        // The failure is told and the wait goes away; no account is kept.
        assertTrue(LoopbackApi.await { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.sync_login_exception) })
        assertTrue(LoopbackApi.await { !wait.isShowing })
        // apiType stays 0 because the server's null answer gives the app no user information to
        // keep.
        assertEquals(0, SessionManager.apiType)
    }
}
