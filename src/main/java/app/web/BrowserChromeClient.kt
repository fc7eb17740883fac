/*
 * Reacts to WebView page events: it swaps in fullscreen custom views, passes titles, progress,
 * geolocation prompts and file choosers to the listener, turns marked JavaScript alerts into
 * tracking events, and launches background work for icons and history, with recordVisit writing a
 * history entry. onReceivedTitle builds a HistoryEntity, keeps it in lastEntry and launches
 * coroutine work on AppScope. onReceivedTouchIconUrl reuses that entry, so it does nothing until a
 * title has arrived. The incognito flag stops both the history path and the touch-icon path.
 */
package app.web

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.room.util.performBlocking
import app.background.EventReporter
import app.background.TimeInterceptor
import app.browser.ads.AppScope
import app.data.EntityStatement
import app.data.HistoryEntity
import app.data.UrlStatement
import app.media.DownloadRegistry
import app.tabs.TabManager
import app.dispatch.ContextHolder
import com.tools.web.hi.browser.db.RensaTro
import com.tools.web.hi.browser.db.RensaTro_Impl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.launch

class BrowserChromeClient : WebChromeClient() {
    /**
     * Set by onReceivedTitle; it is compared against to drop repeated title callbacks and read by
     * onReceivedTouchIconUrl, which returns while it is null.
     */
    var lastEntry: HistoryEntity? = null
    var listener: LinkActionListener? = null
    /**
     * When true, onReceivedTitle stops after the title and tab updates, and onReceivedTouchIconUrl
     * returns at once.
     */
    var incognito: Boolean = false
    var contentView: FrameLayout? = null
    var customViewContainer: FrameLayout? = null

    var pendingRequest: androidx.activity.result.ActivityResultLauncher<*>? = null

    /**
     * Enters fullscreen by hiding contentView and showing customViewContainer with the page's
     * view; onHideCustomView reverses this and removes the view again, so the next call starts
     * with an empty container.
     */
    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        this.listener?.onFullscreenChanged(true)
        contentView?.visibility = View.GONE
        customViewContainer?.visibility = View.VISIBLE
        if (view != null) {
            customViewContainer?.addView(view)
        }
        super.onShowCustomView(view, callback)
    }

    override fun onHideCustomView() {
        this.listener?.onFullscreenChanged(false)
        contentView?.visibility = View.VISIBLE
        customViewContainer?.visibility = View.GONE
        customViewContainer?.removeAllViews()
        super.onHideCustomView()
    }

    override fun onReceivedIcon(webView: WebView?, bitmap: Bitmap?) {
        try {
            if (bitmap != null && webView?.url != null) {
                // The URL is read here in the callback and handed to the coroutine in a holder,
                // rather than read from the WebView later.
                val objectRef = Ref.ObjectRef<String?>()
                objectRef.element = webView.url
                AppScope.launch { IconCacheSaver(objectRef, this@BrowserChromeClient, bitmap)() }
            }
        } catch (throwable: Throwable) {
        }
    }

    override fun onReceivedTitle(webView: WebView?, str: String?) {
        super.onReceivedTitle(webView, str)
        // Titles that look like URLs, or the literal "blank", are not forwarded. The tab's lastUrl
        // is still updated for any non-null title.
        if (str != null && !str.startsWith("http://") && !str.startsWith("https://") && str != "blank") {
            this.listener?.onTitleChanged(str)
        }
        if (str != null) {
            val tab = TabManager.currentTab
            val pageUrl = webView?.url
            if (tab != null && pageUrl != null) {
                tab.lastUrl = pageUrl
            }
        }
        if (this.incognito) {
            return
        }
        if (webView != null) {
            val pageUrl = webView.url
            if (pageUrl != null) {
                str?.let {
                    if (it.isNotEmpty()) {
                        DownloadRegistry.pageTitles[pageUrl] = str
                    }
                }
                if (!pageUrl.startsWith("about:blank")) {
                    val objectRef = Ref.ObjectRef<HistoryEntity>()
                    val historyEntity = HistoryEntity()
                    objectRef.element = historyEntity
                    // An empty or null title becomes " " so that title[0] below always exists; for
                    // "News" the initial is "N".
                    historyEntity.title = if (str == null || str.length == 0) " " else str
                    historyEntity.url = pageUrl
                    historyEntity.initial = if (historyEntity.title.length >= 0) historyEntity.title[0].toString() else " "
                    val last = this.lastEntry
                    if (last != null) {
                        if (last.title == historyEntity.title) {
                            // Skip duplicate title callbacks for the same page within a second
                            if (last.url == historyEntity.url && historyEntity.timestamp - last.timestamp < 1000) {
                                // lastEntry still moves to the newer entry, so each repeat is
                                // judged against the latest one.
                                this.lastEntry = historyEntity
                                return
                            }
                        }
                    }
                    this.lastEntry = objectRef.element
                    // Nothing is launched for a skipped duplicate.
                    AppScope.launch { AdRevenueTracker(objectRef, this@BrowserChromeClient)() }
                }
            }
        }
    }

    override fun onProgressChanged(webView: WebView?, i: Int) {
        super.onProgressChanged(webView, i)
        this.listener?.onProgressChanged(i)
    }

    override fun onJsAlert(webView: WebView, str: String, str2: String?, jsResult: JsResult?): Boolean {
        var guide = ""
        // Only alerts from appassets.androidplatform.net that carry the prefix are events. For
        // example, "::js_event:guideDownloadTipShow" yields "guideDownloadTipShow" and a tracking
        // call, and other suffixes are only acknowledged.
        if (str.contains("appassets.androidplatform.net") && str2 != null && str2.startsWith(JS_EVENT_PREFIX)) {
            guide = str2.substringAfter(JS_EVENT_PREFIX, str2)
            if ("guideDownloadTipShow" == guide) {
                EventReporter.trackEvent("HB_Tutorial_guide_show", null)
            } else if ("guideDownloadTipHide" == guide) {
                EventReporter.trackEvent("HB_Tutorial_guide_off", null)
            }
            // confirm() lets the page's alert() return, and returning true keeps WebView from
            // showing a dialog.
            jsResult?.confirm()
            return true
        }
        return super.onJsAlert(webView, str, str2, jsResult)
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
        super.onGeolocationPermissionsShowPrompt(origin, callback)
        this.listener?.onGeolocationPrompt(origin, callback);
    }

    /**
     * Skips about:blank and stamps a new timestamp. The blocking query returns a Long for the URL,
     * and the insert runs only if that Long is null or more than 2000 ms behind the current clock:
     * 1500 ms behind skips the write, 2500 ms behind writes it.
     */
    fun recordVisit(dataObj: HistoryEntity) {
        if ("about:blank" != dataObj.url) {
            dataObj.timestamp = TimeInterceptor.now()
            val historyDao = RensaTro.getInstance().historyDao()
            val url = dataObj.url
            val database = historyDao.db as RensaTro_Impl
            val historyInfo = performBlocking(database, true, false, UrlStatement(url, 12)) as Long?
            val currentTime = System.currentTimeMillis()
            if (historyInfo == null || currentTime - historyInfo > 2000L) {
                performBlocking(database, false, true, EntityStatement(9, historyDao, dataObj))
            }
        }
    }

    override fun onReceivedTouchIconUrl(webView: WebView?, str: String?, z: Boolean) {
        if (this.incognito) return
        val objectRef = Ref.ObjectRef<HistoryEntity>()
        // A prior title entry, a WebView and an icon URL are all needed, or nothing is launched.
        objectRef.element = this.lastEntry ?: return
        webView ?: return
        str ?: return
        val urlRef = Ref.ObjectRef<String?>().apply { this.element = webView.url }
        AppScope.launch { DataUpdater(objectRef, urlRef, str, this@BrowserChromeClient)() }
    }

    /**
     * Returning true tells WebView that the app owns valueCallback and will deliver the chosen
     * files through it.
     */
    override fun onShowFileChooser(webView: WebView, valueCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean {
        this.listener?.onFileChooser(valueCallback)
        return true
    }

    /** History is not recorded while paused (incognito). */
    val isPaused: Boolean
        get() = incognito

    /** The history entry of the page shown. */
    val currentEntry: HistoryEntity?
        get() = lastEntry

    /** Serialises the history and icon work on this page's entries. */
    val stateFlow = Mutex()

    companion object {
        private const val JS_EVENT_PREFIX = "::js_event:"

        /** Records [entry] as a visit of the page, as [client] records one. */
        @JvmStatic
        fun saveEntry(client: BrowserChromeClient, entry: HistoryEntity) {
            client.recordVisit(entry)
        }
    }
}
