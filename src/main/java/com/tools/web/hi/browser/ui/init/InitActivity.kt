/*
 * Runs the launch screen: a staggered intro animation, a one-time notification permission request,
 * a progress bar that waits for ads to preload, then privacy consent, and finally an open ad or
 * the main flow through the LaunchRouter view model. onCreate and onNewIntent route special
 * intents first, and may finish the activity or hand it to InitWebViewActivity. initObservers
 * starts playWelcomeAnimation, which leads to checkNotificationPermission. That step starts
 * startLoading and showGdprDialog. The progress animators and their fallback jobs both end in
 * showGdprDialog, then goToNextScreen, then tryShowOpenAd or startMainFlow. Several flags are
 * shared across these callbacks: permissionHandled, adNotReady, adShown, notifyPermissionRequested
 * and pendingNotifyIntent. They decide which path runs once and what onResume does.
 */
package com.tools.web.hi.browser.ui.init

import adcallback.OpenAdCallback
import app.ads2.AdLoadMode
import app.ads2.AdManager
import app.ads2.AdType
import ads.mediation.AdSdkState
import app.update.AdStateReporter
import app.background.EventReporter
import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.WindowManager
import android.view.WindowInsets
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import bus.EventBus
import com.facebook.FacebookSdk
import com.facebook.appevents.m_2
import com.facebook.applinks.AppLinkData
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.pay.SplashMaxActivity
import app.browser.ads.AdConfigStore
import app.browser.ads.AppHelper
import app.browser.ads.MimeTypeMap2 as MimeTypes
import app.browser.ads.MmkvStore
import app.browser.ads.ToastHelper
import app.browser.ads.UrlUtils
import app.ui.binding.ActivityInitBinding
import event.AppExitEvent
import event.SplashCloseEvent
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.NetworkChecker
import app.launch.InitBackgroundCoroutine
import app.launch.InitNotifyCoroutine
import notify.NotifyTracker
import app.launch.LaunchRouter
import app.util2.AppUtils

class InitActivity : BaseActivity<ActivityInitBinding, LaunchRouter>() {

    /**
     * Set only when a VIEW intent arrives while the app is in the foreground, and never reset
     * within this instance. While it is set, handleViewIntent opens InitWebViewActivity instead of
     * starting the main flow.
     */
    private var hasViewIntentUrl = false

    /**
     * Holds the result of the last tryShowOpenAd. The native splash path also counts as shown.
     * onResume uses it to continue to the main flow when the user comes back from an ad.
     */
    private var adShown = false
    /**
     * Both the 2200 ms timer and the end of the pbWelcome fade call checkNotificationPermission.
     * This flag lets only the first of them run per welcome sequence.
     */
    private var permissionHandled = false
    /**
     * Counts the 100 ms polls while waiting for ads. For example, 32 means both ads were ready
     * after about 3.2 s.
     */
    var loadStep = 0
    /**
     * Holds the long welcome animator (11 s or 2888 ms), so that animateProgressToEnd and the
     * notification restart in onResume can stop it.
     */
    private var progressAnimator: ObjectAnimator? = null
    @JvmField
    var loadJob: Job? = null
    /**
     * Set by onNewIntent when the new intent carries a push payload. onResume consumes it to
     * replay the whole welcome sequence.
     */
    private var pendingNotifyIntent = false
    @JvmField
    var adNotReady = false
    /**
     * True while the system notification permission dialog is pending. onPermissionResult then
     * starts consent, and onResume does not jump to the main flow.
     */
    private var notifyPermissionRequested = false

    /**
     * While true, the back press only shows a toast. It is set when a progress animator starts and
     * cleared when the welcome animation replays.
     */
    private var welcomeRunning = false

    /** Whether the open ad is showing, under the name the launch tasks use: the start waits for it. */
    var isAdPending: Boolean
        get() = adShown
        set(value) { adShown = value }

    /**
     * Throws a NullPointerException if read while mBinding is null, so use it only between view
     * creation and cleanup.
     */
    private val initBinding: ActivityInitBinding
        get() = mBinding!!

    override fun setupViews(savedInstanceState: Bundle?) {
        // API 30 and later hides the system bars through the insets controller; older releases
        // fall back to the immersive sticky flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.let {
                it.hide(WindowInsets.Type.navigationBars())
                it.hide(WindowInsets.Type.statusBars())
            }
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
        // Counts an open-ad request only when the long ad-waiting path will run: the offline
        // welcome path never shows an ad here.
        if (!needsWelcomeFlow() && AdManager.isAdEnabled(applicationContext) && AdManager.isAdAllowedToday()) {
            AdManager.trackAdRequest(getOpenAdSceneId())
        }
        AdManager.openAdInShow = false
        AdManager.pendingJob?.cancel()
        // Close any InitFirstActivity still in the back stack
        val activityClasses: Set<Class<out Activity>> = setOf(InitFirstActivity::class.java)
        // The activity list is shared, so it is walked under its own lock. Entries are removed
        // through the iterator so the loop can keep going while finishing matches.
        val activities = BaseApplication.activities
        synchronized(activities) {
            val iterator = activities.iterator()
            while (iterator.hasNext()) {
                val activity = iterator.next()
                if (activityClasses.contains(activity.javaClass)) {
                    activity.finish()
                    iterator.remove()
                }
            }
        }
        EventReporter.trackOnce(1, "HB_Start_page_show_first")
        EventReporter.trackEvent("HB_Open_pg_show", null)

        // A URL captured by handleViewIntent has already routed this launch, so deeplink and push
        // setup is skipped.
        if (!viewModel.pendingUrl.isNullOrEmpty()) {
            return
        }

        // The stored flag is written only inside the callback, so if the fetch never calls back,
        // it is tried again on the next launch.
        if (FacebookSdk.isInitialized() && !MmkvStore.getBoolean("ilhudfgzvvaefr", false)) {
            AppLinkData.fetchDeferredAppLinkData(applicationContext) {
                MmkvStore.put(true, "ilhudfgzvvaefr")
            }
        }
        AppHelper.prefs?.getString("deeplink", "")
        // The previous preference listener is detached before AppHelper.init installs new state. A
        // failure here is only reported and does not stop the launch.
        runCatching {
            AppHelper.prefsListener?.let { AppHelper.prefs?.unregisterOnSharedPreferenceChangeListener(it) }
            AppHelper.prefsListener = null
            AppHelper.prefs = null
        }.onFailure {
            EventReporter.trackEventWithArg(
                "HB_OnSharedPreferenceChangeListener",
                "unregisterOnSharedPreferenceChangeListener1 error=${it.stackTraceToString()}"
            )
        }
        AppHelper.init(this)
        AppHelper.loadDeeplink()
        AppHelper.checkDeeplink()
        viewModel.checkPushPayload(intent)
        viewModel.detectShareIntent(intent)

        if (!viewModel.hasPushPayload) {
            SystemClock.elapsedRealtime()
            TimeUnit.SECONDS.toMillis(30L)
        }

        // Runs in the application scope with a 10 s delay, so the background task still starts
        // after this activity has finished.
        if (!viewModel.needsNotifyPermission) {
            ToastHelper.appScope.launch {
                delay(10000)
                InitBackgroundCoroutine(this@InitActivity, null).invokeSuspend(Unit)
            }
        }
    }

    override fun isLightStatusBar() = false

    override fun shouldShowStatusBar() = false

    override fun onCleanup() {
        loadJob?.cancel()
    }

    override fun onPermissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onPermissionResult(requestCode, permissions, grantResults)
        // 8437 is the request code used in checkNotificationPermission. Consent continues after
        // the dialog whether or not permission was granted, provided the dialog was actually
        // requested.
        if (requestCode == 8437) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                EventReporter.trackEventWithArg("HB_Perm_notice_enable", "system")
                ToastHelper.appScope.launch {
                    InitNotifyCoroutine(this@InitActivity, null).invokeSuspend(Unit)
                }
            }
            if (notifyPermissionRequested) showGdprDialog()
        }
    }

    fun needsWelcomeFlow(): Boolean {
        // True only when the stored flag, which defaults to true, is still set and there is no
        // network. This selects the short offline path with no ad waiting.
        return MmkvStore.getBoolean("kusdasdqikuvvasdhkqwfdfaqusdvds", true) && !NetworkChecker.isConnected(this)
    }

    fun startLoading() {
        viewModel.hasPushPayload
        if (!needsWelcomeFlow()) {
            // When both ads are already loaded, the bar skips straight to its 500 ms finish.
            if (AdManager.isBothAdsLoaded()) {
                animateProgressToEnd()
            } else {
                welcomeRunning = true
                // Fallback: if the ads never load, consent still starts after 11 s. Whichever of
                // this job and the animator end fires first wins, because the listener calls
                // showGdprDialog only while the job is still active.
                val delayedJob = lifecycleScope.launch {
                    delay(11000)
                    showGdprDialog()
                }
                val animator = ObjectAnimator.ofInt(initBinding.pbWelcome, "progress", 100)
                animator.duration = 11000L
                animator.interpolator = AccelerateDecelerateInterpolator()
                animator.addUpdateListener { viewModel.setStep(it.animatedValue as Int) }
                animator.addListener(InitAnimatorListener(this, delayedJob))
                m_2.a(animator, lifecycle)
                progressAnimator = animator
                animator.start()
                // Read once before the loop, so changing the flag mid-wait has no effect. When it
                // is set, the loop body never runs and the bar finishes at once.
                val testFastOpen = MmkvStore.getBoolean("TEST_JUST_OPEN", false)
                loadStep = 0
                // Polls every 100 ms. If the ads load at 3.2 s, the loop stops, cancels the 11 s
                // fallback and animates the remaining progress in 500 ms.
                loadJob = lifecycleScope.launch {
                    while (!testFastOpen && !AdManager.isBothAdsLoaded()) {
                        delay(100)
                        loadStep++
                    }
                    delayedJob.cancel()
                    animateProgressToEnd()
                }
            }
        } else {
            // Offline path: a fixed 2888 ms bar and a matching fallback job, with no waiting for
            // ads.
            welcomeRunning = true
            val delayedJob = lifecycleScope.launch {
                delay(2888)
                showGdprDialog()
            }
            val animator = ObjectAnimator.ofInt(initBinding.pbWelcome, "progress", 100)
            animator.duration = 2888L
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.addUpdateListener { viewModel.setStep(it.animatedValue as Int) }
            animator.addListener(InitAnimatorListener(this, delayedJob))
            m_2.a(animator, lifecycle)
            progressAnimator = animator
            animator.start()
        }
    }

    fun animateProgressToEnd() {
        progressAnimator?.let { m_2.t(it) }
        // Stops the polling when this is called from the ads-already-loaded branch rather than
        // from inside the loop itself.
        loadJob?.cancel()
        viewModel.setStep(100)
        // Pairs the 500 ms finish animation with its own fallback job, so consent starts once when
        // either one completes.
        val goToAppJob = lifecycleScope.launch {
            delay(500)
            showGdprDialog()
        }
        val animator = ObjectAnimator.ofInt(
            initBinding.pbWelcome, "progress", initBinding.pbWelcome.progress, initBinding.pbWelcome.max
        )
        animator.duration = 500
        m_2.a(animator, lifecycle)
        animator.addListener(InitAnimatorListener(this, goToAppJob))
        animator.start()
    }

    /**
     * The same scene id drives the request counting in setupViews and the allowance check and
     * tracking in tryShowOpenAd.
     */
    private fun getOpenAdSceneId(): String = if (viewModel.needsCleanup) "HB_Remove_Open" else "HB_Ad_open"

    /** Handles an ACTION_VIEW intent resolved to this app; returns true when the activity was left. */
    private fun handleViewIntent(intent: Intent?): Boolean {
        // Only VIEW intents whose MIME type is not among the MimeTypes map values are handled.
        // They must also resolve to this package, otherwise false is returned and the launch
        // continues normally.
        if (intent?.action == Intent.ACTION_VIEW && !MimeTypes.map.values.contains(intent.type)) {
            val resolveInfos = packageManager.queryIntentActivities(intent, 0)
            if (resolveInfos.none { it.activityInfo.packageName == packageName }) {
                return false
            }
            if (BaseApplication.inForeground) {
                hasViewIntentUrl = true
            }
            viewModel.pendingUrl = UrlUtils.normalize(intent.data?.toString())
            if (!viewModel.pendingUrl.isNullOrEmpty()) {
                if (hasViewIntentUrl) {
                    val url = viewModel.pendingUrl!!
                    val welcomeIntent = Intent(this, InitWebViewActivity::class.java)
                    welcomeIntent.putExtra("intent_welcome_url", url)
                    welcomeIntent.putExtra("intent_welcome_to_main", true)
                    startActivity(welcomeIntent)
                    finish()
                    return true
                }
                // A background VIEW intent starts the main flow but still returns false, so
                // onCreate goes on with its normal setup.
                viewModel.startMainFlow(this)
            }
        }
        return false
    }

    fun playWelcomeAnimation(isResume: Boolean) {
        viewModel.needsNotifyPermission
        welcomeRunning = false
        permissionHandled = false
        initBinding.pbWelcome.visibility = View.VISIBLE
        // Fallback in case the pbWelcome fade listener never fires. Its 2200 ms equals that fade's
        // end (1500 ms delay plus 700 ms).
        lifecycleScope.launch {
            delay(2200)
            checkNotificationPermission(isResume)
        }
        initBinding.apply {
            // Staggered entrance: logo 100 to 800 ms, title 500 to 1200 ms, description 1100 to
            // 1600 ms, bar 1500 to 2200 ms. The vertical offsets slide items in from above or
            // below.
            ivWelcomeLogo.alpha = 0f; tvWelcomeTitle.alpha = 0f; tvWelcomeDesc.alpha = 0f; pbWelcome.alpha = 0f
            ivWelcomeLogo.translationY = -50f; tvWelcomeTitle.translationY = -50f; tvWelcomeDesc.translationY = 50f; pbWelcome.translationY = 50f
            ivWelcomeLogo.animate().setStartDelay(100).setDuration(700).alpha(1f).translationY(0f).start()
            tvWelcomeTitle.animate().setStartDelay(500).setDuration(700).alpha(1f).translationY(0f).start()
            tvWelcomeDesc.animate().setStartDelay(1100).setDuration(500).alpha(1f).translationY(0f).start()
            pbWelcome.animate().setStartDelay(1500).setDuration(700).alpha(1f).translationY(0f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        checkNotificationPermission(isResume)
                    }
                }).start()
        }
    }

    override fun onBackPressed() {
        if (welcomeRunning) ToastHelper.show(this, 2131952537)
        else super.onBackPressed()
    }

    fun showGdprDialog() {
        runCatching {
            // When the stored flag is set, privacy is marked shown and the method returns without
            // calling goToNextScreen. Because the lambda is inline, this return leaves
            // showGdprDialog itself.
            val showGdprDialog = MmkvStore.getBoolean("SHOW_GDPR_DIALOG", false)
            MmkvStore.getBoolean("TEST_JUST_SHOW_GDPR", false)
            if (showGdprDialog) {
                viewModel.setPrivacyDialogShown(true)
                notifyPermissionRequested = false
                return
            }
            // The consent request gets an 8000 ms timeout, and the launch continues in its
            // callback. Any exception skips consent and goes straight to goToNextScreen.
            AdManager.requestUmpConsent(this, 8000L) { goToNextScreen() }
        }.onFailure { goToNextScreen() }
    }

    fun goToNextScreen() {
        viewModel.onConsentResult()
        // Nothing further runs if the activity is already finishing or destroyed, which guards
        // against late consent callbacks.
        if (!isDestroyed && !isFinishing) {
            viewModel.setPrivacyDialogShown(true)
            notifyPermissionRequested = false
            // A refused open ad gets one retry after consent. If it still is not shown, the main
            // flow starts instead.
            if (adNotReady) {
                runWhenResumed {
                    adNotReady = false
                    if (!tryShowOpenAd()) viewModel.startMainFlow(this)
                }
            } else {
                runWhenResumed { viewModel.startMainFlow(this) }
            }
        }
    }

    fun checkNotificationPermission(keepResumed: Boolean) {
        // Runs at most once until playWelcomeAnimation or the onResume restart clears
        // permissionHandled.
        if (permissionHandled) return
        permissionHandled = true
        // The first pass is gated by a stored flag, written before asking so the prompt happens
        // only once. Later passes go to the branch below.
        if (!MmkvStore.getBoolean("EPshsBcfOdZgSBgF1", false)) {
            MmkvStore.put(true, "EPshsBcfOdZgSBgF1")
            var requested = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
                    // If the request throws, it counts as not requested, so consent is started
                    // immediately instead of waiting for onPermissionResult.
                    requested = try {
                        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 8437)
                        true
                    } catch (e: Throwable) {
                        false
                    }
                    if (requested) {
                        EventReporter.trackEventWithArg("HB_Perm_notice_show", "system")
                        notifyPermissionRequested = true
                    }
                }
            } else {
                // Below API 33 no runtime prompt exists. A notification with id 903 is posted and
                // then cancelled on the next main-thread dispatch.
                val application = AppUtils.getApplication()
                val notification = NotificationCompat.Builder(application, "CHANNEL_DOWNLOAD")
                    .setSound(null)
                    .setSmallIcon(R.mipmap.ic_app_small)
                    .setAutoCancel(true)
                    .setContentTitle("Permission Check")
                    .build()
                NotificationManagerCompat.from(application).notify(903, notification)
                MainScope().launch {
                    NotificationManagerCompat.from(AppUtils.getApplication()).cancel(903)
                }
            }
            // When the system dialog is up, consent waits for onPermissionResult. Loading starts
            // either way so ads keep preloading behind the dialog.
            if (!requested) showGdprDialog()
            startLoading()
            return
        }
        // On later launches, keepResumed true marks privacy as shown and clears the pending flags
        // without asking for consent.
        if (!keepResumed) {
            showGdprDialog()
        } else {
            viewModel.setPrivacyDialogShown(true)
            notifyPermissionRequested = false
            adNotReady = false
        }
        startLoading()
    }

    fun tryShowOpenAd(): Boolean {
        viewModel.hasLeftInit
        viewModel.consentObtained
        // Each guard returns false without starting the main flow. Only the missing-consent case
        // sets adNotReady, so goToNextScreen retries.
        if (adShown) return false
        if (viewModel.hasLeftInit) return false
        if (!viewModel.consentObtained) { adNotReady = true; return false }

        viewModel.needsNotifyPermission
        val sceneId = getOpenAdSceneId()
        val onAdFinished = OpenAdCallback { viewModel.startMainFlow(this) }
        var shown = false

        runCatching {
            // Each early branch below starts the main flow through onAdFinished and leaves shown
            // false, so the method returns false.
            if (!AdSdkState.isInitialized()) {
                AdManager.initAdSdk(applicationContext, "showOpenAd")
                onAdFinished.onFinish()
                EventReporter.trackEvent("HB_opensdknoinit", null)
            } else if (!BaseApplication.inForeground) {
                onAdFinished.onFinish()
                EventReporter.trackEvent("HB_opennoforegroud", null)
            } else if (!AdManager.isAdAllowedToday()) {
                onAdFinished.onFinish()
                EventReporter.trackEvent("HB_openjqr", null)
            } else if (!AdConfigStore.isAllowed(sceneId)) {
                onAdFinished.onFinish()
            } else {
                AdManager.OPEN_AD_SCENE_ID = sceneId
                val openAd = AdManager.getPrimaryAdManager().getLoadedAd()
                val insertAd = AdManager.getOpenAdManager().getLoadedAd()
                val nativeAd = AdManager.getNativeAdManager().getLoadedAd()
                val openAdLoaded = openAd != null
                val insertAdLoaded = insertAd != null
                val nativeAdLoaded = nativeAd != null
                // Any one of the three loaded ads is enough to show something; otherwise the else
                // branch reloads the primary ad.
                val isLoaded = openAdLoaded || insertAdLoaded || nativeAdLoaded

                EventReporter.trackEventWithArg("HB_Ad_open_shouldshow", "sceneId=${AdManager.OPEN_AD_SCENE_ID},isLoadOpenAd=$openAdLoaded,isLoadInsertAd=$insertAdLoaded,isLoadNativeAd=$nativeAdLoaded")
                if (isLoaded) {
                    // Prefer the loaded full-screen ad with the higher eCPM, native otherwise
                    var adType = if (!openAdLoaded && !insertAdLoaded) {
                        AdType.NATIVE
                    } else {
                        // An unloaded ad counts as 0.0 eCPM. For example, open 1.2 against
                        // interstitial 0.8 gives DEFAULT. Equal values fall back to whichever is
                        // loaded, preferring the open ad.
                        val openEcpm = if (openAdLoaded && openAd != null) openAd.ecpm else 0.0
                        val insertEcpm = if (insertAdLoaded && insertAd != null) insertAd.ecpm else 0.0
                        when {
                            openEcpm > insertEcpm -> AdType.DEFAULT
                            insertEcpm > openEcpm -> AdType.INTERSTITIAL
                            openAdLoaded -> AdType.DEFAULT
                            else -> AdType.INTERSTITIAL
                        }
                    }
                    // This stored flag overrides the eCPM choice and forces the native splash.
                    if (MmkvStore.getBoolean("THRTHRTdsfgHsfRTYHSfDGF", false)) {
                        adType = AdType.NATIVE
                    }
                    adType.toString()

                    when (adType) {
                        AdType.DEFAULT -> {
                            shown = AdManager.showOpenAdInternal(this, onAdFinished)
                        }
                        AdType.INTERSTITIAL -> {
                            shown = AdManager.showInsertAdFromOpen(this, onAdFinished)
                        }
                        AdType.NATIVE -> {
                            AdManager.getNativeAdManager().loadAd(AdManager.OPEN_AD_SCENE_ID)
                            EventReporter.trackEvent("HB_opennass", null)
                            SplashMaxActivity.isShowing = true
                            SplashMaxActivity.shouldSkip = false
                            startActivity(Intent(this, SplashMaxActivity::class.java))
                            // The main flow is started on the next main dispatch while
                            // SplashMaxActivity is on screen, and the path counts as shown.
                            MainScope().launch {
                                onAdFinished.onFinish()
                            }
                            shown = true
                        }
                    }
                } else {
                    onAdFinished.onFinish()
                    AdManager.preloadPrimaryAd()
                    AdManager.getPrimaryAdManager().loadAd(AdManager.OPEN_AD_SCENE_ID)
                    EventReporter.trackEvent("HB_opennoisLoad", null)
                }
            }
        }
        // An exception inside runCatching is swallowed, so shown stays false and the method
        // reports that no ad was shown.
        adShown = shown
        AdStateReporter.markChecked(true)
        return adShown
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Ad preloading is started before super.onCreate runs, so loading overlaps with the rest
        // of the setup.
        if (AdManager.isAdEnabled(applicationContext)) {
            AdManager.preloadPrimaryAd()
            AdManager.setLoadMode(AdLoadMode.PRELOAD)
            lifecycleScope.launch { AdManager.startPreload() }
            AdManager.pendingJob?.cancel()
        }
        super.onCreate(savedInstanceState)
        val agreed = MmkvStore.getBoolean("agree_pp", false)
        // VIEW intents are honoured only after the agreement flag is stored. Leaving the activity
        // through them returns at once.
        if (agreed && handleViewIntent(intent)) {
            return
        }
        viewModel.setNeedAgreement(!agreed)
        viewModel.handleIntent(intent)
        viewModel.checkPushPayload(intent)
        viewModel.detectShareIntent(intent)
        val type = intent?.getStringExtra("type")
        val linkUrl = intent?.getStringExtra("link_url")
        val redirectUrl = intent?.getStringExtra("redirect_url")
        // Type "8" with a redirect URL opens it through the application context, which needs
        // FLAG_ACTIVITY_NEW_TASK, and then finishes. Without a redirect URL it only removes a
        // stored key and continues.
        if (type == "8") {
            if (!redirectUrl.isNullOrEmpty()) {
                try {
                    val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl))
                    viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    AppUtils.getApplication().startActivity(viewIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                finish()
                return
            }
            MmkvStore.remove("nlrdtserhlit")
        } else if (type == "100") {
            if (!linkUrl.isNullOrEmpty()) {
                val welcomeIntent = Intent(this, InitWebViewActivity::class.java)
                welcomeIntent.putExtra("intent_welcome_url", linkUrl)
                welcomeIntent.putExtra("intent_welcome_to_main", true)
                startActivity(welcomeIntent)
            }
            finish()
            return
        }
        viewModel.trackLaunchSource(intent)
        if (viewModel.hasPushPayload) {
            val notifyId = intent.getIntExtra("KEY_NOTIFY_ID", 0)
            // Notification ids of 0 or less, which includes a missing extra, are not cancelled.
            if (notifyId > 0) {
                NotificationManagerCompat.from(this).cancel(notifyId)
            }
            val notifyType = intent.getIntExtra("KEY_NOTIFY_TYPE", 0)
            if (413 == notifyType) {
                viewModel.setFromSpecialNotification(true)
            }
            NotifyTracker.trackClick(notifyType, intent.getIntExtra("KEY_NOTIFY_FROM", 0))
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The previous URL is cleared so that onResume's early return does not block handling of
        // this new intent.
        viewModel.pendingUrl = null
        viewModel.handleIntent(intent)
        val type = intent.getStringExtra("type")
        val linkUrl = intent.getStringExtra("link_url")
        val redirectUrl = intent.getStringExtra("redirect_url")
        if (type == "8") {
            if (!redirectUrl.isNullOrEmpty()) {
                try {
                    val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl))
                    viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    AppUtils.getApplication().startActivity(viewIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                finish()
                return
            }
            MmkvStore.remove("nlrdtserhlit")
        } else if (type == "100") {
            if (!linkUrl.isNullOrEmpty()) {
                val welcomeIntent = Intent(this, InitWebViewActivity::class.java)
                welcomeIntent.putExtra("intent_welcome_url", linkUrl)
                welcomeIntent.putExtra("intent_welcome_to_main", true)
                startActivity(welcomeIntent)
            }
            finish()
            return
        }
        viewModel.trackLaunchSource(intent)
        viewModel.checkPushPayload(intent)
        viewModel.detectShareIntent(intent)
        if (viewModel.hasPushPayload) {
            val notifyId = intent.getIntExtra("KEY_NOTIFY_ID", 0)
            if (notifyId > 0) {
                NotificationManagerCompat.from(this).cancel(notifyId)
            }
            val notifyType = intent.getIntExtra("KEY_NOTIFY_TYPE", 0)
            if (413 == notifyType) {
                viewModel.setFromSpecialNotification(true)
            }
            NotifyTracker.trackClick(notifyType, intent.getIntExtra("KEY_NOTIFY_FROM", 0))
            // Makes the next onResume replay the welcome sequence for this notification tap.
            pendingNotifyIntent = true
        }
        handleViewIntent(intent)
    }

    override fun onResume() {
        try {
            super.onResume()
            val notificationManager = NotificationManagerCompat.from(this)
            // Clears these fixed notification ids whenever the screen comes back.
            notificationManager.cancel(906)
            notificationManager.cancel(902)
            notificationManager.cancel(907)
            notificationManager.cancel(904)
            notificationManager.cancel(905)
            if (!viewModel.pendingUrl.isNullOrEmpty()) {
                return
            }
            if (pendingNotifyIntent) {
                // Restart the welcome flow for an intent that arrived from a notification
                viewModel.startTimeMs = SystemClock.elapsedRealtime()
                adShown = false
                pendingTasks?.clear()
                initBinding.pbWelcome.visibility = View.GONE
                loadJob?.cancel()
                progressAnimator?.let { m_2.t(it) }
                progressAnimator = null
                initBinding.pbWelcome.progress = 0
                if (AdManager.isAdEnabled(applicationContext)) {
                    AdManager.preloadPrimaryAd()
                    AdManager.setLoadMode(AdLoadMode.PRELOAD)
                    AdManager.startPreload()
                }
                permissionHandled = false
                playWelcomeAnimation(false)
                pendingNotifyIntent = false
            } else if (MmkvStore.getBoolean("kusdasdqikuvvasdhkqwfdfaqusdvds", true) && MmkvStore.getBoolean("yyukyuku", false)) {
                viewModel.startMainFlow(this)
            } else if (!notifyPermissionRequested && adShown && !isBackground) {
                viewModel.startMainFlow(this)
            }
        } catch (e: Throwable) {
            // Any failure during resume restarts this activity with the same intent, using a fade
            // transition.
            val restartIntent = intent
            finish()
            startActivity(restartIntent)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    override fun initWindow() {
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = 0
        supportActionBar?.hide()
        // Clears the requested orientation of a translucent activity on API 26
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentTheme()) {
            try {
                val declaredField = Activity::class.java.getDeclaredField("mActivityInfo")
                declaredField.isAccessible = true
                val activityInfo = declaredField.get(this) as ActivityInfo
                // -1 is ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED. A reflection failure is only
                // printed.
                activityInfo.screenOrientation = -1
                declaredField.isAccessible = false
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                val attributes = window.attributes
                // Lets the full-screen layout extend into the display cutout on short edges.
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                window.attributes = attributes
            } catch (e: Throwable) {
            }
        }
    }

    override fun createViewModel(): LaunchRouter = ViewModelProvider(this)[LaunchRouter::class.java]

    override fun createBinding(): ActivityInitBinding = ActivityInitBinding.inflate(layoutInflater)

    override fun initObservers() {
        playWelcomeAnimation(false)
        // Restarts the ad preload once the ad SDK reports that it has initialized.
        AdManager.observeAdSdkInit(this) { AdManager.startPreload() }
        EventBus.get<SplashCloseEvent>(SplashCloseEvent::class.java.name).observe(this, Observer<Any> { viewModel.startMainFlow(this) })
        val exitChannel = EventBus.get<AppExitEvent>(AppExitEvent::class.java.name)
        val exitObserver = Observer<Any> { finish() }
        // The exit observer is registered without a lifecycle owner, on the main thread. It is
        // posted there when called from another thread, and removed on ON_DESTROY below.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            exitChannel.observeForeverOnMain(exitObserver)
        } else {
            exitChannel.mainHandler.post { exitChannel.observeForeverOnMain(exitObserver) }
        }
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) exitChannel.removeObserver(exitObserver)
        })
    }

    /**
     * Links a progress animator to its fallback job, so that consent starts exactly once per
     * animator.
     */
    private class InitAnimatorListener(
        private val host: InitActivity,
        private val job: Job,
    ) : Animator.AnimatorListener {
        private var canceled = false
        override fun onAnimationStart(animation: Animator) {}
        /**
         * Android calls onAnimationEnd after onAnimationCancel too, so the canceled flag keeps a
         * cancelled animator from starting consent.
         */
        override fun onAnimationEnd(animation: Animator) {
            if (!canceled && job.isActive) {
                job.cancel()
                host.showGdprDialog()
            }
        }
        override fun onAnimationCancel(animation: Animator) { canceled = true; job.cancel() }
        override fun onAnimationRepeat(animation: Animator) {}
    }
}
