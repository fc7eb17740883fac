/*
 * Implements LinkActionListener for DownloadGuideHelper. Only onUrlChanged does any work: it
 * records the normalized URL in DownloadGuideHelper.lastUrl and then compares the raw URL with the
 * login pages. Every other callback has an empty body.
 */
package app.web

import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import app.browser.ads.UrlUtils

class WebUiCallbacks(val owner: DownloadGuideHelper) : LinkActionListener {

    override fun onPageInfo(path: String, title: String, url: String) {
    }

    override fun onUrlChanged(url: String) {
        // The value is stored before the empty check, so even an empty url overwrites lastUrl.
        DownloadGuideHelper.lastUrl = UrlUtils.normalize(url)
        if (url.length == 0) {
            return
        }

        // The fixed bound of 2 checks exactly the two loginUrls entries; the match is a
        // case-insensitive substring test.
        for (i in 0 until 2) {
            if (url.contains(DownloadGuideHelper.loginUrls[i], true)) {
                return
            }
        }
    }

    override fun onProgressChanged(progress: Int) {
    }

    override fun onTitleChanged(title: String?) {
    }

    override fun onGeolocationPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback?
    ) {
    }

    override fun onViewportChanged(
        viewportWidth: Int,
        contentWidth: Int,
        resId: Int
    ) {
    }

    override fun onFullscreenChanged(fullscreen: Boolean) {
    }

    override fun onFileChooser(
        filePathCallback: ValueCallback<*>?
    ) {
    }

    override fun onPageLoad(url: String?) {
    }

    override fun onDownloadStart(
        contentLength: Long,
        source: String?
    ) {
    }
}
