/*
 * Click handler for the init web view screen: index 0 behaves like the back key, and any other
 * index calls loadContentOrOffline on the same activity.
 */
package app.launch

import android.view.View
import com.tools.web.hi.browser.ui.init.InitWebViewActivity

class InitViewClickListener(
    private val activity: InitWebViewActivity,
    private val index: Int
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        if (index == 0) {
            activity.onBackPressed()
        } else {
            activity.loadContentOrOffline()
        }
    }
}
