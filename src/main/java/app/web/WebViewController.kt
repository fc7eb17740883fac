/*
 * Owns one WebView and wires it up. configureWebView applies settings, the user agent, cookies,
 * listeners, a JavaScript bridge and touch gestures; setPrivateMode switches caching and storage;
 * setUiController hands one LinkActionListener to both clients; attachTo moves the view into a
 * container. The chrome client and the web view client are created lazily and shared by these
 * methods. webView must be assigned before configureWebView or attachTo can do anything, since
 * both check it for null.
 */
package app.web

import android.annotation.SuppressLint
import android.os.Looper
import android.text.TextUtils
import android.view.GestureDetector
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import app.browser.ads.MmkvStore
import app.browser.ads.ServiceProvider
import app.handler.WebViewHandler
import app.search.WebViewActionHandler
import app.util2.AppUtils

class WebViewController {
    var lastUrl: String? = null
    /**
     * Bound to the main looper, so its messages run on the UI thread.
     */
    val handler: WebViewHandler = WebViewHandler(this, Looper.getMainLooper(), 1)
    val dialogLazy: Lazy<Any?> = lazy(WebViewLazyFactory(this, 0))
    val chromeClientLazy: Lazy<Any?> = lazy(ServiceProvider(3))
    val webViewClientLazy: Lazy<Any?> = lazy(WebViewLazyFactory(this, 1))

    @JvmField
    var uiController: LinkActionListener? = null
    var bingSearchHelper: WebViewActionHandler? = null
    var fetchMediaHelper: WebViewActionHandler? = null
    var findHelper: WebViewActionHandler? = null

    @JvmField
    var webView: WebView? = null

    /**
     * The lazy value is cast on every access, so its factory must produce a VideoWebViewClient.
     */
    val webViewClient: VideoWebViewClient
        get() = webViewClientLazy.value as VideoWebViewClient

    @SuppressLint("AddJavascriptInterface", "ClickableViewAccessibility", "SetJavaScriptEnabled")
    fun configureWebView() {
        try {
            val view = this.webView ?: return
            view.setBackgroundColor(0)
            var userAgentString: String? = null
            try {
                val settings = view.settings
                if (settings != null) {
                    WebView.setWebContentsDebuggingEnabled(false)
                    settings.setJavaScriptEnabled(true)
                    settings.setJavaScriptCanOpenWindowsAutomatically(true)
                    settings.setDefaultTextEncodingName("UTF-8")
                    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL)
                    settings.setLoadWithOverviewMode(true)
                    settings.setBlockNetworkImage(false)
                    settings.setMediaPlaybackRequiresUserGesture(true)
                    settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
                    settings.setSavePassword(false)
                    settings.setSaveFormData(false)
                    // This runs in the middle of setup. It clears the cache, turns incognito off
                    // on the chrome client, enables the database, sets the default cache mode and
                    // enables DOM storage.
                    setPrivateMode(false)
                    settings.setSupportZoom(true)
                    settings.setAllowContentAccess(true)
                    settings.setAllowFileAccess(true)
                    settings.setAllowFileAccessFromFileURLs(false)
                    settings.setAllowUniversalAccessFromFileURLs(false)
                    settings.setUseWideViewPort(true)
                    settings.setDisplayZoomControls(false)
                    settings.setBuiltInZoomControls(true)
                    val index = MmkvStore.getInt("KEY_CONFIG_TEXT_SIZE", 2)
                    // The stored index picks a step; the default 2 gives 1.0, which is 100%, and
                    // index 4 gives 120. An index outside 0..10 throws inside this try, and the
                    // method returns before the listeners are attached.
                    settings.setTextZoom((textZoomSteps[index] * 100).toInt())
                }
                val settingsObj = this.webView?.settings
                if (settingsObj != null) {
                    userAgentString = settingsObj.userAgentString
                }
            } catch (e: Exception) {
                // A failure while applying settings returns before the clients, listeners and
                // bridge are attached.
                return
            }
            if (userAgentString != null) {
                // Removing "; wv" drops the WebView marker; for example "Android 13; wv)
                // AppleWebKit" becomes "Android 13) AppleWebKit".
                view.settings.setUserAgentString(userAgentString.replace("; wv", "", false))
            } else {
                val defaultUserAgent: String = try {
                    WebSettings.getDefaultUserAgent(AppUtils.getApplication())
                } catch (e: Exception) {
                    // When the platform default cannot be read, the JVM http.agent property is
                    // used instead.
                    System.getProperty("http.agent")
                }
                view.settings.setUserAgentString(defaultUserAgent.replace("; wv", "", false))
            }
            // Only a user agent read from the settings is stored, and it is stored before the ";
            // wv" removal.
            if (!TextUtils.isEmpty(userAgentString)) {
                MmkvStore.put(userAgentString, "KEY_WEBVIEW_AGENT")
            }
            MmkvStore.put(false, "PC_MODE_SWITCH_KEY")
            view.setDownloadListener(WebViewDownloadListener(this))
            view.setWebViewClient(webViewClient)
            view.setWebChromeClient(chromeClientLazy.value as BrowserChromeClient)
            view.setOnLongClickListener(WebViewLongClickListener(this, view))
            // 1 is IMPORTANT_FOR_AUTOFILL_YES.
            view.setImportantForAutofill(1)
            view.setHorizontalScrollBarEnabled(false)
            view.setScrollbarFadingEnabled(true)
            view.setSaveEnabled(true)
            view.setFocusableInTouchMode(true)
            view.setFocusable(true)
            view.setAnimationCacheEnabled(false)
            view.setAlwaysDrawnWithCacheEnabled(false)
            view.setDrawingCacheEnabled(true)
            // 2 is OVER_SCROLL_NEVER, and the 2 passed to setLayerType below is
            // LAYER_TYPE_HARDWARE.
            view.setOverScrollMode(2)
            view.setNetworkAvailable(true)
            view.setLayerType(2, null)
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true)
            view.setInitialScale(100)
            // Page scripts reach this bridge as window.JsInterface.
            view.addJavascriptInterface(MediaJsBridge(this), "JsInterface")
            view.setFindListener(WebViewFindListener(this))
            // Type 0 selects the scroll branch of WebGestureListener.
            val detector = GestureDetector(view.getContext(), WebGestureListener(this, 0))
            view.setOnTouchListener(WebViewTouchListener(detector, 0))
        } catch (e: Throwable) {
        }
    }

    /**
     * The cache is cleared on every call. Enabled turns off the database and uses cache mode 2
     * (LOAD_NO_CACHE); disabled turns the database on and uses -1 (LOAD_DEFAULT). DOM storage
     * stays on in both cases.
     */
    fun setPrivateMode(enabled: Boolean) {
        val view = this.webView
        if (view != null) {
            view.clearCache(true)
        }
        (chromeClientLazy.value as BrowserChromeClient).incognito = enabled
        val current = this.webView
        if (current != null) {
            val settings = current.settings
            if (settings != null) {
                if (enabled) {
                    settings.setDatabaseEnabled(false)
                    settings.setCacheMode(2)
                } else {
                    settings.setDatabaseEnabled(true)
                    settings.setCacheMode(-1)
                }
                settings.setDomStorageEnabled(true)
            }
        }
    }

    /**
     * Both clients receive the same listener. Because errors are swallowed, uiController can end
     * up set while a client was not updated.
     */
    fun setUiController(uiController: LinkActionListener) {
        try {
            this.uiController = uiController
            val browserChromeClient = chromeClientLazy.value as BrowserChromeClient
            browserChromeClient.listener = uiController
            webViewClient.callback = uiController
        } catch (e: Throwable) {
        }
    }

    /**
     * The view is removed from its old parent first, because a view can have only one parent and
     * addView would throw. Existing layout params are reused but forced to MATCH_PARENT, and index
     * 0 places the view behind the container's other children.
     */
    fun attachTo(bindViewGroup: FrameLayout) {
        val view = this.webView
        if (view != null) {
            val parent = view.getParent()
            if (parent is ViewGroup) {
                parent.removeView(this.webView)
            }
        }
        val current = this.webView
        var layoutParams = current?.getLayoutParams()
        if (layoutParams == null) {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        val target = this.webView
        if (target != null) {
            bindViewGroup.addView(target, 0, layoutParams)
        }
    }

    companion object {
        /** Loads the current tab's page again. */
        @JvmStatic
        fun reload() {
            // When there is no current tab or the tab has no WebView, nothing happens.
            app.tabs.TabManager.currentTab?.webView?.reload()
        }

        @JvmField
        var debugEnabled: Boolean = false

        @JvmField
        val textZoomSteps: Array<Float> = arrayOf(0.8f, 0.9f, 1.0f, 1.1f, 1.2f, 1.3f, 1.4f, 1.5f, 1.6f, 1.7f, 1.8f)
    }
}
