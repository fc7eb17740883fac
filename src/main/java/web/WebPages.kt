package web

import androidx.fragment.app.FragmentActivity
import app.subtitle.SubtitleHelper

/** Opens [url] in the web page screen; a search result page is marked as coming from search. */
fun openWebPage(activity: FragmentActivity, url: String, isSearch: Boolean = false) {
    SubtitleHelper.openWebViewActivity(activity, url, key = if (isSearch) "search" else null)
}
