/*
 * Runs one of two steps posted for HomeTabFragment. Action 0 refreshes the list adapter if the
 * fragment is still attached. Any other action loops with delayedRefreshJob: while anchorView's
 * visible top is below the toolbar's bottom, it pushes the app bar offset up and runs again 100 ms
 * later. Once the anchor reaches the toolbar, it inflates the host's overlay stub at the anchor's
 * top and passes an ExpandAppBarAction with action 1, which collapses the app bar.
 */
package home.feed

import android.graphics.Rect
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import app.home.background.OverlayInflateListener
import com.google.android.material.appbar.AppBarLayout
import com.tools.web.hi.browser.ui.home.MainActivity
import kotlinx.coroutines.launch

class PageScrollRunnable(
    @JvmField val owner: HomeTabFragment,
    @JvmField val action: Int,
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                // Avoids touching the adapter after the fragment has been removed.
                if (owner.isAdded && !owner.isDetached) {
                    owner.binding!!.recyclerView.adapter?.notifyDataSetChanged()
                }
            }
            else -> {
                val rect = Rect()
                owner.binding!!.anchorView.getGlobalVisibleRect(rect)
                if (rect.top > owner.binding!!.toolbar.bottom) {
                    // Anchor is still below the toolbar: scroll the app bar and check again shortly
                    val scrollDistance = owner.binding!!.header.bottom - owner.binding!!.toolbar.height +
                        com.facebook.appevents.i_2.l(150).toInt()
                    val behavior = (owner.binding!!.appBar.layoutParams as CoordinatorLayout.LayoutParams)
                        .behavior as AppBarLayout.Behavior
                    val totalScrollRange = owner.binding!!.appBar.totalScrollRange
                    // The offset stays within -totalScrollRange to 0, so repeated passes stop at
                    // full collapse; offset -100, distance 400 and range 300 give -300.
                    behavior.setTopAndBottomOffset(
                        (behavior.topAndBottomOffset - scrollDistance).coerceIn(-totalScrollRange, 0)
                    )
                    // Relaunching in lifecycleScope ends the loop when the fragment's lifecycle is
                    // destroyed.
                    owner.lifecycleScope.launch { owner.delayedRefreshJob() }
                } else {
                    // Anchor has reached the toolbar: inflate the overlay at its position
                    val anchorTop = rect.top
                    val host = owner.activity as? MainActivity
                    // Without a MainActivity host, no overlay is shown and the loop ends.
                    if (host != null) {
                        val onDismiss = ExpandAppBarAction(owner, 1)
                        val overlayStub = host.mBinding!!.overlayStub
                        // The listener is set before inflating so it receives this inflation.
                        overlayStub.setOnInflateListener(OverlayInflateListener(anchorTop, onDismiss))
                        host.mBinding!!.overlayStub.viewStub?.inflate()
                    }
                }
            }
        }
    }
}
