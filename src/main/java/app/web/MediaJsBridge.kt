/*
 * Receives calls from page JavaScript running in a WebView and routes each payload into app state.
 * Most video payloads go to coroutine objects started with Coroutines.launch on
 * ToastHelper.appScope, or go directly to DownloadRegistry. Attached-data payloads update pending
 * download tasks. Search, recaptcha and page-state JSON is parsed with Gson and passed to helpers
 * on the current tab. checkedUrl and setCheckedUrl share the host client's loadingUrl and
 * handledUrls, so a URL counts as checked only while it is still loading and after setCheckedUrl
 * has recorded it.
 */
package app.web

import app.json.JsonParser
import com.google.gson.reflect.TypeToken as TypeTokenBase
import app.media.ProgressInfo
import app.media.DownloadRegistry
import app.browser.ads.CategoryMap
import app.tabs.TabManager
import app.coroutines.Coroutines
import android.util.Base64
import android.webkit.JavascriptInterface
import app.background.EventReporter
import bus.EventBus
import app.model.PageState
import app.model.RecaptchaData
import app.model.SearchResponse
import app.model.VideoDetail
import app.download.model.ItemHolder
import app.util5.MultiServiceHub

class MediaJsBridge(private val host: WebViewController) {

    /**
     * Returns true only when pageUrl is the URL currently loading and setCheckedUrl has already
     * added it to handledUrls. A URL recorded earlier gets false once another page starts loading.
     */
    @JavascriptInterface
    fun checkedUrl(pageUrl: String): Boolean {
        if (pageUrl == host.webViewClient.loadingUrl) {
            return host.webViewClient.handledUrls.contains(pageUrl)
        }
        return false
    }

    @JavascriptInterface
    fun echoHtml(pageUrl: String, htmlStr: String) {
    }

    @JavascriptInterface

    fun guideDownloadTip(visible: String) {
        // Any value other than exactly "show", including an empty or differently cased string, is
        // tracked as the guide being turned off.
        if (visible == "show") {
            EventReporter.trackEvent("HB_Tutorial_guide_show", null)
        } else {
            EventReporter.trackEvent("HB_Tutorial_guide_off", null)
        }


    }

    @JavascriptInterface
    fun onAudioSourcesIntercept(pageUrl: String, url: String) {
    }

    @JavascriptInterface
    fun onAudioSrcIntercept(pageUrl: String, url: String) {
    }

    /**
     * These named TypeToken subclasses give Gson the nullable target types for the recaptcha,
     * ready-state and search handlers. The attached-data handler builds anonymous tokens inline
     * instead.
     */
    private class RecaptchaResultType : TypeTokenBase<RecaptchaData?>()
    private class SearchReadyStateType : TypeTokenBase<PageState?>()
    private class SearchResultType : TypeTokenBase<SearchResponse?>()
    /**
     * Matches the payload to pending download tasks whose ownerPage equals pageUrl. With no match,
     * the parsed data is stored in DownloadRegistry.attached under pageUrl, replacing any earlier
     * entry for that page. Otherwise each matching task gets the payload's URL and title and is
     * then started. Any exception, including bad JSON, is printed and stops the loop.
     */
    @JavascriptInterface
    fun onEprnerAttachedDataIntercept(pageUrl: String, attachedDataJson: String) {
        try {
            // The pending values are copied into a list first, so the filtering loop reads this
            // copy rather than the live map.
            val active: java.util.ArrayList<ProgressInfo> = ArrayList<ProgressInfo>(DownloadRegistry.pending.values)

            val tasks = java.util.ArrayList<ProgressInfo>()
            for (info in active) {
                if (info.ownerPage == pageUrl) {
                    tasks.add(info)
                }
            }

            if (tasks.isEmpty()) {
                DownloadRegistry.attached[pageUrl] = JsonParser.getGson().fromJson(attachedDataJson, object : TypeTokenBase<AttachedData?>() {})
            } else {
                for (task in tasks) {
                    // The JSON is parsed again for each task, so each task gets its own
                    // AttachedData instance. A null result, such as the JSON literal null, leaves
                    // the task unchanged, but the task is still started below.
                    val data: AttachedData? = JsonParser.getGson().fromJson(attachedDataJson, object : TypeTokenBase<AttachedData?>() {})
                    if (data != null) {
                        val url = data.url
                        if (url != null) {
                            task.mediaUrl = url
                            // The new media URL is also recorded in CategoryMap under the task's
                            // key. A task with a null key still gets mediaUrl set but adds no map
                            // entry.
                            val categoryMap = CategoryMap
                            val key = task.key
                            if (key != null) {
                                categoryMap.put(key, url)
                            }
                        }

                        val title = data.title
                        if (title != null) {
                            task.title = title
                        }
                    }

                    // Every matched task is started with its current title and the fixed argument
                    // 4, whether or not the payload supplied new values.
                    DownloadRegistry.instance.start(task, task.title, 4)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Like most interceptors here, this hands the raw page URL and JSON to a site-specific
     * coroutine object through Coroutines.launch and does no parsing itself.
     */
    @JavascriptInterface
    fun onFaceBookVideoIntercept(pageUrl: String, playlistjson: String) {
        Coroutines.launch(
            app.browser.ads.ToastHelper.appScope,
            FacebookVideoCoroutine(pageUrl, playlistjson)
        )
    }

    @JavascriptInterface
    fun onGBingoVideoIntercept(pageUrl: String, playlistjson: String) {
    }

    @JavascriptInterface
    fun onGimyVideoIntercept(pageUrl: String, playlistjson: String) {
    }

    @JavascriptInterface
    fun onHdSx2VideoIntercept(pageUrl: String, playlistjson: String) {
    }

    @JavascriptInterface
    fun onIJAVHDVideoIntercept(pageUrl: String, playlistjson: String) {
        Coroutines.launch(
            app.browser.ads.ToastHelper.appScope,
            IjavhdVideoCoroutine(pageUrl, playlistjson)
        )
    }

    @JavascriptInterface
    fun onInstaGramVideoIntercept(pageUrl: String, playlistjson: String) {
        Coroutines.launch(
            app.browser.ads.ToastHelper.appScope,
            InstagramVideoCoroutine(pageUrl, playlistjson)
        )
    }

    @JavascriptInterface
    fun onMSMVideoIntercept(pageUrl: String, playlistjson: String) {
        Coroutines.launch(
            app.browser.ads.ToastHelper.appScope,
            MsmVideoCoroutine(pageUrl, playlistjson)
        )
    }

    /**
     * The meta content is Base64 text with its characters reversed but its trailing "=" padding
     * left at the end. The padding is stripped, the rest is reversed, and the same number of "="
     * is appended, so "cba==" becomes "abc==" before decoding.
     */
    @JavascriptInterface
    fun onMetaFound(metaContent: String) {

        val content = Regex("=+\$").replace(metaContent, "")
        val paddingCount = metaContent.length - content.length
        val padding = "=".repeat(paddingCount)
        val useContent = content.reversed() + padding
        // Malformed Base64 ends the call here, before any event is tracked or posted.
        val pageStr = try {
            String(Base64.decode(useContent, Base64.DEFAULT), Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            return
        }
        try {
            // The detail event is tracked before the result is checked. A null VideoDetail then
            // throws at the !! and is printed by the catch, so the event is counted but nothing is
            // posted on the bus channel named by ItemHolder's class name.
            val pageInfo = JsonParser.getGson().fromJson<VideoDetail?>(
                pageStr,
                object : TypeTokenBase<VideoDetail?>() {})
            val eventName = "HB_movie_detail"
            EventReporter.trackEventWithArg(eventName, "android")
            EventBus.get<ItemHolder>(ItemHolder::class.java.name).post(
                ItemHolder().apply { item = pageInfo!! }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @JavascriptInterface
    fun onNoodleAttachedDataIntercept(pageUrl: String, attachedDataJson: String) {
        Coroutines.launch(
            app.browser.ads.ToastHelper.appScope,
            NoodleAttachedDataCoroutine(pageUrl, attachedDataJson)
        )
    }

    @JavascriptInterface
    fun onPrnHubVideoIntercept(pageUrl: String, playlistjson: String) {
        Coroutines.launch(
            app.browser.ads.ToastHelper.appScope,
            PrnHubVideoCoroutine(pageUrl, playlistjson)
        )
    }

    /**
     * This handler passes its payload to PrnHubVideoCoroutine, the same coroutine type used by
     * onPrnHubVideoIntercept.
     */
    @JavascriptInterface
    fun onRdTubeVideoIntercept(pageUrl: String, playlistjson: String) {
        Coroutines.launch(
            app.browser.ads.ToastHelper.appScope,
            PrnHubVideoCoroutine(pageUrl, playlistjson)
        )
    }

    @JavascriptInterface
    fun onRecaptcha(result: String) {
        try {
            val response = JsonParser.getGson()
                .fromJson<RecaptchaData?>(result, RecaptchaResultType())
            // With no current tab or no findHelper, the safe calls skip the invocation, and the !!
            // is never evaluated. A null response throws only when a helper exists, and that
            // exception is caught without being printed.
            TabManager.getCurrent()?.findHelper?.invoke(response!!)
        } catch (e: Exception) {
            e.message
        }
    }

    @JavascriptInterface
    fun onReportMetaFail(url: String) {
        // Tracks the same event name as onMetaFound, but with "web" instead of "android", then
        // reports the failed URL asynchronously through movieEntryCoroutine.
        val eventName = "HB_movie_detail"
        EventReporter.trackEventWithArg(eventName, "web")
        Coroutines.launch(
            app.browser.ads.ToastHelper.appScope
        ) {
            movieEntryCoroutine(
                url
            )
        }
    }

    @JavascriptInterface
    fun onSAAVideoIntercept(pageUrl: String, playlistjson: String) {
        Coroutines.launch(
            app.browser.ads.ToastHelper.appScope,
            SaaVideoCoroutine(pageUrl, playlistjson)
        )
    }

    @JavascriptInterface
    fun onSearchReadyState(result: String) {
        try {
            val response: PageState? = JsonParser.getGson()
                .fromJson<PageState?>(result, SearchReadyStateType())
            response.toString()
            // As in onRecaptcha, a null parse result throws only when the current tab has a
            // fetchMediaHelper. Here the exception is printed.
            val helper = TabManager.getCurrent()?.fetchMediaHelper
            helper?.invoke(response!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun onSearchResult(result: String) {
        try {
            val response = JsonParser.getGson()
                .fromJson<SearchResponse?>(result, SearchResultType())
            TabManager.getCurrent()?.bingSearchHelper?.invoke(response!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun onSpnkBngVideoIntercept(pageUrl: String, playlistjson: String) {
        // Payloads whose page URL matches MultiServiceHub's blocked-word check are dropped. This
        // coroutine takes the JSON first and the page URL second, the reverse of most other
        // handlers.
        if (!MultiServiceHub.matchesBlockedWord(pageUrl)) {
            Coroutines.launch(
                app.browser.ads.ToastHelper.appScope,
                SpnkBngVideoCoroutine(playlistjson, pageUrl)
            )
        }

    }

    @JavascriptInterface
    fun onTnaflixVideoIntercept(pageUrl: String, playlistjson: String) {
        Coroutines.launch(
            app.browser.ads.ToastHelper.appScope,
            TnaflixVideoCoroutine(pageUrl, playlistjson)
        )
    }

    @JavascriptInterface
    fun onTwitterVideoIntercept(pageUrl: String, playlistjson: String) {
        Coroutines.launch(
            app.browser.ads.ToastHelper.appScope,
            TwitterVideoCoroutine(pageUrl, playlistjson)
        )
    }

    @JavascriptInterface
    fun onVideoSourcesIntercept(pageUrl: String, url: String) {
    }

    @JavascriptInterface
    fun onVideoSrcIntercept(pageUrl: String, url: String) {
    }

    @JavascriptInterface
    fun onXHmsterVideoIntercept(pageUrl: String, playlistjson: String) {
    }

    @JavascriptInterface
    fun onXnxVideoIntercept(pageUrl: String, playlistjson: String) {
        // The payload goes straight to DownloadRegistry.entryVideo on the calling thread, without
        // a coroutine.
        DownloadRegistry.entryVideo(pageUrl, playlistjson)
    }

    @JavascriptInterface
    fun onXvdeosPrnVideoIntercept(pageUrl: String, playlistjson: String) {
    }

    @JavascriptInterface
    fun onXvdeosVideoIntercept(pageUrl: String, playlistjson: String) {
        DownloadRegistry.entryVideo(pageUrl, playlistjson)
    }

    @JavascriptInterface
    fun onYouJzzVideoIntercept(pageUrl: String, playlistjson: String) {
        if (!MultiServiceHub.matchesBlockedWord(pageUrl)) {
            Coroutines.launch(
                app.browser.ads.ToastHelper.appScope,
                YouJzzVideoCoroutine(playlistjson, pageUrl)
            )
        }

    }

    @JavascriptInterface
    fun pushVideoUrl(downloadUrl: String) {

    }


    @JavascriptInterface
    fun setCheckedUrl(pageUrl: String) {
        // Only the URL currently loading is recorded, and recording it also sets the client's
        // isLoading value to true. Calls for any other URL change nothing.
        if (pageUrl == host.webViewClient.loadingUrl) {
            host.webViewClient.handledUrls.add(pageUrl)
            host.webViewClient.isLoading.value = true
        }
    }
}
