/*
 * Reacts to two signals from the short-video screen, chosen by kind. Kind 0 moves the pager one
 * page forward. Any other kind removes the current item and, 80 ms later, resumes playback through
 * DeferredAction2 in mode 0.
 */
package app.page.load

import com.tools.web.hi.browser.ui.video.ShortVideoActivity

class ShortVideoCallback(
    val activity: ShortVideoActivity,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(unit: Any?) {
        val screen = activity
        when (kind) {
            0 -> {
                val pager = screen.binding!!.pagerAt2
                pager.setCurrentItem(pager.getCurrentItem() + 1)
            }
            else -> {
                val pager = screen.binding!!.pagerAt2
                screen.getViewModel().removeCurrentItem()
                val removed = screen.getViewModel().hasRemoved()
                // A removal sets skipNextPage, so the page listener does not count the page change
                // that the removal causes.
                if (removed) {
                    screen.skipNextPage = true
                }
                pager.postDelayed(app.page.load.DeferredAction2(removed, screen, pager, 0), 80L)
            }
        }
    }

}
