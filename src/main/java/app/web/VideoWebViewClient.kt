/*
 * Watches a WebView's navigation and resource traffic to find media, route it to per-site parsers,
 * block ad hosts, and show an error overlay and an SSL confirmation dialog. onPageStarted records
 * loadingUrl and resets the per-page URL sets and MediaDetector. After that,
 * shouldInterceptRequest and onLoadResource pass each new URL, once per set, to handleMediaUrl on
 * AppScope, using loadingUrl as the page URL. Navigation goes through handleExternalUrl, which
 * keeps non-web schemes out of the WebView. The error overlay is a sibling of the WebView marked
 * by id 1900871: showErrorOverlay creates or shows it, onPageStarted hides it, and errorShown
 * mirrors its state.
 */
package app.web

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import app.adblock.AdBlocker
import app.browser.BrowserState
import app.browser.ads.AppScope
import app.browser.ads.MmkvStore
import app.browser.ads.UrlUtils
import app.db.DbExecutor as ValueHelper
import app.dialog.ConfirmDialogFragment
import app.download.HlsDownloader
import bus.EventBus as EventHub
import app.events.TwitterPageEvent
import ads.mediation.GsonHolder
import app.media.MediaDetector
import app.media.SiteParser
import app.media.VimeoParser
import app.page.load.DispatchClickListener
import app.search.StringResultCallback
import app.widget.ObservableValue
import app.core.TaskRunnable as ViewTask
import app.translate.ActionRunner
import app.translate.ActionLambda as DialogAction
import app.util2.AppUtils
import app.util5.MultiServiceHub
import com.tools.web.hi.browser.R
import java.io.ByteArrayInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class VideoWebViewClient(val javaScriptInject: WebViewInjector) :
    WebViewClient() {

    /**
     * Serves the app-asset host in shouldInterceptRequest and is also tried first for every other
     * request that is not blocked.
     */
    val assetLoader = BrowserState.assetLoader

    /**
     * While non-null, later SSL errors only queue their handlers in pendingHandlers instead of
     * opening a second dialog.
     */
    var sslDialog: ConfirmDialogFragment? = null
    /**
     * A handler is added before the dialog is shown and is removed here only if showing the dialog
     * throws.
     */
    val pendingHandlers: ArrayList<SslErrorHandler> = arrayListOf()
    var callback: LinkActionListener? = null
    /**
     * Set by every onPageStarted, including about:blank; handleMediaUrl returns false while it is
     * still null.
     */
    var loadingUrl: String? = null
    var lastAssetUrl: String? = null

    /**
     * Dedupes onLoadResource, while loadedUrls dedupes shouldInterceptRequest, so a URL that
     * reaches both callbacks is passed on once from each. Both sets are cleared on every non-blank
     * page start.
     */
    val handledUrls = HashSet<String>()

    val isLoading: ObservableValue<Boolean> =
        ObservableValue(false)

    /**
     * Set to true when the overlay is made visible and back to false at the start of each page
     * load.
     */
    val errorShown = ObservableValue(false)

    /**
     * Starts at -1 and becomes null on the first finished page that is not about:blank; nothing
     * here sets it again.
     */
    var pageStartTime: Long? = -1L

    /**
     * Holds the URL from the latest doUpdateVisitedHistory, which compares against it to detect a
     * change; handleMediaUrl reads it for its manifest check.
     */
    var currentUrl: String? = null
    val loadedUrls = HashSet<String>()

    init {
        // Loads the site patterns in the background, so pattern checks in handleMediaUrl and
        // onPageStarted can run before this finishes.
        AppScope.launch { MediaDetector.loadSitePatterns() }
    }

    private var extraData: String = ""
    /**
     * Cached injection script, read from MmkvStore in onPageStarted only while it is empty.
     */
    private var injectedScript: String = ""


    companion object {
        @JvmField
        var pageLoadCount: Int = 0

        @JvmField
        var mediaFlag: Boolean = false

        @JvmField
        val urlCache = MultiServiceHub(16)

        @JvmField
        val seenUrls: MutableSet<String?> = HashSet<String?>()

        @JvmField
        var assetsChecked: Boolean = false

        var lastNavigationTime = 0L


        var startTime = 0L


        /**
         * Returns true when the WebView must not load the URL itself. For example, "mailto:a"
         * fails the http, about, data and javascript checks, is started as ACTION_VIEW, and
         * returns true even if no app accepts it.
         */
        private fun handleExternalUrl(view: WebView, url: String): Boolean {
            try {
                if (url.startsWith("intent://")) {
                    try {
                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        // Clearing component and selector, together with the BROWSABLE category,
                        // limits the intent to activities that resolve it implicitly as browsable.
                        intent.component = null
                        intent.selector = null
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                        val list = AppUtils.getApplication().packageManager
                            .queryIntentActivities(intent, 0)
                        val size = list.size
                        // The intent is started only if some activity matches, but true is
                        // returned either way, so an intent URL never loads in the page. If
                        // parsing throws, control falls through to the checks below.
                        if (size > 0) {
                            AppUtils.getApplication().startActivity(intent)
                        }
                        return true
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }


                // These two app schemes are swallowed without opening anything.
                if (url.startsWith("fb://")) {
                    return true
                }

                if (url.startsWith("snssdk1180://")) {
                    return true
                }
                // Because of the "http" prefix test, "https" also counts as web here; any other
                // prefix falls to the non-network check below, where it stops loading and returns
                // true.
                if (!url.startsWith("http") && !URLUtil.isAboutUrl(url) &&
                    !URLUtil.isDataUrl(url) && !URLUtil.isJavaScriptUrl(url)
                ) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, url.toUri())
                        intent.flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        AppUtils.getApplication().startActivity(intent)
                        return true
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // 检查是否是非网络 URL（如 about:, data:, javascript: 等）
            if (!URLUtil.isNetworkUrl(url)) {
                // 检查是否是本地文件和特殊协议
                if (URLUtil.isFileUrl(url) ||
                    URLUtil.isAboutUrl(url) ||
                    URLUtil.isDataUrl(url) ||
                    URLUtil.isJavaScriptUrl(url)
                ) {
                    return false // 让 WebView 处理这些 URL
                }

                // 其他非标准 URL 停止加载
                view.stopLoading()
                return true
            }

            return false
        }

    }


    // 按页面所在站点判断资源是否应被忽略
    private fun isFilteredMedia(s: String, pageUrl: String): Boolean {
        // The first page rule whose substring matches decides. True means onLoadResource skips the
        // resource, and pages matching no rule filter nothing.
        return when {

            pageUrl.contains("teenxy.com") -> {
                // Keeps only resources whose file-name extension is exactly "m3u8", so a ".ts"
                // segment on such a page is filtered.
                val extToUrlBy =
                    UrlUtils.extension(UrlUtils.fileName(s))
                extToUrlBy != "m3u8"
            }

            pageUrl.contains("spankbang.com") ->
                UrlUtils.fileName(s) != "master.m3u8"

            pageUrl.contains("shesfreaky.com") ->
                !s.contains("videos") || UrlUtils.fileName(s).startsWith("p_")


            pageUrl.contains("tnaflix.com") ->
                !s.contains("tnaflix.com") || UrlUtils.fileName(s).contains("trailer.mp4")


            pageUrl.contains("noodlemagazine.com") ->
                !s.contains("pvvstream.pro/videos")


            pageUrl.contains("hotporntube.") ->
                !s.contains("master.m3u8")


            pageUrl.contains("hotpt.vip") ->
                !s.contains("master.m3u8")


            else -> false
        }
    }


    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        // This older callback has no main-frame filter; showErrorOverlay itself ignores every code
        // except host lookup, timeout and connect.
        super.onReceivedError(view, errorCode, description, failingUrl)
        showErrorOverlay(view, errorCode, description)
    }


    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        // Both overloads share handleExternalUrl. The WebView uses this request form on newer API
        // levels and the string form on older ones, and returning true cancels the load.
        return handleExternalUrl(view, request.url.toString()) || super.shouldOverrideUrlLoading(
            view,
            request
        )
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

        return handleExternalUrl(view, url) || super.shouldOverrideUrlLoading(view, url)


    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        // 仅处理主框架错误
        if (request?.isForMainFrame == true) {
            // When error is null, the code is null; that matches none of the three handled codes,
            // so no overlay appears.
            val errorCode = error?.errorCode
            var   errorDescription = error?.description?.toString()
            showErrorOverlay(view, errorCode, errorDescription)
        }
    }


    // 按资源地址与页面地址分发到各站点的解析器，返回 true 表示已处理
    private suspend fun handleMediaUrl(
        url: String,
        pageUrl: String?,
        view: WebView?,
        headers: Map<String, String>?
    ): Boolean {
        // Checks run in order and the first match returns, so a resource-URL rule can claim a URL
        // before any page-based rule is tried. Many branches return true without parsing, which
        // also keeps such URLs away from the generic pattern branch. Neither caller in this class
        // uses the result.
        val loading = loadingUrl ?: return false
        val host = Uri.parse(pageUrl).host
        if ((url.contains("fbcdn.net/v/") || url.contains("fbcdn.net/o1/v/")) && url.contains(".mp4?")) {
            return true
        }
        if (pageUrl != null && pageUrl.contains("dailymotion.com")) {
            SiteParser.DAILYMOTION.parse(url, pageUrl)
            return true
        }
        if (pageUrl != null && pageUrl.contains("espn.com")) {
            SiteParser.ESPN.parse(url, pageUrl)
            return true
        }
        if (url.contains("player.vimeo.com") && url.contains("/config")) {
            return VimeoParser.parseConfig(url, pageUrl)
        }
        if (url.contains("douyin") && url.contains("video")) {
            return SiteParser.DOUYIN.parseWithHeaders(url, pageUrl, headers)
        }
        if (url.contains("tiktok") && url.contains("video")) {
            return true
        }
        if (url.contains("twimg") && url.contains("video")) {
            return true
        }
        if (host != null && host in arrayOf("x.com", "twitter.com")) {
            return true
        }
        if (pageUrl != null && pageUrl.contains("ted.com")) {
            if (url.contains("m3u8")) {
                HlsDownloader.fetchPlaylist(url, pageUrl) { MediaDetector.addMedia(url, pageUrl) }
            }
            return true
        }
        if (pageUrl != null && pageUrl.contains("eporner.com")) {
            SiteParser.EPORNER.parseMedia(url, pageUrl)
            return true
        }
        if (pageUrl != null && pageUrl.contains("noodlemagazine.com")) {
            return true
        }
        if (pageUrl != null && pageUrl.contains("instagram.com")) {
            return true
        }
        // Since && binds tighter than ||, this reads as (pageUrl != null && page match) ||
        // resource match, so the resource tests apply even without a page URL. The same shape
        // recurs below.
        if (pageUrl != null && pageUrl.contains("xnxx.com") || url.contains("xnxx.com")
            || url.contains("xnxx-cdn.com")
        ) {
            return true
        }
        if (url.contains("xhamster") || url.contains("xhday.com") || loading.contains("xhamster")) {
            SiteParser.XHAMSTER.parseMedia(url, pageUrl)
            return true
        }
        if (url.contains("xvideos")) {
            return true
        }
        if (pageUrl != null && pageUrl.contains("spankbang")) {
            return true
        }
        if (pageUrl != null && pageUrl.contains("youjizz.com") || url.contains("youjizz.com")) {
            return true
        }
        if (pageUrl != null && pageUrl.contains("pornhub.com") || url.contains("pornhub.com")) {
            // Headers exist only on the shouldInterceptRequest path; onLoadResource passes null,
            // so only intercepted requests reach this parser.
            if (pageUrl != null && headers != null) {
                val json = GsonHolder.gson.toJson(headers)
                MediaDetector.parseWithHeaders(pageUrl, json)
            }
            return true
        }
        if (pageUrl != null && pageUrl.contains("pornhub.org") || url.contains("pornhub.org")) {
            if (pageUrl != null && headers != null) {
                val json = GsonHolder.gson.toJson(headers)
                MediaDetector.parseWithHeaders(pageUrl, json)
            }
            return true
        }
        if (pageUrl != null && pageUrl.contains("redtube.com") || url.contains("redtube.com")) {
            return true
        }
        if (MediaDetector.sitePatterns.any { url.contains(it) || (pageUrl != null && pageUrl.contains(it)) }) {
            // After a successful generic parse, the last key of DownloadRegistry.detected is
            // reported as the found media for the page.
            if (SiteParser.GENERIC.parseWithHeaders(url, pageUrl, headers) && pageUrl != null) {
                MediaDetector.notifyMediaFound(app.media.DownloadRegistry.detected.keys.last(), pageUrl)
            }
            return true
        }
        if (pageUrl != null && pageUrl.contains("tnaflix.com") || url.contains("tnaflix.com")) {
            if (url.contains(".mp4?") && view != null) {
                // The ViewTask runs later on the view's thread, not inside this coroutine.
                view.post(ViewTask(view, 24))
            }
            return true
        }
        val teenxy = SiteParser.TEENXY
        if (pageUrl != null && pageUrl.contains("teenxy.com") || url.contains("teenxy.com")) {
            // On this host an .m3u8 returns false, an .mp4 goes to the parser, and anything else
            // falls through to the checks below.
            if (url.contains(".m3u8")) {
                return false
            }
            if (url.contains(".mp4")) {
                teenxy.parseMedia(url, pageUrl)
                return true
            }
        }
        if (pageUrl != null && pageUrl.contains("teenxy.com") || url.contains("teenxy.com")) {
            if (url.contains(".m3u8")) {
                return false
            }
            if (url.contains(".mp4")) {
                teenxy.parseMedia(url, pageUrl)
                return true
            }
        }
        if (pageUrl != null && pageUrl.contains("sexallarab.com") || url.contains("sexallarab.com")) {
            val found = SiteParser.SEXALLARAB.fetchPage(pageUrl, headers)
            if (found) {
                // When fetchPage reports success, the page is reloaded by a task posted to the
                // view.
                AppScope.launch { view?.post { view.reload() } }
            }
            return true
        }
        val current = currentUrl
        if (current != null && current.contains("dailymotion.com") && current.contains("/video")) {
            val pageUri = Uri.parse(current)
            val mediaUri = Uri.parse(url)
            val lastPathSegment = pageUri.lastPathSegment
            val path = mediaUri.path
            // 只接受当前视频页对应且带 sec 参数的清单地址
            val isManifest = path != null
                    && path.contains("manifest/video/$lastPathSegment.m3u8")
                    && mediaUri.queryParameterNames.contains("sec")
            // Example: page ".../video/x1" accepts only a resource whose path contains
            // "manifest/video/x1.m3u8" and whose query has "sec". The detector is reset first, so
            // this manifest replaces earlier finds.
            if (UrlUtils.isVideo(UrlUtils.mimeType(UrlUtils.fileName(url))) && isManifest) {
                MediaDetector.reset()
                MediaDetector.addMedia(url, current)
            }
            return true
        }
        return false
    }


    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        // App 资产文件通道
        if (request.url.host == "appassets.androidplatform.net") {
            // Requests to the app-asset host are answered by the asset loader alone, skipping
            // injection, media routing and ad blocking.
            val response = assetLoader.shouldInterceptRequest(request.url)
            val path = request.url.path
            if (response != null && path != null && path == "/assets/guide/assets/guide.mp4") {
                // WebView.url must be read on the main thread, so this callback's thread blocks
                // until the main dispatcher returns it.
                val s = runBlocking(Dispatchers.Main) { view.url }
                val sc = UrlUtils.toKey(s)
                // Records which page, as a UrlUtils key, last served the bundled guide video.
                if (lastAssetUrl != sc) {
                    lastAssetUrl = sc
                }

                val assetUrl = request.url.toString()
                val pageUrl = s.toString()
                MediaDetector.addMedia(assetUrl, pageUrl)

                AppScope.launch { MediaDetector.notifyMediaFound(assetUrl, pageUrl) }
                request.isRedirect
                request.isForMainFrame
                request.hasGesture()
                request.url.toString()
            }

            return response
        }

        val requestUrl = request.url?.toString()
        // Every request triggers an injection attempt on the main thread, tagged with that
        // request's URL.
        MainScope().launch { javaScriptInject.inject(view, requestUrl) }

        var variableUrl: Uri = request.url

        AppScope.launch {
            val url = variableUrl.toString()
            if (loadedUrls.add(url)) {
                // loadingUrl is read when the coroutine runs, not when the request arrived, so a
                // request racing a new page start is judged against the new page.
                handleMediaUrl(url, loadingUrl, view, request.requestHeaders)
            }
        }

        val urlStr = variableUrl.toString()
        // The host comes from OkHttp's parser; an unparseable URL yields an empty host for the
        // blocker.
        val isFinal = if (AdBlocker.enabled.get() as Boolean)  {
            AdBlocker.isBlocked(
                urlStr.toHttpUrlOrNull()?.host
                    ?: ""
            )
        } else {
            false
        }

        if (isFinal) {
            variableUrl.toString()
            val stream = ByteArrayInputStream("".toByteArray(Charsets.UTF_8))
            // A blocked request gets an empty text/plain body instead of going to the network.
            return WebResourceResponse("text/plain", "utf-8", stream)
        }

        return runCatching {
            // A null result from both sources lets the WebView load normally, and an exception
            // from the asset loader falls back to the default.
            assetLoader.shouldInterceptRequest(variableUrl) ?: super.shouldInterceptRequest(view, request)
        }.getOrElse {
            super.shouldInterceptRequest(view, request)
        }
    }


    fun showErrorOverlay(view: WebView?, errorCode: Int?, errorDescription: String?) {

        val onBtnClick = ActionRunner(view, 17)
        // 1) 只在 DNS / 连接 / 超时错误时显示覆盖层
        if (  view == null || (errorCode != WebViewClient.ERROR_HOST_LOOKUP
                    && errorCode != WebViewClient.ERROR_TIMEOUT
                    && errorCode != WebViewClient.ERROR_CONNECT)
        ) {
            return
        }

        // 2) 找到容器父 ViewGroup
        val parent = view.parent
        // With a parent that is not a ViewGroup, nothing is shown and errorShown stays unchanged.
        if (parent is ViewGroup) {
            // 3) 尝试获取已存在的覆盖层（id 1900871）
            var overlay: View? = null
            // Searching by id lets one overlay per parent be reused across errors instead of
            // inflating a new one each time.
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                    ?: throw IndexOutOfBoundsException()
                if (child.id == 1900871) {
                    overlay = child
                    break
                }
            }

            // 4) 不存在则创建覆盖层
            if (overlay == null) {
                overlay = LayoutInflater.from(parent.context)
                    .inflate(R.layout.url_loading_view, null)
                overlay.id = 1900871
                // Added as the last child at full size, so in a stacking parent it covers the
                // WebView.
                parent.addView(
                    overlay,
                    ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                )

            }

            // 5) 绑定重试按钮点击
            val mTryAgainTextView: View =
                overlay.findViewById<View>(R.id.button_try_again_textview)!!


            // The retry listener is set again on every error, replacing the previous one.
            mTryAgainTextView.setOnClickListener(
                DispatchClickListener(onBtnClick, 2)
            )

            // 6) 更新错误描述文本
            val mLoadingTextView: TextView = overlay.findViewById<TextView>(R.id.loading_textview)!!

            val desc = errorDescription
            // A null description leaves the text view empty.
            mLoadingTextView.setText(desc)

            // 7) 最终显示覆盖层
            overlay.visibility = View.VISIBLE
            errorShown.set(true)
        }
    }


    override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
        // Caches the page title by page URL, but only when both are non-empty.
        val title = view.title
        val pageUrl = view.url
        if (title != null && title.isNotEmpty() && pageUrl != null && pageUrl.isNotEmpty()) {
            MediaDetector.titles.put(pageUrl, title)
        }

        var matchedValue = SiteRules.value
        if (url != null && url.isNotEmpty()) {
            for (pattern in SiteRules.patterns) {
                if (url.contains(pattern, true)) {
                    matchedValue = SiteRules.value
                    break
                }
            }
        }


        val currUrl = this@VideoWebViewClient.loadingUrl
        // Runs only after some page has started and when the URL differs from the last recorded
        // one, so reloads of the same URL post nothing.
        if (url != null && currUrl != null && url != currentUrl) {
            val host = Uri.parse(url).getHost()

            val hosts = arrayOf("x.com", "twitter.com")
            var index = 0
            while (index < 2) {
                if (host == hosts[index]) {
                    // Only the first matching host posts an event, and at most one event is posted
                    // per call.
                    EventHub.channel(TwitterPageEvent::class.java.name).post(TwitterPageEvent(url))
                    break
                }

                index++
            }
            if (url.contains("dailymotion.com") && url.contains("/video")) {
                AppScope.launch { SiteParser.DAILYMOTION.parse(url, url) }
            }
        }

        // Updated on every call, even to null, so the next comparison uses this URL.
        currentUrl = url

        view.url
    }


    override fun onLoadResource(view: WebView?, url: String?) {
        AppScope.launch {
            val pageUrl = loadingUrl
            // Filtered URLs are never added to handledUrls, so they are rechecked if loaded again.
            if (url != null && pageUrl != null && !isFilteredMedia(url, pageUrl) && handledUrls.add(url)) {
                handleMediaUrl(url, pageUrl, view, null)
            }
        }

        super.onLoadResource(view, url)

    }


    override fun onPageFinished(view: WebView, url: String) {
        callback?.onPageLoad(url)

        if (pageStartTime != null) {
            if (url != "about:blank") {
                SystemClock.elapsedRealtime()
                pageStartTime = null
            }
        }
        // The view's title is forwarded, falling back to the URL when the page has no title.
        if (this.callback != null) {
            val title = view.title
            this.callback?.onTitleChanged(title ?: url)
        }
    }

    override fun onPageStarted(view: WebView, url: String, bitmap: Bitmap?) {

        BrowserState.currentPage?.url = url

        // 隐藏可能存在的覆盖层
        val parent = view.parent
        if (parent != null) {
            // errorShown is reset even when no overlay child exists yet.
            ValueHelper.update(errorShown, false)
            val group = parent as ViewGroup
            // Only the first child with the overlay id is hidden, matching how showErrorOverlay
            // reuses a single overlay.
            for (i in 0 until group.childCount) {
                val child = group.getChildAt(i)
                    ?: throw IndexOutOfBoundsException()
                if (child.id == 1900871) {
                    child.visibility = View.GONE
                    break
                }
            }
        }

        callback?.onViewportChanged(1, 0, 0)
        val str = url
        // A blank load updates only loadingUrl and the callback; the dedupe sets and detector
        // state from the previous page survive it.
        if (str == "about:blank") {
            loadingUrl = str
            callback?.onUrlChanged(url)
        } else {

            loadingUrl = str


            if (!url.contains("https://appassets.androidplatform.net/assets/guide/index.html")) {
                PageState.isGuidePage = false
            }

            handledUrls.clear()
            loadedUrls.clear()

            // The parse job is cancelled and found media cleared before the new URL is announced,
            // so no results from the old page are attributed to the new one.
            MediaDetector.parseJob?.cancel(null)
            MediaDetector.foundMedia.clear()
            MediaDetector.reset()
            callback?.onUrlChanged(str)
            pageLoadCount++

            val isSpec = MediaDetector.sitePatterns
                .any {
                    url.contains(it)
                }

            if (isSpec) {
                if (injectedScript.isEmpty()) {
                    // When this stored flag is true, a refresh is scheduled and the method
                    // returns, so nothing is injected on this page.
                    if (MmkvStore.getBoolean("merltkr", false)) {
                        AppScope.launch { MediaDetector.updateInjectScript() }
                        return
                    }
                    this@VideoWebViewClient.injectedScript =
                        MmkvStore.getString("nerthoert", null) ?: ""

                }

                // injectedScript is assigned only while it is empty, so once non-empty it is kept
                // for this client's lifetime and later stored updates are not read.
                if (this@VideoWebViewClient.injectedScript.isEmpty()) {
                    AppScope.launch { MediaDetector.updateInjectScript() }
                } else {

                    view.evaluateJavascript(
                        this@VideoWebViewClient.injectedScript,
                        StringResultCallback(2)
                    )
                }
            }


        }

    }




    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?
    ) {
        // This method never calls super, so each handler is settled here, by the dialog, or left
        // pending.
        if (view == null)   return
        if (handler == null) return
        val context = view.context
        val activity = context as? FragmentActivity ?: return
        // URLs matched by MultiServiceHub.containsKeyword proceed without asking the user.
        val ignored = MultiServiceHub.containsKeyword(error?.url)
        if (ignored) {
            handler.proceed()
            return
        }

        if (this.sslDialog == null) {
            val confirmDialogFragment = ConfirmDialogFragment()

            confirmDialogFragment.confirmCallback =   DialogAction(7, this, view)
            confirmDialogFragment.continueCallback = DialogAction(8, this, confirmDialogFragment)

            // Each of the four named primary errors gets its own message string, and every other
            // error or a null error shares the fallback.
            val error_id = when (error?.primaryError) {
                SslError.SSL_UNTRUSTED -> 2131952024
                SslError.SSL_EXPIRED -> 2131952021
                SslError.SSL_IDMISMATCH -> 2131952022
                SslError.SSL_NOTYETVALID -> 2131952023
                else -> 2131952025
            }
            val error_resource = AppUtils.getContext().getString(error_id)
            confirmDialogFragment.detail = error_resource
            // The site whose certificate failed, which the user may let through: Continue keeps it (ActionLambda 8) for later errors.
            confirmDialogFragment.userName = error?.url?.let { Uri.parse(it).host ?: it } ?: ""

            try {
                // The handler is queued before showing the dialog; if showing throws, it is
                // removed and cancelled so the load does not wait on a dialog that never appeared.
                pendingHandlers.add(handler)
                val supportFragmentManager = activity.supportFragmentManager

                confirmDialogFragment.showSafely(supportFragmentManager)

            } catch (e: Throwable) {
                pendingHandlers.remove(handler)
                handler.cancel()
                return
            }

            // Set only after showing succeeds, so a failed show lets the next SSL error try again.
            this.sslDialog = confirmDialogFragment
        } else {
            pendingHandlers.add(handler)
        }
    }


}
