/*
 * Exposes NewsActivity2 unchanged under this package's activity name.
 */
package com.tools.web.hi.browser.ui.news

import app.news.NewsActivity2

class TodayHistoryDetailActivity : NewsActivity2()
