/*
 * Suspends the caller until the given activity's loadAdSuspend call returns.
 */
package app.media3

import com.tools.web.hi.browser.ui.file.BrowseVideoActivity

suspend fun BrowseVideoLoadCoroutine(activity: BrowseVideoActivity) {
    activity.loadAdSuspend()
}
