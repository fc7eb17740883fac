/*
 * WebChromeClient shared by two screens and chosen by index: index 0 treats the activity as
 * InitWebViewActivity with a WebPageBinding, and any other index treats it as NewsDetailActivity
 * with a WebPageBinding3. Progress below 100 sets and shows the bar, and 100 hides it. Page titles
 * are copied into the init screen's subtitle only. A mismatched index and activity fails with a
 * ClassCastException on the first callback.
 */
package app.launch

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.base.BaseActivity
import app.ui.binding.WebPageBinding
import app.ui.binding.WebPageBinding3
import app.util.ViewUtils
import com.tools.web.hi.browser.ui.init.InitWebViewActivity
import com.tools.web.hi.browser.ui.news.NewsDetailActivity

class ProgressChromeClient(
    private val activity: BaseActivity<*, *>,
    private val index: Int
) : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, progress: Int) {
        when (index) {
            0 -> {
                val initActivity = activity as InitWebViewActivity
                // Skips progress updates once the init screen is going away, before its binding is
                // touched.
                if (initActivity.isDestroyedOrFinishing()) {
                    return
                }
                // Any error while updating the init bar is swallowed, and the super call still
                // runs afterwards.
                try {
                    val progressBar = (initActivity.binding!! as WebPageBinding).mProgress
                    if (progressBar != null) {
                        if (progress < 100) {
                            progressBar.setProgress(progress)
                            ViewUtils.show(progressBar)
                        } else {
                            ViewUtils.hide(progressBar)
                        }
                    }
                } catch (e: Throwable) {
                }
                super.onProgressChanged(view, progress)
            }
            else -> {
                val progressBar = ((activity as NewsDetailActivity).binding!! as WebPageBinding3).progress
                if (progressBar != null) {
                    if (progress < 100) {
                        progressBar.setProgress(progress)
                        progressBar.visibility = View.VISIBLE
                    } else {
                        progressBar.visibility = View.GONE
                    }
                }
                super.onProgressChanged(view, progress)
            }
        }
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        when (index) {
            0 -> {
                super.onReceivedTitle(view, title)
                val initActivity = activity as InitWebViewActivity
                // The subtitle keeps its text when showDefaultTitle is false or the title is null,
                // empty or starts with "data:text/html".
                if (initActivity.isDestroyedOrFinishing() || !initActivity.showDefaultTitle || title == null || title.isEmpty() || title.startsWith("data:text/html")) {
                    return
                }
                (initActivity.binding!! as WebPageBinding).mSubtitle.text = title
            }
            else -> super.onReceivedTitle(view, title)
        }
    }
}
