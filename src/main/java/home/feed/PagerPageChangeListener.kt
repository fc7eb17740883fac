/*
 * Reacts to each page selection in the short-video pager. It stores the position in the view
 * model, releases the neighbouring media holders and plays the selected page. It also counts
 * selections toward an insert ad. It shares pageViewCount and suppressAdCheck with
 * ShortPageFragment, and shares AppHelper.isInsertShowing with other ad code so that insert flows
 * don't overlap.
 */
package home.feed

import app.ads2.AdManager
import app.browser.ads.AppHelper
import app.browser.ads.PagerUtils
import app.base.BaseActivity
import callbacks.InsertAdAction
import app.dialogs.LoadingDialog
import app.page.load.MediaViewHolder

import android.app.Dialog

import androidx.viewpager2.widget.ViewPager2

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import app.ui.binding.ContainerBinding

/** Page callback of [ShortPageFragment]; after several page changes it may show an insert ad. */
internal class PagerPageChangeListener(private val fragment: ShortPageFragment) : ViewPager2.OnPageChangeCallback() {
    /**
     * This is read once at construction, so the fragment's binding must already exist; the
     * fragment builds this lazily from initView.
     */
    private val pager: ViewPager2 = (fragment._binding as ContainerBinding).pager
    override fun onPageSelected(p1: Int) {
        super.onPageSelected(p1)
        val position = p1

        val pager = pager
        val adapter = pager.adapter
        val self = fragment

        fragment.viewModel.insertPosition = position
        // The pages on either side of the new one get onRecycle before the selected one plays, if
        // they are laid out and are MediaViewHolders.
        val rv = PagerUtils.findRecyclerView(pager)
        (rv.findViewHolderForAdapterPosition(position - 1) as? MediaViewHolder)?.onRecycle()
        (rv.findViewHolderForAdapterPosition(position + 1) as? MediaViewHolder)?.onRecycle()
        ShortPageFragment.dispatchPageVisible(self, pager, position)
        if (self.suppressAdCheck) {
            self.suppressAdCheck = false
        } else if (adapter != null && adapter.itemCount > 0) {
            self.pageViewCount += 1
            // Nothing shown here resets the counter. Selections 1 to 3 only count, and the 4th and
            // every later counted selection try an insert ad.
            if (self.pageViewCount >= 4) {
                try {
                    val act = self.activity as? BaseActivity<*, *>
                    act?.let {
                        val loaded = AdManager.isAdReady(it, "HB_Short_Insert", preload = true)
                        val onDone = InsertAdAction(25, it, self)
                        // Only one insert ad flow at a time; a loading dialog is shown while it starts
                        if (!AppHelper.isInsertShowing) {
                            var dialog: Dialog? = null
                            // When the ad is ready, the flag is set and a loading dialog is shown.
                            // The dialog is then dismissed in a main-thread coroutine before
                            // onDone runs. Otherwise onDone runs at once.
                            if (loaded) {
                                AppHelper.isInsertShowing = true
                                dialog = LoadingDialog(it)
                                try {
                                    dialog.show()
                                } catch (e: Throwable) {
                                    AppHelper.isInsertShowing = false
                                }
                                MainScope().launch {
                                    dialog?.dismiss()
                                    onDone.invoke()
                                }
                            } else {
                                AppHelper.isInsertShowing = false
                                onDone.invoke()
                            }
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }
}
