/*
 * Opens the web page screen through SubtitleHelper.openWebViewActivity and calls its
 * WebViewClient.onReceivedSslError with fake handlers that log each answer. It then clicks through
 * the ConfirmDialogFragment that appears. The first test covers errors arriving while one dialog
 * is open, which share its answer. The second covers a Continue that lets a host through for its
 * later errors. The third covers another host's resource, which still asks on a page already let
 * through. After every call or click the main looper is idled, so the dialog and its answer have
 * happened before the asserts.
 */
package app.dialog

import android.content.Intent
import android.net.Uri
import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Looper
import android.webkit.SslErrorHandler
import androidx.fragment.app.FragmentActivity
import app.subtitle.SubtitleHelper
import com.tools.web.hi.browser.ui.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A page whose certificate fails: the web page screen asks, and the user's answer goes to the page's handler. */
@RunWith(RobolectricTestRunner::class)
class SslErrorDialogTest {
    @After
    fun endApp() = standin.api.LoopbackApi.afterTest()

    /**
     * Each entry is the answer followed by the label given to handler, so asserts check both order
     * and which load was answered. JUnit makes a new test object for each test, so the list starts
     * empty every time.
     */
    private val answers = mutableListOf<String>()
    /**
     * SslErrorHandler is subclassed so proceed and cancel only record, instead of acting on a real
     * load.
     */
    private fun handler(page: String) = object : SslErrorHandler() {
        override fun proceed() { answers.add("proceed $page") }
        override fun cancel() { answers.add("cancel $page") }
    }

    @Test
    fun expiredCertificateAsksAndTheAnswerGoesToEveryWaitingLoad() {
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SubtitleHelper.openWebViewActivity(caller, "https://expired.example.org/")
        val intent: Intent = shadowOf(caller).nextStartedActivity
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        // Lets the activity finish setting up its WebView and client before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        val webView = activity.controller.webView!!
        val client = shadowOf(webView).webViewClient!!
        @Suppress("DEPRECATION")
        val certificate = SslCertificate("expired.example.org", "Example CA", "2020-01-01", "2021-01-01")

        val error = SslError(SslError.SSL_EXPIRED, certificate, "https://expired.example.org/")
        fun dialogs() = activity.supportFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>()

        client.onReceivedSslError(webView, handler("page"), error)
        shadowOf(Looper.getMainLooper()).idle()
        // A second error while it asks waits for the same answer.
        client.onReceivedSslError(webView, handler("image"), error)
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the second error opened a dialog of its own, so this also checks that
        // only one is shown.
        val dialog = dialogs().single()
        assertEquals(activity.getString(2131952021), dialog.binding.txtDetail.text.toString())

        // Here btnConfirm refuses. Both waiting handlers are cancelled in the order their errors
        // came, and the view is sent to about:blank.
        dialog.binding.btnConfirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("cancel page", "cancel image"), answers)
        assertEquals("about:blank", shadowOf(webView).lastLoadedUrl)

        // Asked again, Continue lets the page load.
        client.onReceivedSslError(webView, handler("again"), error)
        shadowOf(Looper.getMainLooper()).idle()
        // btnContinue calls proceed on the one waiting handler and closes the dialog.
        dialogs().single().binding.btnContinue.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("proceed again", answers.last())
        assertTrue(dialogs().isEmpty())
    }

    @Test
    fun continueLetsThatSiteThroughAndAnotherSiteAsksAgain() {
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SubtitleHelper.openWebViewActivity(caller, "https://self-signed.example.org/")
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val webView = activity.controller.webView!!
        val client = shadowOf(webView).webViewClient!!
        // Builds an untrusted-certificate error for url, with the certificate issued to the view's
        // current URL.
        fun error(url: String) = SslError(SslError.SSL_UNTRUSTED, SslCertificate(webView.url, "Own CA", "2020-01-01", "2099-01-01"), url)
        fun dialogs() = activity.supportFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>()

        // The dialog names the site; Continue lets it load.
        client.onReceivedSslError(webView, handler("first"), error(webView.url!!))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialogs().single().binding.txtUserName.text.contains("self-signed.example.org"))
        dialogs().single().binding.btnContinue.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // That site's later errors go on without asking.
        client.onReceivedSslError(webView, handler("first again"), error(webView.url!!))
        shadowOf(Looper.getMainLooper()).idle()
        // Only that host's two handlers answered, both with proceed, and the second error opened
        // no dialog.
        assertEquals(listOf("proceed first", "proceed first again"), answers)
        assertTrue(dialogs().isEmpty())

        // Another site's certificate error asks again.
        webView.loadUrl("https://other.example.net/")
        client.onReceivedSslError(webView, handler("second"), error(webView.url!!))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, dialogs().size)
        // There are still two answers: the new host's handler waits on the open dialog.
        assertEquals(2, answers.size)
    }

    @Test
    fun anotherSitesResourceOnALetThroughPageStillAsks() {
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SubtitleHelper.openWebViewActivity(caller, "https://own-ca.example.org/")
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val webView = activity.controller.webView!!
        val client = shadowOf(webView).webViewClient!!
        // Here the certificate names the host of the failing URL, so the script's error carries
        // cdn.example.net rather than the page's host.
        fun error(url: String) = SslError(SslError.SSL_UNTRUSTED, SslCertificate(Uri.parse(url).host, "Own CA", "2020-01-01", "2099-01-01"), url)
        fun dialogs() = activity.supportFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>()

        client.onReceivedSslError(webView, handler("page"), error(webView.url!!))
        shadowOf(Looper.getMainLooper()).idle()
        dialogs().single().binding.btnContinue.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // A script from another site with a bad certificate, on the page let through: asked about, naming that site.
        client.onReceivedSslError(webView, handler("script"), error("https://cdn.example.net/app.js"))
        shadowOf(Looper.getMainLooper()).idle()
        // Only the page's proceed is logged and the script's handler is still waiting, so letting
        // one host through does not cover another.
        assertEquals(listOf("proceed page"), answers)
        assertTrue(dialogs().single().binding.txtUserName.text.contains("cdn.example.net"))
    }
}
