package com.tools.web.hi.browser.ui.news

import app.news.NewsActivity

/**
 * Lists news using NewsActivity's behaviour unchanged, under this package's name.
 */
class NewsListActivity : NewsActivity()
