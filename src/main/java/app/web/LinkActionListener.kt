package app.web

import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback

/**
 * What a web page tells the screen showing it: its link and image long presses, address, title,
 * load progress and state, full screen, geolocation and file-chooser requests, and downloads.
 * Each event does nothing unless the screen handles it.
 */
interface LinkActionListener {
    /** A long press on a link or image: [path] is the link or image address. */
    fun onPageInfo(path: String, title: String, url: String) {}

    /** A page started loading at [url]. */
    fun onUrlChanged(url: String) {}

    fun onProgressChanged(progress: Int) {}

    fun onTitleChanged(title: String?) {}

    fun onGeolocationPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {}

    /** The load state changed (1: loading). */
    fun onViewportChanged(viewportWidth: Int, contentWidth: Int, resId: Int) {}

    fun onFullscreenChanged(fullscreen: Boolean) {}

    /** The page asks for files; the callback must be answered once, with null on cancel. */
    fun onFileChooser(filePathCallback: ValueCallback<*>?) {}

    /** A page finished loading. */
    fun onPageLoad(url: String?) {}

    fun onDownloadStart(contentLength: Long, source: String?) {}
}
