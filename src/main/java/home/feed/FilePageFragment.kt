/*
 * Shows a refreshable list backed by TabsViewModel. It loads recent items on setup, on
 * pull-to-refresh and when the page resumes while visible. The tracked flag limits the entry event
 * to one per visit: initView or onResume sets it when reporting, and onPause clears it. onResume
 * also shows the host activity's bottom bar unless that activity asks to keep it hidden.
 */
package home.feed

import com.tools.web.hi.browser.R
import G0.u_2
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.background.EventReporter
import app.base.BaseViewBindingFragment
import app.base.BaseViewModel
import app.feed.TabsViewModel
import app.AppUtils
import app.ui.binding.RefreshListBinding3 as RefreshListBinding
import com.tools.web.hi.browser.ui.home.MainActivity

class FilePageFragment : BaseViewBindingFragment<RefreshListBinding, TabsViewModel>() {
    /**
     * True once the entry event has been reported for the current visit.
     */
    var tracked = false
    val binding: RefreshListBinding? get() = _binding

    override fun createViewModel(): TabsViewModel {
        return ViewModelProvider(this)[TabsViewModel::class.java]
    }

    override fun inflateBinding(inflater: LayoutInflater): RefreshListBinding {
        return RefreshListBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        (getViewModel() as TabsViewModel).loadRecent(false)
    }

    override fun setupObservers() {
    }

    override fun initView(view: View) {
        val pageBinding = binding!!
        // Falls back to the status bar height when the host isn't a MainActivity or retryCount is
        // null.
        val padding = (activity as? MainActivity)?.retryCount ?: AppUtils.getStatusBarHeight()
        pageBinding.root.setPadding(0, padding, 0, 0)

        if (!tracked) {
            tracked = true
            EventReporter.trackEvent("HB_File_pg_enter", null)
        }

        binding!!.mRefreshLayout.setOnRefreshListener {
            (getViewModel() as TabsViewModel).loadRecent(true)
        }
        binding!!.mRefreshLayout.setColorSchemeResources(R.color.accent_blue)
        // Null animator means list updates apply without change animations.
        binding!!.mRefreshList.itemAnimator = null
    }

    override fun onPause() {
        super.onPause()
        // Clearing the flag lets the next visible onResume report entry and reload again.
        tracked = false
    }

    override fun onResume() {
        super.onResume()
        // A hidden fragment neither reports entry nor reloads; a visible re-entry forces a refresh
        // with loadRecent(true).
        if (!isHidden && !tracked) {
            tracked = true
            EventReporter.trackEvent("HB_File_pg_enter", null)
            (getViewModel() as TabsViewModel).loadRecent(true)
        }

        if (!isHidden) {
            // With no host activity, the bar call is skipped.
            val host = activity as MainActivity?
            if (host == null || !host.keepBottomBarHidden) {
                (activity as MainActivity?)?.showBottomBar()
            }
        }
    }
}
