package app.web

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.webkit.DownloadListener
import android.webkit.WebView
import app.base.BaseActivity
import app.search.BingSearchViewModel

/** A file the page offers for download goes to the page's screen. */
class WebViewDownloadListener(private val controller: WebViewController) : DownloadListener {
    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        controller.uiController?.onDownloadStart(contentLength, url)
    }
}

/** Find-in-page results go to the search state of the page's screen. */
class WebViewFindListener(private val controller: WebViewController) : WebView.FindListener {
    override fun onFindResultReceived(activeMatchOrdinal: Int, numberOfMatches: Int, isDoneCounting: Boolean) {
        val activity = controller.webView?.context as? BaseActivity<*, *> ?: return
        val viewModel = activity.viewModel as? BingSearchViewModel ?: return
        viewModel.findListener.onFindResultReceived(activeMatchOrdinal, numberOfMatches, isDoneCounting)
    }
}

/** Lets the gesture detector see the page's touches; the page still handles them. */
class WebViewTouchListener(private val detector: GestureDetector, @Suppress("unused") private val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        return false
    }
}
