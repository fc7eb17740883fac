/*
 * Uses NewsPreviewBaseActivity unchanged under this package's class name.
 */
package com.tools.web.hi.browser.ui.news

import app.news.NewsPreviewBaseActivity

class NewsMidActivity : NewsPreviewBaseActivity()
