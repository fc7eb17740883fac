package app.launch

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.util2.AppUtils
import com.tools.web.hi.browser.ui.init.InitWebViewActivity
import java.net.URISyntaxException
import java.util.Locale

class UrlOverrideClient(
    private val urlFilters: Array<String>,
    private val activity: InitWebViewActivity
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A request without a URL is consumed, so nothing loads.
        if (request?.url == null) {
            return true
        }

        val url = request.url.toString()
        // Exactly three filters are read, so urlFilters needs at least three entries or this
        // throws; the URL is lowercased but the filters are not, so a filter only matches if it is
        // written in lowercase.
        for (i in 0 until 3) {
            val filter = urlFilters[i]
            if (url.lowercase(Locale.getDefault()).startsWith(filter)) {
                view?.context?.let { context ->
                    if (!TextUtils.isEmpty(url)) {
                        // Each matching URL is handed to an external app only once
                        val opened = activity.openedUrls
                        if (opened != null) {
                            for (index in 0 until opened.size) {
                                if (activity.openedUrls?.get(index) == url) {
                                    return true
                                }
                            }
                        } else {
                            // The list is created on first use and then shared through the
                            // activity, so a repeat of the same URL returns true before another
                            // app is started.
                            activity.openedUrls = ArrayList()
                        }
                        activity.openedUrls?.add(url)
                        if (!TextUtils.isEmpty(url)) {
                            try {
                                val uri = Uri.parse(url)
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                if (context !is Activity) {
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                }
                                context.startActivity(intent)
                            } catch (e: Throwable) {
                            }
                        }
                    }
                }
                // The filtered URL is consumed whether or not an external app could be started.
                return true
            }
        }

        if (url.startsWith("intent://")) {
            try {
                val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                intent.addCategory("android.intent.category.BROWSABLE")
                // Clearing component and selector and adding the BROWSABLE category makes the
                // intent resolve only through its action, data and categories.
                intent.component = null
                intent.selector = null
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                val installedActivities = AppUtils.appContext()
                .packageManager
                .queryIntentActivities(intent, 0)

                // When no installed activity matches, nothing is started, but the URL is still
                // consumed.
                if (installedActivities.size > 0) {
                    AppUtils.appContext().startActivity(intent)
                }
                return true
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        // The string overload's default returns false, which lets the WebView load these URLs
        // itself.
        return if (URLUtil.isNetworkUrl(url) || URLUtil.isAboutUrl(url) || URLUtil.isDataUrl(url)) {
            shouldOverrideUrlLoading(view, url)
        } else {
            view?.stopLoading()
            true
        }
    }
}
