/*
 * A vertical pager of short videos backed by VideoListFragment, with a banner ad below it.
 * setupViews copies the "media_id" and "position" extras into the view model, then registers the
 * page listener and the cache, scroll and refresh observers. Lifecycle callbacks drive the
 * MediaViewHolder on the current page and release all attached holders on destroy. loadBanner,
 * scheduleAutoAdvance and onResume share the banner fields (mainAd, loadStart, loadFailed,
 * lastToggleTime, autoAdvanceJob): onResume measures the time since the last load against
 * REFRESH_INTERVAL to reload the banner or reschedule the timed job.
 */
package com.tools.web.hi.browser.ui.video

import app.media3.MultiTaskHandler
import app.translate.ActionRunner
import app.translate.SwitchLambda
import app.translate.ObserverAdapter

import app.page.load.VideoListFragment
import app.page.load.MediaViewHolder
import app.page.load.ShortVideoPageListener
import app.page.load.ShortVideoCallback
import app.page.load.ShortVideoWatchdog

import app.ads2.AdManager

import app.browser.ads.PagerUtils

import app.base.BaseActivity

import app.AppUtils

import app.holder.TaggedWrapper

import android.os.Bundle
import android.os.SystemClock
import android.view.View

import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication

import ads.mediation.AbstractAdSession

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch


import home.feed.ShortPageFragment

import app.ui.binding.ActivityShortVideoBinding as FragmentShortVideoBinding
import androidx.databinding.DataBindingUtil

import app.text.TextBindingAdapter

class ShortVideoActivity : BaseActivity<FragmentShortVideoBinding, VideoListFragment>() {

    /**
     * The listener is built only when setupViews first reads value and casts it to
     * ShortVideoPageListener.
     */
    val pageChangeCallback: Lazy<*> =
        lazy(ActionRunner(this, 9))
    /**
     * Because this is true, the reload condition in onResume always passes while a job is active.
     */
    val alwaysReload = true

    init {
        arrayListOf(*arrayOf(ShortPageFragment::class.java.simpleName))
    }

    /**
     * In all paths, layoutAt6 and viewAt5 are shown only when mainAd is non-null. For example,
     * calls at 1000 ms and 1300 ms give since = 300, so the second call is a quick toggle. On the
     * first call lastToggleTime is 0, so since is large and the call is not a quick toggle.
     */
    fun loadBanner(allowPreload: Boolean) {
        val nowMs = System.currentTimeMillis()
        val since = nowMs - lastToggleTime
        // Calls within 500 ms of the previous one only refresh the banner's visibility.
        val quickToggle = since >= 1 && since < 500
        lastToggleTime = nowMs
        if (quickToggle) {
            val visibleFromCache = mainAd != null
            mBinding!!.layoutAt6.visibility =
                if (visibleFromCache) View.VISIBLE else View.GONE
            mBinding!!.viewAt5.visibility =
                if (visibleFromCache) View.VISIBLE else View.GONE
            return
        }
        // No new request is made before initialization or while inForeground is set, and the
        // cached visibility is applied instead.
        if (!BaseApplication.initialized) {
            val visibleFromCache = mainAd != null
            mBinding!!.layoutAt6.visibility =
                if (visibleFromCache) View.VISIBLE else View.GONE
            mBinding!!.viewAt5.visibility =
                if (visibleFromCache) View.VISIBLE else View.GONE
            return
        }
        if (BaseApplication.inForeground) {
            val visibleFromCache = mainAd != null
            mBinding!!.layoutAt6.visibility =
                if (visibleFromCache) View.VISIBLE else View.GONE
            mBinding!!.viewAt5.visibility =
                if (visibleFromCache) View.VISIBLE else View.GONE
            return
        }
        loadFailed = false
        // The request time is taken from elapsedRealtime, so onResume can measure its age
        // regardless of wall-clock changes.
        loadStart = SystemClock.elapsedRealtime()
        val newAd = AdManager.showBannerAd(
            this,
            mBinding!!.layoutAt6,
            "HB_Short_Banner",
            allowPreload,
            true,
            (TaggedWrapper(1, this, this)),
            16
        )
        // A null result keeps the earlier session, so a failed refresh still shows the previous
        // banner, and loadFailed becomes true only when no session exists.
        if (newAd != null) mainAd = newAd
        val visible = mainAd != null
        mBinding!!.layoutAt6.visibility =
            if (visible) View.VISIBLE else View.GONE
        mBinding!!.viewAt5.visibility =
            if (visible) View.VISIBLE else View.GONE
        loadFailed = !visible
    }

    fun scheduleAutoAdvance(initialDelayMs: Long) {
        // Only one job runs at a time, and a call made while a job is active does nothing.
        if (autoAdvanceJob?.isActive == true) return
        autoAdvanceJob = lifecycleScope.launch(block = ShortVideoWatchdog(initialDelayMs, this))
    }

    override fun onDestroy() {
        val pager = mBinding!!.pagerAt2
        val recyclerView = PagerUtils.findRecyclerView(pager)
        // Every attached page holder is recycled before the ad is released and the activity is
        // torn down.
        recyclerView.children
            .map { recyclerView.getChildViewHolder(it) }
            .forEach { (it as? MediaViewHolder)?.onRecycle() }
        mainAd?.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        val pager = mBinding!!.pagerAt2
        (PagerUtils.findRecyclerView(pager).findViewHolderForAdapterPosition(pager.getCurrentItem()) as? MediaViewHolder)?.pausePage()
    }

    override fun setupViews(savedState: Bundle?) {
        AppUtils.applyStatusBarStyle(this, getColor(R.color.txt_black))
        window.setNavigationBarColor(getColor(R.color.txt_black))
        setLightNavigationBar(false)
        val mediaId: Long? = intent.takeIf { it.hasExtra("media_id") }?.getLongExtra("media_id", 0L)
        val lastPosition: Int? =
            intent.takeIf { it.hasExtra("position") }?.getIntExtra("position", 0)
        viewModel.mediaId = mediaId
        viewModel.lastPosition = lastPosition
        viewModel.video = null
        lastPosition?.let { mBinding!!.pagerAt2.setCurrentItem(it, false) }
        val pager = mBinding!!.pagerAt2
        // This keeps one page on each side of the current one created.
        pager.setOffscreenPageLimit(1)
        pager.registerOnPageChangeCallback(pageChangeCallback.value as ShortVideoPageListener)
        mBinding!!.refreshAt1.setOnRefreshListener(MultiTaskHandler(this, 8))
        viewModel.cache.observe(this, ObserverAdapter(4, ShortVideoCallback(this, 0)))
        // The first page's rows are in place: the pager goes to the video that was tapped.
        viewModel.scrollPosition.observe(this, ObserverAdapter(4) { index: Int? -> index?.let { pager.setCurrentItem(it, false) } })
        viewModel.refreshTrigger
            .observe(this, ObserverAdapter(4, ShortVideoCallback(this, 1)))
    }

    var lastPosition: Int = 0

    override fun onResume() {
        super.onResume()
        (PagerUtils.findRecyclerView(mBinding!!.pagerAt2)
            .findViewHolderForAdapterPosition(mBinding!!.pagerAt2.getCurrentItem()) as? MediaViewHolder)?.onVisible()
        // runCatching discards any exception thrown in this block.
        runCatching {
            // Show the banner area again if the last load failed.
            if (loadFailed) {
                mBinding!!.layoutAt6.visibility = View.VISIBLE
                mBinding!!.viewAt5.visibility = View.VISIBLE
            }
            val elapsed = SystemClock.elapsedRealtime() - loadStart
            val job = autoAdvanceJob
            if (job?.isActive == true) {
                // For example, a load made 5000 ms ago gives delayMs 15000. The branch still runs
                // because alwaysReload is true: it cancels the job, reloads the banner and
                // schedules a full 20000 ms.
                val delayMs = ShortVideoActivity.REFRESH_INTERVAL - elapsed
                if (delayMs <= 0 || alwaysReload || !loadFailed) {
                    autoAdvanceJob?.cancel()
                    loadBanner(false)
                    scheduleAutoAdvance(ShortVideoActivity.REFRESH_INTERVAL)
                }
            } else {
                // With no active job, only the remainder is waited. For example, 8000 ms elapsed
                // gives 12000. Once more than 20000 ms have passed, the delay is negative.
                scheduleAutoAdvance(ShortVideoActivity.REFRESH_INTERVAL - elapsed)
            }
        }

    }

    override fun createViewModel(): VideoListFragment =
        ViewModelProvider(this)[VideoListFragment::class.java]

    override fun createBinding(): FragmentShortVideoBinding =
        DataBindingUtil.inflate(layoutInflater, R.layout.activity_short_video, null, false)

    override fun initUi() {
        viewModel.launchLoad()
    }

    /**
     * mainAd is the last banner session that was successfully returned, and it is released in
     * onDestroy.
     */
    var mainAd: AbstractAdSession? = null
    var autoAdvanceJob: Job? = null
    var loadStart = 0L
    var lastToggleTime = 0L
    var loadFailed = false

    var bannerVisible = false

    /** Set after an item is removed, so the page change it causes is not counted. */
    var skipNextPage = false

    /** Page changes counted toward the interstitial. */
    var pageCount = 0

    companion object {
        /**
         * The banner refresh period is 20 seconds.
         */
        private const val REFRESH_INTERVAL = 20_000L

        @JvmStatic
        fun playHolder(pager: ViewPager2, position: Int) {
            val viewHolder = PagerUtils.findRecyclerView(pager).findViewHolderForAdapterPosition(position)
            viewHolder?.bindingAdapterPosition
            (viewHolder as? MediaViewHolder)?.playPage()
        }

        /**
         * This runs once, when the companion object is first loaded, and registers the activity
         * class with TextBindingAdapter.
         */
        init {
            TextBindingAdapter.register(ShortVideoActivity::class.java)
        }
    }

}
