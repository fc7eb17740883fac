/*
 * Opens text in the web view activity, turning text that is not a URL into a search URL. Kind 0
 * opens it with autoClick and keeps the activity. Any other kind opens it without autoClick and
 * then finishes the activity, even when the text was empty.
 */
package app.feed

import app.base.BaseActivity
import app.browser.ads.SearchEngines
import app.browser.ads.UrlUtils
import app.subtitle.SubtitleHelper

class TextInputHandler(private val activity: BaseActivity<*, *>, private val kind: Int) : (String) -> Unit {
    override fun invoke(text: String) {
        var s = text
        when (kind) {
            0 -> {
                // Nothing happens if the activity is finishing or destroyed, or the text is empty.
                if (!activity.isDestroyedOrFinishing() && s.length > 0) {
                    if (!UrlUtils.isUrl(s)) {
                        s = SearchEngines.getSearchUrl(s)
                    }
                    SubtitleHelper.openWebViewActivity(activity, s, autoClick = true)
                }
            }

            else -> {
                if (!activity.isDestroyedOrFinishing()) {
                    if (s.length > 0) {
                        if (!UrlUtils.isUrl(s)) {
                            s = SearchEngines.getSearchUrl(s)
                        }
                        SubtitleHelper.openWebViewActivity(activity, s)
                    }
                    activity.finish()
                }
            }
        }
    }
}
