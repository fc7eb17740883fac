/*
 * Tab switcher screen. setupViews paints the status and navigation bars a dark color and gives the
 * tab list a direction-aware decoration and its own animator. It also routes the view model's
 * click, select, close and mode-switch callbacks to handlers bound to this activity. initUi seeds
 * both selectionMode and privateMode from TabManager before loading tabs, and the Boolean casts in
 * onBackPressed rely on that. Back either goes through prompt checks and an interstitial ad, or
 * reopens the web view at TabManager.currentIndex and finishes, leaving private mode first when it
 * has no tabs.
 */
package com.tools.web.hi.browser.ui.switcher

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import ads.mediation.AppOpenFetcher
import app.activity.ActivityStack
import app.ads2.AdManager
import app.background.EventReporter
import app.base.BaseActivity
import app.base.BaseViewModel
import app.base.BindingState
import app.base.BindingState2
import app.browser.ads.AppHelper
import app.AppUtils
import app.subtitle.SubtitleHelper
import app.timer.ActivityTimer
import app.ui.binding.ThumbnailCardBinding
import app.update.AppUpdateDetector
import za.TabItemAnimator
import tabswitch.TabItemDecoration
import za.TabListViewModel
import za.TabScreenAction
import za.TabSwitchHandler
import com.tools.web.hi.browser.ui.home.MainActivity
import java.util.Locale
import java.util.Objects
import app.tabs.TabManager

class SwitchTabActivity : BaseActivity<Any, Any>() {
    /**
     * When true, onBackPressed takes the ad path and never reaches the tab-navigation branches.
     */
    @JvmField
    var isAdLoaded = false
    /**
     * Read only when isAdLoaded is true. If it is false there, back does nothing.
     */
    @JvmField
    var adRequested = false
    /**
     * In the state where both flags are false, makes back reopen the web view instead of the
     * default back behaviour.
     */
    @JvmField
    var interstitialEnabled = false

    override fun setupViews(savedInstanceState: Bundle?) {
        EventReporter.trackEvent("HB_Tabs_pg_enter", null)
        setLightStatusBar(false)
        // Clear SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() and 16.inv())
        AppUtils.applyStatusBarStyle(this, Color.parseColor("#201F24"))
        // The same color as the status bar, applied to the navigation bar below.
        val navigationBarColor = Color.parseColor("#201F24")
        val activityWindow = getWindow()
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        activityWindow.addFlags(Int.MIN_VALUE)
        activityWindow.navigationBarColor = navigationBarColor
        // TextUtils returns 1 (View.LAYOUT_DIRECTION_RTL) for right-to-left locales, so the
        // decoration receives true for those.
        val itemDecoration = TabItemDecoration(
            TextUtils.getLayoutDirectionFromLocale(
                Locale.getDefault()
            ) == 1
        )

        (binding!! as ThumbnailCardBinding).itemsList.addItemDecoration(itemDecoration)
        (binding!! as ThumbnailCardBinding).itemsList.setItemAnimator(
            TabItemAnimator(
                this
            )
        )
        (getViewModel() as TabListViewModel).callbacks.onItemClick = BindingState(
            0,
            TabScreenAction(
                this,
                0
            )
        )
        (getViewModel() as TabListViewModel).callbacks.onItemSelect = BindingState(
            0,
            TabScreenAction(
                this,
                1
            )
        )
        (getViewModel() as TabListViewModel).callbacks.onItemClose = BindingState(
            0,
            TabScreenAction(
                this,
                2
            )
        )
        (getViewModel() as TabListViewModel).callbacks.onModeSwitch = BindingState2(
            0,
            TabSwitchHandler(
                this,
                1
            )
        )
    }

    override fun onBackPressed() {
        if (this.isAdLoaded) {
            if (this.adRequested) {
                // The prompt checks apply only when the current activity is MainActivity.
                // Otherwise the interstitial is shown directly.
                if (ActivityStack.currentActivity() is MainActivity) {
                    Objects.toString(AppOpenFetcher.currentState())
                    val shouldShowInterstitial = ActivityTimer.tryShowPrompt(false, null, null)
                    // Short-circuits: incrementLaunchCountAndCheckPrompt runs only if
                    // tryShowPrompt returned false, and checkPlayStoreRating only if both returned
                    // false. Once one check succeeds, the later checks and their side effects are
                    // skipped.
                    val showResult = shouldShowInterstitial || AppHelper.incrementLaunchCountAndCheckPrompt(false, null)
                    val checkPlayStoreRating = if (showResult) true else AppUpdateDetector.checkPlayStoreRating(null, 7)
                    // Any of the checks returning true closes the screen without the ad
                    if (checkPlayStoreRating) {
                        finish()
                        return
                    }
                }
                // The interstitial result from AdManager goes to showDialogThen, with
                // TabSwitchHandler(this, 0) as the follow-up.
                AppHelper.showDialogThen(
                    this,
                    AdManager.showInterstitialAd(
                        this,
                        "HB_Ad_web_Back",
                        null,
                        true,
                        false,
                        false,
                        52
                    ),
                    false,
                    TabSwitchHandler(
                        this,
                        0
                    )
                )
            }
            // With isAdLoaded true but adRequested false, back is consumed and nothing happens.
            return
        }
        // True only when both flags are false. Example: selectionMode false with privateMode false
        // enters this branch, while selectionMode true with privateMode true does not.
        if (((getViewModel() as TabListViewModel).selectionMode.value as Boolean) == ((getViewModel() as TabListViewModel).privateMode.value as Boolean) && !((getViewModel() as TabListViewModel).privateMode.value as Boolean)) {
            if (this.interstitialEnabled) {
                SubtitleHelper.openWebViewActivity(this, null, TabManager.currentIndex)
                finish()
                return
            }
            super.onBackPressed()
            return
        }
        // Reached when either flag is true. Example: privateMode true with tabCount 0 falls
        // through to leave private mode. privateMode false, or any non-zero count, opens the web
        // view directly.
        if (!((getViewModel() as TabListViewModel).privateMode.value as Boolean) || (TabManager.tabCount.value as Number).toInt() != 0) {
            SubtitleHelper.openWebViewActivity(this, null, TabManager.currentIndex)
            finish()
            return
        }
        // Leave private mode when no tabs are left in it
        TabManager.setPrivateMode(false)
        SubtitleHelper.openWebViewActivity(this, null, TabManager.currentIndex)
        finish()
    }
    
    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this)[TabListViewModel::class.java]
    }

    override fun createBinding(): ViewDataBinding {
        return ThumbnailCardBinding.inflate(layoutInflater)
    }

    /**
     * Both flags start equal, so outside private mode the first back press takes the branch for
     * both flags false.
     */
    public override fun initUi() {
        (getViewModel() as TabListViewModel).selectionMode.value = TabManager.isPrivateMode()
        (getViewModel() as TabListViewModel).privateMode.value = TabManager.isPrivateMode()
        (getViewModel() as TabListViewModel).loadTabs()
    }
}
