package app.adblock

import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.common.ConfirmDialog
import app.search.BrowserFragment
import app.subtitle.SubtitleHelper
import com.sun.net.httpserver.HttpServer
import com.tools.web.hi.browser.AppProcess
import com.tools.web.hi.browser.ui.web.WebViewActivity
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The page menu's Ad block: its dialog's confirm turns blocking on, and the next load's requests to a listed ad host get nothing. */
@RunWith(RobolectricTestRunner::class)
class AdBlockTest {

    private lateinit var server: HttpServer

    @Before
    fun serve() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = "<html><body><script src=\"https://ad.doubleclick.net/tag.js\"></script></body></html>".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun stop() {
        server.stop(0)
        AppProcess.end()
    }

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test
    fun theDialogsConfirmBlocksAListedHostsRequestOnTheNextLoad() {
        val page = "http://127.0.0.1:" + server.address.port + "/page.html"
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SubtitleHelper.openWebViewActivity(caller, page)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.controller.webView!!
        val web = shadowOf(view)
        val client = web.webViewClient!!
        val ad = "https://ad.doubleclick.net/tag.js"
        fun adBlockDialog(): AlertDialog {
            activity.binding!!.menuButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            activity.supportFragmentManager.fragments.filterIsInstance<BrowserFragment>().last().binding.adBlock.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return activity.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().last().dialog as AlertDialog
        }

        // Blocking is off: the page's request to the ad host goes out as WebView makes it.
        assertNull(client.shouldInterceptRequest(view, request(ad)))

        // The dialog asks to turn blocking on; its Cancel leaves it off.
        val first = adBlockDialog()
        assertEquals("Cancel", first.getButton(AlertDialog.BUTTON_NEGATIVE).text.toString())
        assertEquals("Turn on", first.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
        first.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(client.shouldInterceptRequest(view, request(ad)))

        // Its confirm turns blocking on and loads the page again: the listed host's request gets an empty answer,
        // while the page's own requests go out.
        adBlockDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Ad blocking is on", ShadowToast.getTextOfLatestToast())
        assertEquals(1, web.reloadInvocations)
        val blocked = client.shouldInterceptRequest(view, request(ad))!!
        assertEquals(0, blocked.data.readBytes().size)
        assertNull(client.shouldInterceptRequest(view, request(page)))

        // On, the switch turns it off at once and says so.
        activity.binding!!.menuButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.fragments.filterIsInstance<BrowserFragment>().last().binding.adBlock.performClick()
        assertEquals("Ad blocking is off", ShadowToast.getTextOfLatestToast())
        assertNull(client.shouldInterceptRequest(view, request(ad)))
    }
}
