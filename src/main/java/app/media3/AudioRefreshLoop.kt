/*
 * Calls updateAd(false) on the given activity every 20000 ms until the coroutine scope is
 * cancelled.
 */
package app.media3

import com.tools.web.hi.browser.ui.file.BrowseAudioActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.refreshAudioLoop(browseActivity: BrowseAudioActivity) {
    while (isActive) {
        delay(0x4e20L)
        browseActivity.updateAd(false)
    }
}
