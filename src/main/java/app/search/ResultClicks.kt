package app.search

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.browser.ads.SearchEngines
import app.subtitle.SubtitleHelper

/** A click on a search result opens its site in the web page screen. */
fun delegate(item: EntityItem): View.OnClickListener = View.OnClickListener { v ->
    val url = item.entity.siteUrl
    val activity = v.context as? FragmentActivity ?: return@OnClickListener
    if (!url.isNullOrEmpty()) SubtitleHelper.openWebViewActivity(activity, url)
}

/** A click on a suggested video opens its site, or a search for its name when it has none. */
fun intentMapper(item: MovieItem): View.OnClickListener = View.OnClickListener { v ->
    val activity = v.context as? FragmentActivity ?: return@OnClickListener
    val site = item.entity.websiteUrl
    val url = if (!site.isNullOrEmpty()) site else item.entity.name?.let { SearchEngines.buildBingSearchUrl(it) }
    if (url != null) SubtitleHelper.openWebViewActivity(activity, url)
}
