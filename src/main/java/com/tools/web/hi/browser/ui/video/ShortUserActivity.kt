/*
 * A screen of short videos opened for one media id, backed by the VideoListFragment view model.
 * initUi passes the optional "media_id" extra into the view model in editing mode and starts the
 * load. setupViews wires pull-to-refresh, the empty-state retry, the page-state observer, an
 * interstitial ad and a back-press handler. Each creation and each new intent logs the same
 * page-view event.
 */
package com.tools.web.hi.browser.ui.video

import app.media3.MultiTaskHandler
import app.translate.InitTask
import app.translate.LambdaObserver
import app.translate.SwitchLambda

import app.page.load.VideoListFragment
import app.page.load.DispatchClickListener
import app.page.load.ShortUserCallback

import app.background.EventReporter

import app.ads2.AdManager

import app.browser.ads.AppHelper

import app.base.BaseActivity

import app.data.CallbackDispatcher

import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback

import app.ui.binding.SwipeListBindingBase as FragmentSwipeList
import androidx.databinding.DataBindingUtil
import com.tools.web.hi.browser.R

class ShortUserActivity : BaseActivity<FragmentSwipeList, VideoListFragment>() {

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A reused activity gets onNewIntent instead of setupViews, so the page view is logged
        // here as well.
        EventReporter.trackEvent("HB_short_profile_pg_view", null)
    }

    override fun setupViews(savedState: Bundle?) {
        EventReporter.trackEvent("HB_short_profile_pg_view", null)
        mBinding!!.swipeRefresh.setOnRefreshListener(MultiTaskHandler(this, 7))
        mBinding!!.emptyState.tvRefresh.setOnClickListener(DispatchClickListener(this, 0))

        viewModel.pageState
            .observe(this, LambdaObserver(ShortUserCallback(this, 0)))

        val initTask = InitTask(6)
        // The interstitial request goes through showDialogThen together with a CallbackDispatcher
        // that holds the InitTask built above.
        AppHelper.showDialogThen(
            this, AdManager.showInterstitialAd(
                this,
                "HB_profile_insert",
                null,
                true,
                false,
                false,
                52
            ), false, CallbackDispatcher(22, this, initTask)
        )

        // The addCallback lambda overload creates a callback tied to this activity's lifecycle,
        // and the cast adapts ShortUserCallback to that lambda type.
        onBackPressedDispatcher.addCallback(onBackPressed = ShortUserCallback(this, 1) as OnBackPressedCallback.() -> Unit)
    }

    override fun createViewModel(): VideoListFragment {
        return ViewModelProvider(this)[VideoListFragment::class.java]
    }

    override fun createBinding(): FragmentSwipeList {
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_short_user, null, false)
    }

    override fun initUi() {
        // mediaId is null when the extra is missing; getLongExtra returns 0 when the extra holds a
        // value that is not a Long.
        val mediaId: Long? = intent.takeIf { it.hasExtra("media_id") }?.getLongExtra("media_id", 0)
        viewModel.editing = true
        viewModel.mediaId = mediaId
        viewModel.launchLoad()
    }
}
