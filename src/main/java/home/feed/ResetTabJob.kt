/*
 * After 300 ms, jumps the pager to page 0 unless detached.
 */
package home.feed

import kotlinx.coroutines.delay

suspend fun HomeTabFragment.resetTabJob() {
    delay(300)
    if (!isDetached) binding!!.viewPager.setCurrentItem(0, false)
}
