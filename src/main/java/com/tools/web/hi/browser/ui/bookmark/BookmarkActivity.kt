/*
 * Shows the bookmark list screen: it builds its view model and list layout for the shared
 * BaseActivity, asks the view model to reload the current folder once the UI is ready, and sends
 * every back press through an interstitial ad step before leaving. The companion lets other code
 * start that same back path.
 */
package com.tools.web.hi.browser.ui.bookmark

import android.os.Bundle
import app.ads2.AdManager
import app.base.BaseActivity
import app.ui.binding.HeaderListBinding2
import app.bookmark.BookmarkViewModel
import androidx.lifecycle.ViewModelProvider
import com.tools.web.hi.browser.R
import common.showDialogThen
import databind.BaseBinding
import app.timer.ActivityTimer

class BookmarkActivity : BaseActivity<HeaderListBinding2, BookmarkViewModel>() {

    /**
     * Uses the key that ViewModelProvider.get(Class) builds by default, so this instance is the
     * one any default lookup of BookmarkViewModel in this activity returns; qualifiedName is null
     * only for local or anonymous classes.
     */
    override fun createViewModel(): BookmarkViewModel {
        val provider = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
        val modelClass = BookmarkViewModel::class
        val className = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$className", modelClass.java) as BookmarkViewModel
    }

    override fun createBinding(): HeaderListBinding2 {
        return BaseBinding.inflateLayout(layoutInflater, R.layout.activity_bookmark, null, false, null) as HeaderListBinding2
    }

    override fun initUi() {
        getViewModel().reloadCurrentFolder()
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        ActivityTimer.count++

        getBinding().recycler.itemAnimator = null
    }

    override fun onBackPressed() {
        showDialogThen(
            AdManager.showInterstitialAd(
                this@BookmarkActivity,
                "HB_Ad_Bookmark_Insert",
                showLoadingOnDisplay = true
            ),
            false
        ) {
            // The block may run after the activity has begun closing, so the second ad call and
            // the default back action are skipped in that case.
            if (!isFinishingOrDestroyed()) {
                AdManager.showInterstitialAd(
                    this@BookmarkActivity, "HB_Ad_Bookmark_Insert",
                )
                super@BookmarkActivity.onBackPressed()
            }
        }
    }

    companion object {
        /** Leaves the screen as the back key does (with its interstitial). */
        @JvmStatic
        fun handleBackPress(activity: BookmarkActivity) = activity.onBackPressed()
    }
}
