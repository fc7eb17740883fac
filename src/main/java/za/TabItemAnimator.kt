/*
 * Replaces the item-finished hook so that, once the activity flags an ad as loaded, any finished
 * item animation closes the switcher. It waits half a second on the main thread first.
 */
package za

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.tools.web.hi.browser.ui.switcher.SwitchTabActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TabItemAnimator(
    private val activity: SwitchTabActivity
) : DefaultItemAnimator() {

    override fun onAnimationFinished(viewHolder: RecyclerView.ViewHolder) {
        if (activity.isAdLoaded) {
            MainScope().launch {
                delay(500)
                activity.finish()
            }
        }
    }
}
