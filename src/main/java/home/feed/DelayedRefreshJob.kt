/*
 * After 100 ms, posts the anchor check (PageScrollRunnable action 1) again.
 */
package home.feed

import kotlinx.coroutines.delay

suspend fun HomeTabFragment.delayedRefreshJob() {
    delay(100)
    binding!!.anchorView.post(PageScrollRunnable(this, 1))
}
