/*
 * Shows one news item in a ScrollAwareWebView, with loading, failed and loaded panels and a back
 * flow that may show an interstitial. setupViews reads a news id and a fallback url, preferring
 * saved state over the intent, and closes the screen when both are missing; it then configures the
 * WebView and matches its dark mode to the system. initUi wires the title buttons and calls
 * loadContent, which waits for network if needed before loadNewsData fetches the detail on IO and
 * loads it on the main thread. setLoadState switches the panels. onBackPressed walks WebView
 * history and hands off to handleBack, whose choice depends on exiting, which a NativePlacement
 * bus event sets.
 */
package com.tools.web.hi.browser.ui.news

import app.ads2.AdManager
import app.background.EventReporter
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.webkit.WebSettings
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import app.base.BaseActivity
import bus.EventBus
import app.launch.ProgressChromeClient
import com.facebook.appevents.m_2
import com.tools.web.hi.browser.ui.home.MainActivity
import app.ui.binding.WebPageBinding3
import app.download.model.NativePlacement
import app.util.setSafeClick
import app.browser.ads.AppHelper
import app.browser.ads.MmkvStore as ConfigPrefs
import app.browser.ads.DefaultBrowserHelper
import app.browser.ads.ToastHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.news.EmptyMarker
import app.news.NewsDetailState
import newsui.NewsLoadState
import app.news.UrlLoadingClient
import app.timer.ActivityTimer
import app.update.AppUpdateDetector
import app.util2.AppUtils
import app.web.WebViewController

/**
 * Implements EmptyMarker so it can be registered as the ScrollAwareWebView scroll listener, which
 * casts the listener back to this class.
 */
class NewsDetailActivity : BaseActivity<WebPageBinding3, NewsDetailState>(), EmptyMarker {

    /**
     * 是否有网络
     */
    internal var isNetworkAvailable = false

    /**
     * web地址
     */
    internal var currentUrl: String? = null

    /**
     * Taken from elapsedRealtime, so wall-clock changes do not affect it.
     */
    internal var startTime = 0L
    /**
     * Reset on each setupViews and set by any NativePlacement event; while true, handleBack
     * finishes directly with no interstitial or prompt.
     */
    internal var exiting = false
    /**
     * The current loadNewsData coroutine; handleBack and onDestroy cancel it.
     */
    private var loadJob: Job? = null

    /**
     * Evaluated once, on first access: true only outside the EU with AdManager.showPreviewRead on.
     * It picks the preview ad scene and makes handleBack always show the interstitial.
     */
    internal val preview: Boolean by lazy {
        AppHelper.isNotEu() && AdManager.showPreviewRead
    }
    /**
     * Read from the same boolean extra in setupViews and onNewIntent, and passed as fromPush to
     * AdManager.showInterstitialAd.
     */
    internal var fromPush = false

    /**
     * Public so ScrollAwareWebView can hand it to m_2.s on each scroll, as setLoadState(LOADING)
     * and onDestroy also do.
     */
    var loadingAnimator: AnimatorSet? = null

    /** The report dialog, built on first use (NewsDetailClickHandler mode 1 shows it). */
    val adLazy = lazy { app.news.InputDialogFragment() }
    /**
     * Cancelled on LOADING, on every scroll by ScrollAwareWebView, and in onDestroy.
     */
    var loadingJob: Job? = null

    override fun setupViews(savedInstanceState: Bundle?) {
        ActivityTimer.count++
        exiting = false
        startTime = SystemClock.elapsedRealtime()

        // Once a bundle exists, getLong gives 0 for a missing key instead of null, so the intent
        // is consulted only when there is no saved state. With no bundle, a missing extra yields
        // -1.
        val newsId = savedInstanceState?.getLong("ikladijoiajawebkuc")
            ?: intent.getLongExtra("ikladijoiajawebkuc", -1L)
        viewModel.setNewsId(newsId)
        // getString returns null for a missing key, so the intent extra serves as fallback here.
        currentUrl = savedInstanceState?.getString("ikladijoiajawaebkuc")
            ?: intent.getStringExtra("ikladijoiajawaebkuc")

        // -1 means no id. With no url either there is nothing to load, so the screen closes before
        // the WebView is touched.
        if (viewModel.getNewsId() == -1L && currentUrl.isNullOrEmpty()) {
            finish()
            return
        }
        fromPush = intent.getBooleanExtra("ikladijoiajawasaebkuc", false)

        // Applied before any content loads, and applied again in onConfigurationChanged.
        applyDarkMode()
        val webView = mBinding!!.webView
        webView.webViewClient = UrlLoadingClient()

        // 配置WebView
        webView.settings.apply {
            setJavaScriptEnabled(true)                          // 启用JS
            setJavaScriptCanOpenWindowsAutomatically(true)      // 允许js弹窗
            setDefaultTextEncodingName("UTF-8")                // 设置默认编码
            setLoadWithOverviewMode(true)                      // 自适应屏幕显示
            setMediaPlaybackRequiresUserGesture(true)          // 媒体播放需要用户手势
            setDomStorageEnabled(true)                         // 启用DOM存储
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE // 混合内容处理

            setSupportZoom(true)                                // 允许缩放
            setAllowContentAccess(true)                          // 允许访问内容提供者
            setAllowFileAccess(true)                              // 允许访问文件
            setUseWideViewPort(true)                              // 启用宽视口
            setDisplayZoomControls(false)                          // 隐藏缩放控件
            setBuiltInZoomControls(true)                          // 启用缩放控件

            // 设置初始字体大小
            textZoom = (WebViewController.textZoomSteps[ConfigPrefs.getInt("KEY_CONFIG_TEXT_SIZE", 2)] * 100).toInt()
        }
        webView.webChromeClient = ProgressChromeClient(this, 1)

        // The posted value is ignored. Any event makes the next back press finish plainly.
        EventBus.get<NativePlacement>(NativePlacement::class.java.name).observe(this) {
            exiting = true
        }

        // 设置滚动监听器
        webView.setOnScrollListener(this)
    }


    /** 插屏广告 */
    private fun showBackInterstitial() {
        // The two scenes differ only by preview; both go through the same interstitial call.
        val scene = if (preview) {
            "HB_Ad_News_preview_back_insert"
        } else {
            "HB_Ad_News_Back_Insert"
        }
        AppHelper.showInterstitial(
            this,
            AdManager.showInterstitialAd(
                this,
                scene,
                showLoadingOnDisplay = true,
                fromPush = fromPush
            ), false
        ) {
            // Runs in the completion lambda. overridePendingTransition(0, 0) right after finish
            // removes the default exit animation.
            finish()
            overridePendingTransition(0, 0)
        }
    }

    /** 加载网络内容 */
    internal fun loadContent() {
        // 检查网络状态
        isNetworkAvailable = AppHelper.isNetworkAvailable(this)
        // Set before the network branch, so the loading panel also shows while waiting for
        // connectivity.
        setLoadState(NewsLoadState.LOADING)
        // 如果有网络，正常加载内容
        if (isNetworkAvailable) {
            loadNewsData()
        } else {
            // 没有网络时，监听网络恢复
            lifecycleScope.launch {
                // Launched in lifecycleScope, so the wait ends with the activity. Each call to
                // loadContent without network (for example, every refresh tap) starts another
                // wait.
                AppHelper.onNetworkAvailable(this@NewsDetailActivity) {
                    isNetworkAvailable = true
                    loadNewsData()
                }
            }
        }
    }

    internal fun loadNewsData() {
        val binding = mBinding!!
        val newsId = viewModel.getNewsId()
        // Recorded in ToastHelper.appScope rather than lifecycleScope, so cancelling loadJob does
        // not stop it. Url-only launches (id -1 or null) record nothing.
        if (newsId != null && newsId != -1L) ToastHelper.appScope.launch {
            app.news.NewsRepository.recordClick(newsId)
        }
        loadJob = lifecycleScope.launch(Dispatchers.IO) {
            try {
                // getNewsDetail runs only for a real id. For -1 or null, detail is null and the
                // when below falls through to currentUrl.
                val detail = viewModel.getNewsId()?.takeIf { it != -1L }?.let { id -> viewModel.getNewsDetail(id) }
                val html = detail?.htmlContent
                val url = detail?.url

                withContext(Dispatchers.Main) {
                    // Priority is inline html, then the detail url, then currentUrl, else failure.
                    // Example: a detail with empty html and url "u" loads u; id -1 with a
                    // currentUrl loads currentUrl.
                    when {
                        !html.isNullOrEmpty() -> {
                            // A null base URL makes the html load as about:blank, so relative
                            // links have no origin to resolve against.
                            binding.webView.loadDataWithBaseURL(
                                null,
                                html,
                                "text/html",
                                "UTF-8",
                                null
                            )
                            // LOADED is set as soon as the load is requested, not when the page
                            // finishes.
                            setLoadState(NewsLoadState.LOADED)
                        }

                        !url.isNullOrEmpty() -> {
                            binding.webView.loadUrl(url)
                            setLoadState(NewsLoadState.LOADED)
                        }

                        !currentUrl.isNullOrEmpty() -> {
                            // 使用原始链接加载WebView
                            currentUrl?.let { binding.webView.loadUrl(it) }
                            setLoadState(NewsLoadState.LOADED)
                        }

                        else -> {
                            setLoadState(NewsLoadState.LOAD_FAILED)
                        }
                    }
                }
            } catch (e: Exception) {
                // Any fetch error switches to the failed panel, on the main thread because it
                // touches views.
                withContext(Dispatchers.Main) {
                    setLoadState(NewsLoadState.LOAD_FAILED)
                }
            }
        }
    }

    /**
     * API 33+ uses algorithmic darkening, API 29–32 uses WebSettingsCompat force dark if the
     * WebView supports it, and older versions are left untouched. Any Throwable is swallowed so
     * theming cannot break setup.
     */
    private fun applyDarkMode() {
        val webView = mBinding?.webView ?: return
        try {
            val config = resources.configuration
            val nightModeFlags = config.uiMode and Configuration.UI_MODE_NIGHT_MASK
            val isDarkMode = nightModeFlags == Configuration.UI_MODE_NIGHT_YES
            if (isDarkMode) {
                // 暗黑模式 - 启用网页内容的暗黑模式
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Android 13+ (API 33) - 使用新的算法暗黑模式
                    webView.settings.isAlgorithmicDarkeningAllowed = true
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Android 10+ (API 29) - 使用旧的强制暗黑模式
                    if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                        WebSettingsCompat.setForceDark(
                            webView.settings,
                            WebSettingsCompat.FORCE_DARK_ON
                        )
                        // 对于支持的设备，可以设置强制深色策略
                        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
                            // Darkens only through the page's own dark theme instead of inverting
                            // colours.
                            WebSettingsCompat.setForceDarkStrategy(
                                webView.settings,
                                WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY
                            )
                        }
                    }
                }
            } else {
                // 明亮模式 - 禁用网页内容的暗黑模式
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The light branch undoes both mechanisms so a switch from dark back to light
                    // takes effect.
                    webView.settings.isAlgorithmicDarkeningAllowed = false
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                        WebSettingsCompat.setForceDark(
                            webView.settings,
                            WebSettingsCompat.FORCE_DARK_OFF
                        )
                    }
                }
            }
        } catch (e: Throwable) {

        }
    }

    /**
     * Repeats the setupViews guard, so nothing is wired or loaded for an empty screen.
     */
    override fun initUi() {
        if (
            viewModel.getNewsId() == -1L && currentUrl.isNullOrEmpty()
        ) {
            finish()
            return
        }
        val binding = mBinding!!
        binding.ivTitleBack.setSafeClick {
            finish()
        }
        // Opens currentUrl in MainActivity as ACTION_VIEW, and does nothing when it is null.
        // onBackPressed may have replaced it with the page it went back from.
        binding.ivTitleMore.setSafeClick {
            currentUrl?.let { url ->
                startActivity(
                    Intent(this@NewsDetailActivity, MainActivity::class.java).apply {
                        action = Intent.ACTION_VIEW
                        data = Uri.parse(url)
                    })
            }
        }
        binding.btnMore.setSafeClick {
            finish()
        }
        loadContent()
    }

    /**
     * Cancels the fetch, then decides. If exiting, it finishes. If preview, it shows the
     * interstitial. Otherwise it finishes plainly only when MainActivity is on top and one of the
     * three checks returns true; the checks are tried in order and stop at the first true. In
     * every other case it shows the interstitial.
     */
    internal fun handleBack() {
        loadJob?.cancel()
        if (!exiting) {
            if (preview) {
                showBackInterstitial()
            } else if ((AppUtils.getTopActivity() is MainActivity) && (ActivityTimer.tryShowPrompt(false, null, null) || DefaultBrowserHelper.tryShowSystemRoleDialog(false, null) || AppUpdateDetector.checkPlayStoreRating(null, 7))) {
                finish()
            } else {
                showBackInterstitial()
            }
        } else {
            finish()
        }
    }

    /**
     * Scales btnMore from 0 to 1 on both axes together over 300 ms. It runs on LOADED and one
     * second after scrolling stops.
     */
    fun showMoreButton() {
        val binding = mBinding!!
        binding.btnMore.visibility = View.VISIBLE
        val animX = ObjectAnimator.ofFloat(binding.btnMore, "scaleX", 0f, 1f)
            .setDuration(300)
        val animY = ObjectAnimator.ofFloat(binding.btnMore, "scaleY", 0f, 1f)
            .setDuration(300)
        val animatorSet = AnimatorSet().apply {
            playTogether(animX, animY)
            addListener(object : AnimatorListenerAdapter() {})
        }
        animatorSet.start()
    }

    /**
     * LOADING shows clLoading and hides btnMore and the no-network panel. LOAD_FAILED shows the
     * no-network panel with a refresh that reruns loadContent. LOADED tracks the view and reveals
     * btnMore. FINISH closes the screen.
     */
    internal fun setLoadState(state: NewsLoadState) {
        val binding = mBinding!!
        when (state) {
            NewsLoadState.LOADING -> {
                EventReporter.trackEvent("HB_News_view_loading", null)
                binding.btnMore.visibility = View.GONE
                loadingAnimator?.let { m_2.s(it) }
                loadingJob?.cancel()
                binding.clLoading.visibility = View.VISIBLE
                m_2.r(binding.lottieLoading)
                binding.llNewsNoNetwork.visibility = View.GONE
            }

            NewsLoadState.LOAD_FAILED -> {
                // Re-set on each failure. The refresh goes back through loadContent, so the
                // network check is repeated.
                binding.contentView.tvRefresh.setSafeClick {
                    loadContent()
                }

                binding.llNewsNoNetwork.visibility = View.VISIBLE
                binding.clLoading.visibility = View.GONE
                m_2.f(binding.lottieLoading)
            }

            NewsLoadState.FINISH -> {
                finish()
            }

            NewsLoadState.LOADED -> {
                EventReporter.trackEvent("HB_News_view_detail", null)
                binding.llNewsNoNetwork.visibility = View.GONE
                showMoreButton()
                binding.clLoading.visibility = View.GONE
                m_2.f(binding.lottieLoading)
            }

            else -> {}
        }
    }

    /**
     * Goes back in history while possible and the page differs from currentUrl, first storing the
     * page being left in currentUrl. Example: start at A, open B; back on B sets currentUrl=B and
     * returns to A; back on A finds no history and calls handleBack.
     */
    override fun onBackPressed() {
        val binding = mBinding!!
        // 处理返回键
        if (binding.webView.url.isNullOrEmpty() || !binding.webView.canGoBack() || binding.webView.url == currentUrl) {
            handleBack()
        } else {
            currentUrl = binding.webView.url
            binding.webView.goBack()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-syncs web content with the new uiMode.
        applyDarkMode()
    }

    override fun onDestroy() {
        // The fetch is cancelled before the WebView is destroyed, so a late result cannot load
        // into it.
        loadJob?.cancel()
        // 销毁WebView
        try {
            mBinding!!.webView.apply {
                // Clearing the listener makes any pending ScrollAwareWebView reveal runnable do
                // nothing, because the runnable reads the listener when it fires.
                setOnScrollListener(null)
                stopLoading()
                clearHistory()
                clearCache(true)
                removeAllViews()
                destroy()
            }
        } catch (e: Throwable) {
            // Teardown errors are printed, not rethrown, so the cleanup below and super.onDestroy
            // still run.
            e.printStackTrace()
        }
        loadingAnimator?.let { m_2.s(it) }
        loadingJob?.cancel()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only fromPush is refreshed. The id and url stay as first read.
        fromPush = intent.getBooleanExtra("ikladijoiajawasaebkuc", false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same keys setupViews reads first, so recreation restores the id and the
        // possibly updated currentUrl.
        viewModel.getNewsId()?.let { outState.putLong("ikladijoiajawebkuc", it) }
        currentUrl?.let { outState.putString("ikladijoiajawaebkuc", it) }
    }

    override fun createViewModel(): NewsDetailState {
        // ViewModelProvider returns the same NewsDetailState across configuration changes, so the
        // id set in setupViews survives rotation.
        return ViewModelProvider(this)[NewsDetailState::class.java]
    }

    override fun createBinding(): WebPageBinding3 {
        return WebPageBinding3.inflate(layoutInflater)
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
