package app.navigation

import androidx.fragment.app.FragmentActivity
import app.subtitle.SubtitleHelper

/** Opens [url] in the web page screen; nothing happens without a URL. */
fun FragmentActivity.openWebViewActivity(url: String?) {
    if (url.isNullOrEmpty()) return
    SubtitleHelper.openWebViewActivity(this, url)
}
