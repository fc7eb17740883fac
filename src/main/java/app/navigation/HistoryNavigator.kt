package app.navigation

import androidx.fragment.app.FragmentActivity
import app.subtitle.SubtitleHelper

/** Opens the pages of the "today in history" entries. */
object HistoryNavigator {

    /** Opens the entry's page in the app's web page screen; an entry without a url opens nothing. */
    @JvmStatic
    fun openDetail(activity: FragmentActivity, url: String?) {
        if (url.isNullOrEmpty()) return
        SubtitleHelper.openWebViewActivity(activity, url)
    }
}
