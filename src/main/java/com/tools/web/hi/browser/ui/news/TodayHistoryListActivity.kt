/*
 * Exposes HistoryViewMoreActivity unchanged under this package's activity name.
 */
package com.tools.web.hi.browser.ui.news

import app.news.HistoryViewMoreActivity

class TodayHistoryListActivity : HistoryViewMoreActivity()
