/*
 * Shows a refreshable list with a collapsible header and a back-to-top button.
 * ScrollVisibilityListener reads the scroll offset and calls the companion animations, and
 * headerExpanded and fabVisible are the state both sides share. A single "HB_movie_list" tab event
 * is reported per visible resume through tabReported.
 */
package home.feed

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.ViewModelProvider
import app.anim.HeaderPaddingListener
import app.background.EventReporter
import app.base.BaseViewBindingFragment
import app.listener.OnListenerBridge
import app.AppUtils
import app.movies.MovieListViewModel
import app.page.load.DispatchClickListener
import app.ui.binding.RefreshableListBinding
import com.tools.web.hi.browser.ui.home.MainActivity

class MovieListFragment : BaseViewBindingFragment<RefreshableListBinding, MovieListViewModel>() {
    override fun createViewModel(): MovieListViewModel = ViewModelProvider(this)[MovieListViewModel::class.java]
    override fun inflateBinding(inflater: LayoutInflater): RefreshableListBinding = RefreshableListBinding.inflate(inflater)
    /**
     * Written only after ScrollVisibilityListener starts the matching animation, so it reflects
     * the target state, not the finished one.
     */
    var headerExpanded = true
    var tabReported = false
    /**
     * Target of the last padding animation; it can differ from the padding on screen while an
     * animation runs.
     */
    var headerPadding = 24.0f
    var fabVisible = false
    /**
     * Kept so a new animation can cancel the running one and the two don't write the header at the
     * same time.
     */
    private var headerAnimator: ValueAnimator? = null
    private var paddingAnimator: ValueAnimator? = null
    val binding: RefreshableListBinding get() = _binding!!

    override fun setupViews() {
    }

    override fun setupObservers() {
    }
    override fun initView(view: View) {
        // Uses MainActivity's retryCount when the host is MainActivity and the value is not null;
        // otherwise it uses the status bar height.
        val sizeReducer4StatusBar = (activity as? MainActivity)?.retryCount
            ?: AppUtils.getStatusBarHeight()
        binding.topBar.setPadding(0, sizeReducer4StatusBar, 0, 0)
        binding.mRefreshLayout.setOnRefreshListener(OnListenerBridge(this, 20))
        binding.btnBackTop.setOnClickListener(DispatchClickListener(this, 18))
        binding.mRecyclerView.addOnScrollListener(ScrollVisibilityListener(this))
        // Both initView and onResume can report; the flag keeps the first show to one event, and
        // onPause clears it so the next resume reports again.
        if (!tabReported) {
            tabReported = true
            EventReporter.trackEventWithArg("HB_movie_list", "tab")
        }
    }

    override fun onPause() {
        super.onPause()
        tabReported = false
    }

    override fun onResume() {
        super.onResume()

        // Hidden fragments don't report, even when they resume.
        if (!isHidden && !tabReported) {
            tabReported = true
            EventReporter.trackEventWithArg("HB_movie_list", "tab")
        }
        (activity as? MainActivity)?.showBottomBar()
    }

    companion object {
        // Expands or collapses the header view with a height and alpha animation.
        fun animateVisibility(fragment: MovieListFragment, visible: Boolean) {
            if (visible) {
                val rowButton = 0
                fragment.binding.headerView.visibility = View.VISIBLE
                fragment.binding.headerView.alpha = 0f
                // Measuring with the exact width and an unspecified height gives the full content
                // height, even while the header is collapsed to 0.
                fragment.binding.headerView.measure(
                    View.MeasureSpec.makeMeasureSpec(fragment.binding.headerView.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val viewCoin = fragment.binding.headerView.measuredHeight
                // Starts from 0 height; with a measured height of 180, the animator then runs 0 to
                // 180 over 200 ms while alpha rises from 0 to 1.
                fragment.binding.headerView.layoutParams.height = rowButton
                fragment.binding.headerView.requestLayout()
                fragment.headerAnimator?.cancel()
                val duration = ValueAnimator.ofInt(rowButton, viewCoin)
                fragment.headerAnimator = duration
                duration.setDuration(200)
                duration.interpolator = DecelerateInterpolator()
                duration.addUpdateListener(BannerAnimationListener(fragment, viewCoin, 0))
                duration.start()
            } else {
                fragment.headerAnimator?.cancel()
                // Collapses from the current height to 0; the view stays VISIBLE and ends at zero
                // height.
                val backPress = fragment.binding.headerView.height
                val validity = 0
                val duration = ValueAnimator.ofInt(backPress, validity)
                fragment.headerAnimator = duration
                duration.setDuration(200)
                duration.interpolator = DecelerateInterpolator()
                duration.addUpdateListener(BannerAnimationListener(fragment, backPress, 1))
                duration.start()
            }
        }

        fun animateHeaderPadding(fragment: MovieListFragment, targetPadding: Float) {
            if (fragment.headerPadding != targetPadding) {
                // Starting from the running animator's value avoids a jump; a change toward 20
                // stopped at 22 resumes as 22 to 24 when reversed.
                val current = fragment.paddingAnimator?.animatedValue as? Float ?: fragment.headerPadding
                fragment.paddingAnimator?.cancel()
                val duration = ValueAnimator.ofFloat(current, targetPadding)
                fragment.paddingAnimator = duration
                duration.setDuration(200)
                duration.interpolator = DecelerateInterpolator()
                duration.addUpdateListener(HeaderPaddingListener(fragment, 3))
                duration.start()
                // The target is stored at once, so repeated calls with the same target do nothing
                // while the animation runs.
                fragment.headerPadding = targetPadding
            }
        }
    }
}
