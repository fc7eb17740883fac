package com.tools.web.hi.browser.ui.web

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.base.BaseViewModel
import app.browser.ads.SearchEngines
import app.browser.ads.UrlUtils
import app.dialog.DownloadFragment
import app.dialogs.LoadingDialog2
import app.download.downloadStarter
import app.search.BingSearchViewModel
import app.search.WebViewObserver
import app.download.model.AdPlacement
import app.download.model.ConvertJob
import app.download.model.DownloadItem
import app.download.model.DownloadSource
import app.download.model.EmptyPrefsMarkerB
import app.download.model.EmptyPrefsMarkerC
import app.download.model.FileLink
import app.download.model.ItemHolder
import app.download.model.NativePlacement
import app.download.model.ResourceLink
import app.download.model.UrlHolder
import app.model.VideoDetail
import bus.EventBus
import app.subtitle.SubtitleHelper
import app.tabs.TabManager
import app.ui.binding.BaseBrowserBinding as ActivityWebBinding
import app.ui.binding.ActivityWebBindingImpl
import app.web.LinkActionListener
import app.web.SourceType
import app.web.WebViewController
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.launch
import tab.BreakpadCrashHandler

/**
 * The web page screen: shows the page of the selected tab in a WebView, opens a URL or a search
 * typed or handed in, goes back and forward, shows the load progress, opens new tabs and starts
 * the downloads the page or the sniffer offers.
 */
class WebViewActivity : BaseActivity<ActivityWebBinding, BingSearchViewModel>(), LinkActionListener {

    companion object {
        const val EXTRA_URL = "dfsgiweht"
        const val EXTRA_TAB_INDEX = "dzt4hiqt"
        const val EXTRA_TIME = "slexeclas"
        const val EXTRA_KEY = "klnwerlkwe"
        const val EXTRA_INTERCEPT = "nsklejrlwar"
        const val EXTRA_AUTO_CLICK = "ikladijoiajawsdaaebkuc"
        const val EXTRA_TITLE = "web_title"
        const val EXTRA_FROM = "web_from"
        const val EXTRA_SHOW_ADDRESS_BAR = "web_show_address_bar"
        const val EXTRA_SAVE_HISTORY = "web_save_history"

        /** True while a web page screen is on screen (resumed). */
        @JvmField
        var active = false

        @JvmField
        var isActive = false

        /** True from a web page screen's creation to its destruction. */
        @JvmField
        var isOpen = false

        /** True while an ad shown over the page is up; the page to open waits for it. */
        @JvmField
        var adShowing = false

        @JvmField
        var downloadAdPending = false

        /** A download waits for the download interstitial to close. */
        @JvmField
        var pendingDownloadAfterAd = false

        /** Links from other screens open in a new tab rather than the one shown. */
        @JvmField
        var preferNewTab = false

        /** Opens [url] in the web page screen. */
        @JvmStatic
        fun start(
            context: Context,
            url: String?,
            title: String? = null,
            from: String? = null,
            showAddressBar: Boolean = true,
            saveHistory: Boolean = true,
        ) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_FROM, from)
            intent.putExtra(EXTRA_SHOW_ADDRESS_BAR, showAddressBar)
            intent.putExtra(EXTRA_SAVE_HISTORY, saveHistory)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun open(context: Context, url: String?) = start(context, url)

        @JvmStatic
        fun openWebViewActivity(activity: FragmentActivity, url: String?) {
            SubtitleHelper.openWebViewActivity(activity, url ?: "")
        }

        /** The toolbar's back: the page's history first, then the screen closes. */
        @JvmStatic
        fun onToolbarAction(activity: WebViewActivity): Any? {
            if (!activity.goBack()) activity.finish()
            return Unit
        }

        /** A screen started from here returned: the page shown is loaded again. */
        @JvmStatic
        fun onResultReceived(activity: WebViewActivity): Any? {
            activity.controller.webView?.reload()
            return Unit
        }
    }

    /** The controller of this screen's WebView. */
    lateinit var controller: WebViewController

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /** Ends media detection on a page where nothing was found in time. */
    @JvmField
    val detectTimeoutRunnable = Runnable {
        if (!isDestroyed) viewModel.isEmpty.setValue(true)
    }

    @JvmField
    var pendingUrl: String? = null

    @JvmField
    var pendingTitle: String? = null

    /** The last page address media detection started for. */
    @JvmField
    var lastCheckedUrl: String? = null

    @JvmField
    var pendingDownload: String? = null

    @JvmField
    var pendingDownloadExtra: String? = null

    @JvmField
    var downloadSheet: DownloadFragment? = null

    @JvmField
    var downloadFragment: DownloadFragment? = null

    @JvmField
    var loadingDialog: LoadingDialog2? = null

    @JvmField
    var fullScreen = false

    /** The screen's views, found once the binding exists. */
    val webBinding: WebPageViews by lazy { WebPageViews(binding!!.root) }

    override fun createBinding(): ViewBinding =
        ActivityWebBindingImpl(layoutInflater.inflate(com.tools.web.hi.browser.R.layout.activity_web, null, false))

    override fun createViewModel(): BaseViewModel = ViewModelProvider(this)[BingSearchViewModel::class.java]

    override fun setupViews(savedInstanceState: Bundle?) {
        isOpen = true
        TabManager.prepare()
        controller = WebViewController()
        controller.webView = WebView(this)
        controller.configureWebView()
        controller.setUiController(this)
        controller.attachTo(webBinding.webContainer)
        TabManager.currentController = controller
        pendingUrl = intent.getStringExtra(EXTRA_URL)
        pendingTitle = intent.getStringExtra(EXTRA_TITLE)
        webBinding.searchInput.setOnEditorActionListener { v, _, _ ->
            loadInput(v.text?.toString() ?: "")
            true
        }
        webBinding.llDownload.setOnClickListener { app.search.WebViewActionHandler(this, 2).invoke(it) }
        // The player reaches this screen (orientation, timeout, full screen) through its callback.
        webBinding.videoPlayer.callback = app.core.TaggedWrapper(this, 0)
        binding!!.backButton.setOnClickListener { app.search.WebViewActionSupplier(this, 2).invoke() }
        binding!!.forwardButton.setOnClickListener { goForward() }
        binding!!.menuButton.setOnClickListener { app.search.WebViewActionSupplier(this, 0).invoke() }
        binding!!.refreshButton.setOnClickListener { app.search.WebViewActionHandler(this, 0).invoke(true) }
        binding!!.addButton.setOnClickListener { openTab(null, true); showTabCount() }
        binding!!.tabContainer.setOnClickListener { app.search.WebViewActionSupplier(this, 1).invoke() }
        binding!!.urlView.setOnClickListener { app.search.WebViewActionSupplier(this, 3).invoke() }
    }

    /** The tab switcher shows how many tabs there are. */
    fun showTabCount() {
        binding!!.counterView.text = TabManager.activeTabs().size.toString()
    }

    /** The page's events (WebViewObserver's kinds, one a channel), and a video found on the page to the player. */
    override fun initObservers() {
        listOf(
            EmptyPrefsMarkerC::class.java, FileLink::class.java, ConvertJob::class.java, AdPlacement::class.java,
            NativePlacement::class.java, ResourceLink::class.java, EmptyPrefsMarkerB::class.java, DownloadItem::class.java,
            DownloadSource::class.java, ItemHolder::class.java, UrlHolder::class.java,
        ).forEachIndexed { kind, type -> EventBus.get<Any?>(type.name).observe(this, WebViewObserver(this, kind)) }
        viewModel.isDownloading.observe(this) { detail ->
            if (detail is VideoDetail) {
                webBinding.videoPlayer.visibility = View.VISIBLE
                webBinding.videoPlayer.setVideoData(detail)
            }
        }
    }

    override fun initUi() {
        val index = intent.getIntExtra(EXTRA_TAB_INDEX, -1)
        val url = pendingUrl
        if (index != -1 && url.isNullOrEmpty()) {
            openTab(TabManager.tabAt(index), false)
        } else if (!url.isNullOrEmpty()) {
            if (preferNewTab || TabManager.activeTabs().isEmpty()) {
                TabManager.addTab(url, pendingTitle)
            }
            openUrl(url)
        } else {
            openTab(TabManager.tabAt(TabManager.selectedIndex), false)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        val url = intent.getStringExtra(EXTRA_URL)
        if (!url.isNullOrEmpty()) openPage(url, intent.getStringExtra(EXTRA_TITLE))
    }

    /** The manifest keeps the screen on a turn: the page's player lays itself out for the new orientation. */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        webBinding.videoPlayer.applyLandscapeLayout(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    override fun onResume() {
        super.onResume()
        active = true
        isActive = true
        TabManager.currentController = controller
        controller.webView?.onResume()
        showTabCount()
    }

    override fun onPause() {
        active = false
        isActive = false
        controller.webView?.onPause()
        TabManager.saveCurrentTabState()
        super.onPause()
    }

    override fun onDestroy() {
        isOpen = false
        handler.removeCallbacksAndMessages(null)
        if (TabManager.currentController === controller) TabManager.currentController = null
        controller.webView?.let { view ->
            (view.parent as? android.view.ViewGroup)?.removeView(view)
            view.destroy()
        }
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (fullScreen) {
            setFullScreen(false)
            return
        }
        // The page's player, turned to landscape, turns back as its back arrow does.
        if (webBinding.videoPlayer.isShown && webBinding.videoPlayer.landscape) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            return
        }
        if (!goBack()) {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }

    /** Goes back in the page's history; false when there is nowhere to go back to. */
    fun goBack(): Boolean {
        val view = controller.webView ?: return false
        if (!view.canGoBack()) return false
        view.goBack()
        return true
    }

    fun goForward(): Boolean {
        val view = controller.webView ?: return false
        if (!view.canGoForward()) return false
        view.goForward()
        return true
    }

    /** Shows the page of [tab] (a blank page for none); [newTab] adds it as a new tab first. */
    fun openTab(tab: BreakpadCrashHandler?, newTab: Boolean) {
        if (tab == null) {
            if (newTab) TabManager.openNewTab()
            controller.webView?.loadUrl("about:blank")
            return
        }
        if (newTab) {
            TabManager.activeTabs().add(0, tab)
            TabManager.selectedIndex = 0
            TabManager.save()
        } else {
            val index = TabManager.activeTabs().indexOf(tab)
            if (index >= 0) TabManager.selectedIndex = index
        }
        val url = tab.url
        controller.webView?.loadUrl(if (url.isNullOrEmpty()) "about:blank" else url)
    }

    /** Loads [url] in the tab shown. */
    fun openUrl(url: String) {
        val target = UrlUtils.normalizeUrl(url) ?: return
        pendingUrl = null
        webBinding.searchInput.setText(target)
        binding!!.urlView.text = target
        controller.webView?.loadUrl(target)
    }

    /** Opens [url] (with its [title]) in a new tab, or in the tab shown when none is asked for. */
    fun openPage(url: String?, title: String?) {
        if (url.isNullOrEmpty()) return
        if (preferNewTab) TabManager.addTab(url, title)
        openUrl(url)
    }

    /** Typed text: a URL is opened, anything else is searched with the chosen engine. */
    fun loadInput(text: String) {
        val query = text.trim()
        if (query.isEmpty()) return
        openUrl(if (UrlUtils.isUrl(query)) query else SearchEngines.getSearchUrl(query))
    }

    /** Before the tab switcher opens: the page shown is kept in its tab. */
    fun prepareTabSwitch() {
        TabManager.saveCurrentTabState()
    }

    /** Starts downloading [url] (saved as [fileName] when given) from this page. */
    fun startDownload(url: String?, fileName: String?) {
        if (url.isNullOrEmpty()) return
        pendingDownload = null
        pendingDownloadExtra = null
        lifecycleScope.launch {
            downloadStarter(url, this@WebViewActivity, SourceType.WEB, fileName ?: "", 0L)
        }
    }

    /** Lays the page out again below the bars after they changed. */
    fun updateLayout(left: Int, top: Int, bottom: Int) {
        webBinding.webContainer.setPadding(left, top, 0, bottom)
    }

    /**
     * Full screen for a playing video: landscape without the system bars, and back again. Only a full
     * screen this turned on is turned back: the page's player calls it with false when its controls
     * hide in landscape (TaskRunnable kind 13), and its landscape stays.
     */
    fun setFullScreen(enabled: Boolean) {
        if (enabled || fullScreen) requestedOrientation =
            if (enabled) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        fullScreen = enabled
        if (enabled) window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        else window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun onUrlChanged(url: String) {
        if (url != "about:blank") webBinding.searchInput.setText(url)
        binding!!.urlView.text = if (url == "about:blank") "" else url
        webBinding.progressBar.visibility = View.VISIBLE
    }

    override fun onProgressChanged(progress: Int) {
        webBinding.progressBar.progress = progress
        webBinding.progressBar.visibility = if (progress >= 100) View.GONE else View.VISIBLE
    }

    override fun onTitleChanged(title: String?) {
        TabManager.tabAt(TabManager.selectedIndex)?.title = title
    }

    override fun onPageLoad(url: String?) {
        webBinding.progressBar.visibility = View.GONE
        TabManager.saveCurrentTabState()
    }

    override fun onFullscreenChanged(fullscreen: Boolean) {
        setFullScreen(fullscreen)
    }

    override fun onDownloadStart(contentLength: Long, source: String?) {
        startDownload(source, null)
    }
}
