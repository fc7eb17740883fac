package com.tools.web.hi.browser.ui.news

import app.news.NewsActivity

/**
 * Lists news using NewsActivity's behaviour unchanged, under this package's name.
 */
class NewsListActivity : NewsActivity() {
    companion object {
        /** Opens the news list (the "more" button of the news preview screen). */
        @JvmStatic
        fun startActivity(context: android.content.Context) {
            context.startActivity(android.content.Intent(context, NewsListActivity::class.java))
        }
    }
}
