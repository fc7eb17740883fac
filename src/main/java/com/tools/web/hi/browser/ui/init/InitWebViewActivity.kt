/*
 * Shows a web page in a WebView, taking the URL from saved state or the launch intent and giving
 * the two known policy pages their own title. Loading starts from initUi: if the network is up,
 * the page is shown at once; otherwise a loading layout appears and delayedNetworkCheck takes
 * over. finish() can redirect to MainActivity when the intent asks for it, while finishActivity
 * always closes normally. onCleanup stops and destroys the WebView.
 */
package com.tools.web.hi.browser.ui.init

import app.base.BaseActivity
import app.base.DefaultViewModel
import app.browser.ads.AppHelper
import app.browser.ads.MmkvStore
import app.ui.binding.WebPageBinding
import app.launch.delayedInitCheck
import app.launch.delayedNetworkCheck
import app.launch.InitViewClickListener
import app.launch.ProgressChromeClient
import app.launch.UrlOverrideClient
import app.util2.AppUtils
import views.hide
import app.util.setOnClick
import views.show
import app.web.WebViewController
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.home.MainActivity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class InitWebViewActivity : BaseActivity<Any, Any>() {

    /**
     * Written back in onSaveInstanceState under the same key that setupViews reads, so a recreated
     * activity reloads the same page.
     */
    var welcomeUrl: String? = null
    /**
     * Read only from the intent, never from saved state.
     */
    var welcomeToMain = false

    var pending: ArrayList<*>? = null

    /** The external links already handed to other apps from this page ([pending]). */
    @Suppress("UNCHECKED_CAST")
    var openedUrls: ArrayList<String>?
        get() = pending as ArrayList<String>?
        set(value) {
            pending = value
        }

    /**
     * False only for the two policy pages, whose title is set here; true for every other URL, null
     * included.
     */
    var showDefaultTitle = true

    override fun setupViews(savedInstanceState: Bundle?) {

        // Read the page url from saved state or intent
        welcomeUrl = savedInstanceState?.getString("intent_welcome_url") ?: intent.getStringExtra(
            "intent_welcome_url")
        welcomeToMain = intent.getBooleanExtra("intent_welcome_to_main", false)

        // Configure page specific UI personality
        when (welcomeUrl) {
            "https://www.app.example/privacy-policy.html" -> {
                showDefaultTitle = false
                (binding!! as WebPageBinding).mTitle.text = getString(R.string.more_fragment_title_privacy)
            }

            "https://www.app.example/terms-service.html" -> {
                showDefaultTitle = false
                (binding!! as WebPageBinding).mTitle.text = getString(R.string.more_fragment_title_terms)
            }

            else -> {
                showDefaultTitle = true
            }
        }

        // Configure WebViewClient handling extra schemes
        val schemes = arrayOf("market://", "mailto:", "tel:")
        val webView = (binding!! as WebPageBinding).mWebView
        // The client receives these scheme prefixes as its URL filters.
        val controller = UrlOverrideClient(
            urlFilters = schemes,
            activity = this,
        )
        webView.webViewClient = controller

        // Settings of web view
        val settings = webView.settings
        // This is a static switch, so it affects every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(false)

        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.defaultTextEncodingName = "UTF-8"
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        settings.loadWithOverviewMode = true
        settings.blockNetworkImage = false
        settings.mediaPlaybackRequiresUserGesture = true
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        settings.savePassword = false
        settings.saveFormData = false
        settings.setSupportZoom(true)
        settings.allowContentAccess = true
        settings.allowFileAccess = true
        // Local file access stays on, but file URLs may not read other files or cross origins.
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false
        settings.useWideViewPort = true
        settings.displayZoomControls = false
        settings.builtInZoomControls = true

        val zoomSteps = WebViewController.textZoomSteps
        val initialized = MmkvStore.initialized
        // The stored index (default 2) selects a factor from textZoomSteps, and textZoom is that
        // factor as a percent; a factor of 1.15, for example, gives 115.
        settings.textZoom = (zoomSteps[MmkvStore.getInt("KEY_CONFIG_TEXT_SIZE", 2)] * 100).toInt()

        webView.webChromeClient = ProgressChromeClient(this, 0)

        // Load target URL either from saved state or intent
        welcomeUrl?.let { webView.loadUrl(it) }

        (binding!! as WebPageBinding).mSubtitle.setOnClick(InitViewClickListener(this, 1))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        welcomeUrl?.let { outState.putString("intent_welcome_url", it) }
    }

    override fun onCleanup() {
        try {
            (binding!! as WebPageBinding).mWebView?.let {
                // Loading is stopped and history, cache and child views are cleared before
                // destroy, because the WebView cannot be used after destroy; any error is only
                // printed.
                it.stopLoading()
                it.clearHistory()
                it.clearCache(true)
                it.removeAllViews()
                it.destroy()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }  // 兜底：释放 WebView
    }

    override fun onBackPressed() {
        // Back walks the WebView history first and leaves the activity only when there is nothing
        // left.
        if ((binding!! as WebPageBinding).mWebView.canGoBack()) (binding!! as WebPageBinding).mWebView.goBack() else super.onBackPressed()
    }

    fun loadContentOrOffline() {
        // When offline, the wait runs in lifecycleScope, so it is cancelled if the activity is
        // destroyed.
        if (AppHelper.isNetworkAvailable(applicationContext)) {
            showWebPage()
        } else {
            (binding!! as WebPageBinding).mLoadingLayout.show()
            lifecycleScope.launch { delayedNetworkCheck(this@InitWebViewActivity) }
        }
    }

    fun showWebPage() {
        (binding!! as WebPageBinding).mWebView.onResume()
        (binding!! as WebPageBinding).mContainer.show()
        (binding!! as WebPageBinding).mLoadingLayout.hide()
    }

    override fun finish() {
        // Only when the intent set the flag and MainActivity is not open does this start
        // MainActivity with KEY_WEB, run delayedInitCheck and return without finishing; in every
        // other case the activity finishes normally.
        if (welcomeToMain) {
            if (!AppUtils.isActivityOpen(MainActivity::class.java)) {
                startActivity(
                    Intent(this, MainActivity::class.java).apply {
                        putExtra("KEY_WEB", true)
                    }
                )
                lifecycleScope.launch { delayedInitCheck(this@InitWebViewActivity) }
                return
            }
        }
        super.finish()
    }

    // Finishes without the main-page redirect of finish()
    fun finishActivity() = super.finish()

    override fun createViewModel(): DefaultViewModel {
        return ViewModelProvider(this)[DefaultViewModel::class.java]
    }

    override fun createBinding(): WebPageBinding {
        return WebPageBinding.inflate(layoutInflater)
    }

    override fun initUi() {
        (binding!! as WebPageBinding).mImage.setOnClick(InitViewClickListener(this, 0))
        loadContentOrOffline()
    }

}
