/*
 * Runs the first-launch screen that asks the user to make the app the default browser and then
 * moves on to MainActivity, possibly showing an interstitial ad first. If the app is already the
 * default, setupViews skips straight to that step; otherwise it builds a one-page pager, starts
 * the launch coroutine and observes AdPlacement events. requestDefaultApp opens either the system
 * role dialog or a settings screen, and records a request code each time. onSpecialResult reads
 * the outcome and either proceeds, counts the cancel, or sends the user to settings.
 * showInsertAdThenMain and openMainActivity share a local guard so that MainActivity is started
 * only once.
 */
package com.tools.web.hi.browser.ui.init

import app.ads2.AdListener2
import app.ads2.AdManager
import app.background.EventReporter
import app.base.BaseActivity
import app.base.BindingState as BindingCommand
import bus.EventBus
import app.browser.ads.AdConfigStore
import app.browser.ads.DefaultBrowserHelper
import app.browser.ads.MmkvStore
import app.ui.binding.OnboardingBinding
import app.translate.ObserverDispatcher
import app.download.model.AdPlacement
import app.launch.InitBackPressedCallback
import app.launch.InitFirstLabelSupplier
import app.launch.InitFirstLaunchCoroutine
import app.launch.InitFirstStateHolder
import app.launch.OnboardingAdapter
import app.download.BrowserRoleUtils
import app.AppUtils as SystemUiUtils
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.home.MainActivity
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.role.RoleManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class InitFirstActivity : BaseActivity<Any, Any>() {

    /**
     * Counts cancelled results in onSpecialResult; on the second one the screen moves on and the
     * count goes back to 0.
     */
    var cancelCount = 0
    /**
     * Records whether the interstitial in showInsertAdThenMain was actually shown.
     */
    var adShown: Boolean = false

    var pendingJob: Job? = null

    init {
        lazy(InitFirstLabelSupplier(this, 0))
        lazy(InitFirstLabelSupplier(this, 1))
    }

    override fun onDestroy() {
        pendingJob?.cancel()
        super.onDestroy()
    }

    override fun setupViews(savedInstanceState: Bundle?) {

        EventReporter.trackEvent("HB_default_pg_show", null)
        // When the app is already the default, the pager, back callback and observers below are
        // never set up.
        if (DefaultBrowserHelper.isDefaultBrowser()) {
            // 设好默认 → 到主页
            showInsertAdThenMain()
            return
        }

        onBackPressedDispatcher.addCallback(this, InitBackPressedCallback(true))

        // There is a single page, so the page indicator is hidden.
        val pages = arrayListOf(R.layout.item_init_first)
        val adapter = OnboardingAdapter(this, pages)
        (binding!! as OnboardingBinding).pager.adapter = adapter
        (binding!! as OnboardingBinding).indicatorView.visibility = View.GONE

        lifecycleScope.launch { InitFirstLaunchCoroutine(this@InitFirstActivity).execute() }

        // Observing with this activity as owner detaches the observer when the activity is
        // destroyed.
        EventBus.get<AdPlacement>(AdPlacement::class.java.name)
            .observe(this, ObserverDispatcher(this, 18))
    }

    override fun onSpecialResult(requestCode: Int, resultCode: Int) {
        // Dispatch system result to default browser helper
        if (DefaultBrowserHelper.handleRoleResult(this, requestCode, resultCode)) {
            return
        }
        // Became the default browser → go on
        if (DefaultBrowserHelper.isDefaultBrowser()) {
            cancelCount = 0
            EventReporter.trackEventWithArg("HB_Perm_default_enable", "newuser")
            showInsertAdThenMain()
            return
        }
        // While the stored count is below 3, cancels are tolerated: the first sets cancelCount to
        // 1 and returns, the second reaches 2 and moves on; at 3 or more the default-apps settings
        // open instead.
        if (DefaultBrowserHelper.isDefaultBrowser() || MmkvStore.getLong("xchsretrwear", 0L) < 3L) {
            if (++cancelCount >= 2) {
                cancelCount = 0
                EventReporter.trackEvent("HB_New_Default_Two_Cancels_Next", null)
                showInsertAdThenMain()
            }
            return
        }
        DefaultBrowserHelper.openDefaultAppSettings(this)
    }

    fun requestDefaultApp() {

        EventReporter.trackEvent("HB_default_pg_show_click", null)

        // Request code 70 goes with the default-apps settings screen and 100 with the role dialog
        // (or settings before Q); the same code is recorded just before each launch.
        if (DefaultBrowserHelper.isDefaultBrowser()) {
            DefaultBrowserHelper.recordRoleRequestTime(70)
            startActivityForResult(Intent(android.provider.Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS), 70)
            return
        }

        try {
            // RoleManager exists only from Android Q (API 29), so older devices get the settings
            // screen.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                DefaultBrowserHelper.recordRoleRequestTime(100)
                startActivityForResult(Intent(android.provider.Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS), 100)
            } else {
                val roleManager = getSystemService(RoleManager::class.java) as RoleManager

                if (!BrowserRoleUtils.isBrowserRoleAvailable(roleManager)) {
                    DefaultBrowserHelper.recordRoleRequestTime(70)
                    startActivityForResult(Intent(android.provider.Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS), 70)
                    return
                }

                // Only when the role is available but not yet held is the system role request
                // dialog used.
                if (!BrowserRoleUtils.isBrowserRoleHeld(roleManager)) {
                    DefaultBrowserHelper.recordRoleRequestTime(100)
                    startActivityForResult(BrowserRoleUtils.createBrowserRoleIntent(roleManager), 100)
                } else {
                    DefaultBrowserHelper.recordRoleRequestTime(70)
                    startActivityForResult(Intent(android.provider.Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS), 70)
                }
            }
        } catch (_: Throwable) {
            try {
                val fallback = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                fallback.data = Uri.fromParts("package", packageName, null)
                startActivityForResult(fallback, 0)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    fun showInsertAdThenMain() {

        // Shared by both ad callbacks and the branch below, so whichever path runs first opens
        // MainActivity and the others do nothing.
        var mainOpened = false

        val iniAds = AdConfigStore.initialized
        val iniAppUi = MmkvStore.initialized
        // A value of 1 forces the interstitial on and 2 forces it off; any other value, including
        // the default 0, uses the stored boolean.
        val splashBiz = MmkvStore.getInt("HB_Open_ad_vs", 0)
        val enableInsert = when (splashBiz) {
            1 -> true
            2 -> false
            else -> MmkvStore.getBoolean("kilowhfgasg", false)
        }

        // While finishing or destroyed nothing happens, including no navigation.
        if (!isDestroyedOrFinishing) {
            // The interstitial is tried only when enableInsert allows it; once shown, its end
            // opens MainActivity.
            val shown = enableInsert && AdManager.showInterstitialAd(
                activity = this,
                scene = "HB_New_User_Insert",
                callback = object : AdListener2 {
                    override fun onAdClose() {
                        if (!mainOpened) {
                            mainOpened = true
                            openMainActivity()
                        }
                    }

                    // Not shown: MainActivity is opened here or by the branch below, once.
                    override fun onAdNotShown() {
                        if (!mainOpened) {
                            mainOpened = true
                            openMainActivity()
                        }
                    }
                },
            )

            // When shown, navigation waits for onAdClose; otherwise MainActivity opens here unless
            // a callback already opened it.
            if (shown) {
                MmkvStore.put(true, "yyukyuku")
                adShown = true
            } else if (!mainOpened) {
                mainOpened = true
                adShown = false
                openMainActivity()
            }
        }
    }

    /**
     * Navigate to main activity and finish this one
     */
    fun openMainActivity() {
        val main = Intent(this, MainActivity::class.java)

        // Extras (only if non-empty), action, data and type are copied from the launch intent so
        // MainActivity sees what this screen was started with.
        intent?.let { prev ->
            prev.extras?.takeIf { it.size() > 0 }?.let { main.putExtras(it) }
            main.action = prev.action
            main.setDataAndType(prev.data, prev.type)
        }

        main.putExtra("kusdasdqikuvasdvasdhkqwfdfaqusdvds", true)

        startActivity(main)
        // Finishing keeps Back from returning to this screen.
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Hides the navigation bar on every resume, since it can reappear while the activity is
        // paused.
        SystemUiUtils.setNavigationBarVisible(this, false)
    }

    override fun createViewModel(): InitFirstStateHolder {
        return ViewModelProvider(this)[InitFirstStateHolder::class.java]
    }

    // Short horizontal shake of the given view
    fun triggerShakeButton(targetView: View) {
        if (isDestroyedOrFinishing) {
            return
        }
        // Four 88 ms steps (0→10, 10→-10, -10→10, 10→0) run in sequence for 352 ms and end back at
        // translation 0.
        val animators = listOf(
            ObjectAnimator.ofFloat(targetView, "translationX", 0.0f, 10.0f),
            ObjectAnimator.ofFloat(targetView, "translationX", 10.0f, -10.0f),
            ObjectAnimator.ofFloat(targetView, "translationX", -10.0f, 10.0f),
            ObjectAnimator.ofFloat(targetView, "translationX", 10.0f, 0.0f),
        )
        for (animator in animators) {
            animator.duration = 88L
        }
        val set = AnimatorSet()
        set.playSequentially(animators)
        set.start()
    }

    override fun createBinding(): OnboardingBinding {
        return OnboardingBinding.inflate(layoutInflater)
    }

    /**
     * Fills the state holder worker's three slots with commands built from this activity's
     * suppliers 2, 3 and 4.
     */
    override fun initUi() {
        (viewModel as InitFirstStateHolder).worker.slotOne = BindingCommand(0, InitFirstLabelSupplier(this, 2))
        (viewModel as InitFirstStateHolder).worker.slotTwo = BindingCommand(0, InitFirstLabelSupplier(this, 3))
        (viewModel as InitFirstStateHolder).worker.slotThree = BindingCommand(0, InitFirstLabelSupplier(this, 4))
    }

}
