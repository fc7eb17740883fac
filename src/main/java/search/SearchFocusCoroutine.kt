package search

import com.tools.web.hi.browser.ui.search.SearchActivity
import app.ui.binding.SearchPanelBindingBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Search Activity 焦点协程
 */
class SearchFocusCoroutine(
    private val activity: SearchActivity
) : suspend (CoroutineScope) -> Unit {
    /** The form the coroutine launchers call, with a completion that is not used. */
    constructor(activity: SearchActivity, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(activity)


    override suspend fun invoke(p1: CoroutineScope) {
        val activity = this.activity
        // 延迟 300ms 再请求焦点
        delay(300L)
        // The activity may be finishing or destroyed after the 300 ms delay. The check keeps the
        // binding from being touched then.
        if (!activity.isDestroyedOrFinishing()) {
            val panel = activity.binding as SearchPanelBindingBase
            panel.searchInput.requestFocus()
        }
    }
}
