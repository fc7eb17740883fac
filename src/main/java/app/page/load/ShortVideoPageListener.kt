/*
 * Drives playback and interstitial pacing as the short-video pager changes page. Each selection
 * pauses the neighbouring pages and plays the selected one. It then counts the selection unless
 * the screen's skip flag is set or the adapter is empty. A counted selection that brings the page
 * count to 4 or more checks whether an ad may show. If so, a loading dialog opens before the
 * follow-up action; if not, that action runs at once.
 */
package app.page.load

class ShortVideoPageListener(val activity: com.tools.web.hi.browser.ui.video.ShortVideoActivity) :
    androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
    val pager: androidx.viewpager2.widget.ViewPager2

    init {
        pager = activity.binding!!.pagerAt2
    }

    override fun onPageSelected(i: Int) {
        val viewPager = this.pager
        val adapter = viewPager.adapter
        super.onPageSelected(i)
        val host = activity
        val recycler = app.browser.ads.PagerUtils.recyclerOf(viewPager)
        // Positions i - 1 and i + 1 may be out of range or not laid out, and the lookup then
        // yields null. Holders of other types are skipped too, so only MediaViewHolder neighbours
        // are paused.
        val previousPosition = i - 1
        val previous = recycler.findViewHolderForAdapterPosition(previousPosition) as? app.page.load.MediaViewHolder
        previous?.pausePage()
        val nextPosition = i + 1
        val next = recycler.findViewHolderForAdapterPosition(nextPosition) as? app.page.load.MediaViewHolder
        next?.pausePage()
        com.tools.web.hi.browser.ui.video.ShortVideoActivity.playHolder(viewPager, i)
        // The skip flag is cleared after one use, so one removal exempts exactly one selection
        // from counting.
        if (host.skipNextPage) {
            host.skipNextPage = false
        } else if (adapter == null || adapter.itemCount <= 0) {
        } else {
            host.pageCount++
            if (host.pageCount >= 4) {
                try {
                    val showAd = app.ads2.AdManager.canShow(host, "HB_Short_Insert", null, true, false, false, 52)
                    val afterAd = app.translate.ActionLambda(6, host, host)
                    // The shared flag stops a second loading dialog from opening while one is up.
                    // If showing the dialog fails, the flag is reset so later pages can try again.
                    if (!app.browser.ads.AppHelper.loadingDialogVisible) {
                        val dialogRef = app.refs.BannerRef(0)
                        if (showAd) {
                            app.browser.ads.AppHelper.loadingDialogVisible = true
                            val dialog: android.app.Dialog = app.dialogs.LoadingDialog(host)
                            dialogRef.value = dialog
                            try {
                                dialog.show()
                            } catch (e: Throwable) {
                                app.browser.ads.AppHelper.loadingDialogVisible = false
                            }
                            app.coroutines.Coroutines.launch(
                                app.coroutines.Coroutines.defaultScope(),
                                null,
                                null,
                                app.browser.ads.LoadingDismissTask(dialogRef, afterAd, null),
                                3
                            )
                        } else {
                            app.browser.ads.AppHelper.loadingDialogVisible = false
                            afterAd.invoke()
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

}
