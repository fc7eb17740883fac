package search

import com.tools.web.hi.browser.ui.search.SearchActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Search Activity 关闭协程
 * 延迟 300ms 后关闭搜索界面
 */
class SearchFinishCoroutine(
    private val activity: SearchActivity
) : suspend (CoroutineScope) -> Unit {
    /** The form the coroutine launchers call, with a completion that is not used. */
    constructor(activity: SearchActivity, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(activity)


    override suspend fun invoke(p1: CoroutineScope) {
        val activity = this.activity
        // Set before the delay so back presses cannot act during the 300 ms before finish.
        activity.backPressDisabled = true
        delay(300L)
        // 关闭Activity
        activity.finish()
    }
}
