/*
 * Hides the detail screen's more button while scrolling and shows it again after a pause. Each
 * scroll change hides btnMore, hands loadingAnimator to m_2.s and cancels loadingJob on the
 * listener. It also replaces the pending runnable, so showMoreButton runs only one second after
 * the last scroll. Detaching from the window drops any pending runnable.
 */
package com.tools.web.hi.browser.ui.news

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView
import com.facebook.appevents.m_2
import app.news.EmptyMarker

class ScrollAwareWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {
    private val handler = Handler(Looper.getMainLooper())
    private var scrollRunnable: Runnable? = null
    private var listener: EmptyMarker? = null
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        scrollRunnable?.let { handler.removeCallbacks(it) }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        listener?.let {
            // This hard cast throws for any listener that is not a NewsDetailActivity.
            val activity = it as NewsDetailActivity
            activity.getBinding().btnMore.visibility = View.GONE
            activity.loadingAnimator?.let { set -> m_2.s(set) }
            activity.loadingJob?.cancel()
        }

        // 取消之前的定时器
        scrollRunnable?.let { handler.removeCallbacks(it) }
        scrollRunnable = Runnable {
            (listener as? NewsDetailActivity)?.showMoreButton()
        }
        // 设置新的定时器 - 停止滚动1秒后重新显示按钮
        handler.postDelayed(scrollRunnable!!, 1000L)
    }

    fun setOnScrollListener(listener: EmptyMarker?) {
        this.listener = listener
    }
}
