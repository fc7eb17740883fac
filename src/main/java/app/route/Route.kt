package app.route

import androidx.fragment.app.Fragment
import com.tools.web.hi.browser.ui.download.DownloadActivity

/** Routes from a dialog to the app's screens. */
object Route {
    /** Opens the downloads screen from [fragment]'s activity; a detached fragment goes nowhere. */
    @JvmStatic
    fun navigate(fragment: Fragment) {
        val activity = fragment.activity ?: return
        DownloadActivity.start(activity)
    }
}
