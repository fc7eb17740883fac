/*
 * Loops while the passed scope stays active, waiting 20000 ms before each refreshAd(false) call,
 * so the first refresh only comes after a full wait.
 */
package app.media3

import com.tools.web.hi.browser.ui.file.BrowseVideoActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// 作用域活跃期间每 20 秒刷新一次
suspend fun BrowseVideoPollCoroutine(activity: BrowseVideoActivity, value: CoroutineScope) {
    while (value.isActive) {
        delay(20000)
        activity.refreshAd(false)
    }
}
