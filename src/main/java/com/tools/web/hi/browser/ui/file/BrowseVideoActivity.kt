/*
 * Plays one local video file in a gesture-driven player screen, with a native ad panel, a bottom
 * sheet of related files and a prompt when the source file has gone. setupViews builds the
 * VideoPlayerController, wires the controls and moves the overlay into the player. initUi then
 * reads the intent, starts playback and asks the FileListLoader view model for file lists through
 * callback objects. refreshAd runs on every resume and decides whether the ad panel shows and
 * whether a new native ad is requested. loadAdSuspend replaces the polling job held in adJob, and
 * the ad card is resized from screenWidth whenever the orientation UI is refreshed.
 */
package com.tools.web.hi.browser.ui.file

import android.Manifest
import android.content.pm.ActivityInfo
import android.widget.LinearLayout
import app.sniff.MultiActionListener
import app.ads2.AdManager
import ads.mediation.LoadedAd
import ads.mediation.SwitchAdapter
import app.background.EventReporter
import android.content.res.Configuration
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.UnstableApi
import app.base.BaseActivity
import app.base.BaseViewModel
import bus.EventBus
import app.download.CallbackAdapter
import com.hjq.permissions.XXPermissions
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import app.browser.ads.AppHelper
import app.browser.ads.ToastHelper
import app.ui.binding.PlayerItemBinding
import app.ui.binding.ThumbnailRowBinding
import app.dialogs.ConfirmDialogFragment
import app.AppUtils
import app.download.model.TimedStringSetting
import app.download.model.IntegerSetting
import app.util.ViewUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import app.media3.BrightnessController
import app.media3.setBrightnessControl
import app.media3.BrowseVideoAction
import media.BrowseVideoCallback
import app.media3.BrowseVideoLambda
import app.media3.BrowseVideoLoadCoroutine
import app.media3.BrowseVideoPollCoroutine
import media.CollectConsumer
import app.media3.DispatchHandler
import app.media3.FileListLoader
import app.media3.ListUpdateHandler
import app.media3.LoadVideoFileCoroutine
import app.media3.PlaylistBottomSheet
import app.media3.VideoPlayerController
import app.timer.ActivityTimer
import app.media3.RandomProvider
import app.data.StreamInfo
import browse.BrowsePhotoState
import java.io.File

@UnstableApi
class BrowseVideoActivity : BaseActivity<Any, Any>() {
    companion object {
        /**
         * Passed as the tint flag to AppUtils.tintStatusBar in setupViews.
         */
        const val defaultFlag = 0

        /** [loadAdSuspend] of [activity] in its compiled call form, which BrowseVideoResumeState re-enters. */
        @JvmStatic
        suspend fun loadAdSuspend(activity: BrowseVideoActivity) = activity.loadAdSuspend()
    }

    /**
     * Created in setupViews, so initUi, reloadVideo and finish rely on setupViews having run
     * first, or this access throws.
     */
    lateinit var videoPlayViewHolder: VideoPlayerController
    var isPlaylist = false
    var playCounter = 0
    var isAdShown = false
    /**
     * showTabsWhenReady decrements this and opens the sheet only on the call that brings it to
     * exactly 0. For example, 2 outstanding loads need two calls, and the second call opens the
     * sheet.
     */
    var pendingTabLoads = 0
    var adVisible = false
    /**
     * Captured once in setupViews; updateAdLayout sizes the ad card from it.
     */
    var screenWidth = 0
    /**
     * Polling job started by loadAdSuspend; hideAd and onDestroy cancel it.
     */
    var adJob: Job? = null
    /**
     * The native ad currently held. It is destroyed when refreshAd receives a different handle,
     * and in onDestroy.
     */
    var adView: LoadedAd? = null
    @JvmField
    var videoPath: String = ""
    /**
     * Evaluated on first access. In initUi a null value skips the second tag load and selects
     * loadAllFiles instead.
     */
    val titleLazy: Lazy<String?> = lazy(BrowseVideoLambda(this, 0) as () -> String?)
    val lazyInfo: Lazy<String?> = lazy(BrowseVideoLambda(this, 2) as () -> String?)
    val lazyState: Lazy<RandomProvider> = lazy(BrowseVideoLambda(this, 3) as () -> RandomProvider)

    var playlistItems: List<Any?> = emptyList()
    var selectedItems: List<Any?> = emptyList()
    var excludedItems: List<StreamInfo> = emptyList()
    var fileList: List<StreamInfo> = emptyList()

    /**
     * Starts true. While it stays true, refreshAd only hides the panel and cancels adJob, so no ad
     * is requested.
     */
    var adHidden = true

    override fun createBinding(): ViewDataBinding {
        return PlayerItemBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this)[FileListLoader::class.java]
    }

    override fun setupViews(bundle: Bundle?) {
        // Shared counter that is also incremented by FileCategoryActivity on set-up.
        ActivityTimer.count++
        EventReporter.trackEvent("HB_Player_page_enter", null)
        val w = window
        AppUtils.makeStatusBarTransparent(w)
        AppUtils.tintStatusBar(w, defaultFlag)
        setLightNavigationBar(false)
        // screenWidth is still 0 here, so the ad layout is recomputed again below once the real
        // width is known.
        updateOrientationUi()
        // Chooses between the playlist tab and the folder tab when the bottom sheet opens.
        isPlaylist = intent.getBooleanExtra("KEY_PLAYLIST", false)
        with(binding as PlayerItemBinding) {
            gesturePlayer.setBrightnessControl(BrightnessController(this@BrowseVideoActivity))
            this@BrowseVideoActivity.videoPlayViewHolder = VideoPlayerController(
                this@BrowseVideoActivity,
                root
            )
            val controller = ThumbnailRowBinding.bind(gesturePlayer.findViewById<View>(R.id.layout_playback_controller))
            window.navigationBarColor = getColor(R.color.bg_home_tip)
            ViewUtils.setOnClick(controller.icon1, BrowseVideoAction(this@BrowseVideoActivity, 1))
            ViewUtils.setOnClick(controller.icon2, MultiActionListener(
                11,
                this@BrowseVideoActivity,
                controller
            ))
            ViewUtils.setOnClick(ivTitleBack, BrowseVideoAction(this@BrowseVideoActivity, 2))
            ViewUtils.setOnClick(imageControl2, BrowseVideoAction(this@BrowseVideoActivity, 3))
            ViewUtils.setOnClick(ivBrowser, BrowseVideoAction(this@BrowseVideoActivity, 4))
            ViewUtils.setOnClick(ivList, BrowseVideoAction(this@BrowseVideoActivity, 5))
            constraintBottom.removeView(frameOverlay)
            // Move the overlay into the player, just before the indicator view
            var index = 0
            for (child in gesturePlayer.children) {
                if (child.id == R.id.layout_indicator) {
                    break
                }
                index++
            }
            // index counts the children before the indicator. With children [A, B, indicator],
            // index is 2 and the overlay goes between B and the indicator. If the indicator is the
            // first child, index stays 0 and the overlay is not re-added.
            if (index > 0) {
                gesturePlayer.addView(frameOverlay, index)
            }
            ViewUtils.setOnClick(ivShare, BrowseVideoAction(this@BrowseVideoActivity, 6))
            this@BrowseVideoActivity.screenWidth = resources.displayMetrics.widthPixels
            this@BrowseVideoActivity.updateAdLayout()
            ViewUtils.setOnClick(ivClose, BrowseVideoAction(this@BrowseVideoActivity, 7))
            // Both bus observers are registered with this activity as the owner.
            EventBus.get<TimedStringSetting>(TimedStringSetting::class.java.name).observe(this@BrowseVideoActivity, CollectConsumer(this@BrowseVideoActivity, 0))
            EventBus.get<IntegerSetting>(IntegerSetting::class.java.name).observe(this@BrowseVideoActivity, CollectConsumer(this@BrowseVideoActivity, 1))
        }
    }

    /**
     * Does nothing while the file at videoPath exists. Otherwise it shows a confirm dialog whose
     * confirm action is BrowseVideoLambda kind 1.
     */
    fun showMissingFileDialog() {
        val file = File(videoPath)
        if (file.exists()) return
        val titleText = getString(R.string.title_delete)
        val bodyText = getString(R.string.tips_file_has_deleted)
        val okText = getString(R.string.action_cancel)
        val cancelText = getString(R.string.action_delete)
        ConfirmDialogFragment().apply {
            setTitleAndDescription(titleText, bodyText)
            setButtonTexts(okText, cancelText)
            onConfirmCallback = BrowseVideoLambda(this@BrowseVideoActivity, 1)
        }.showSafely(supportFragmentManager)
    }

    fun showTabsWhenReady() {
        pendingTabLoads--
        if (pendingTabLoads == 0) {
            // The sheet receives the title, the current path and the three lists as they are at
            // the moment the count reaches zero.
            val tabInfo = if (isPlaylist) "TAB_PLAYLIST" else "TAB_FOLDER"
            PlaylistBottomSheet().apply {
                setData(
                    tabInfo,
                    this@BrowseVideoActivity.titleLazy.value,
                    this@BrowseVideoActivity.videoPath,
                    this@BrowseVideoActivity.playlistItems,
                    this@BrowseVideoActivity.selectedItems as List<String>,
                    this@BrowseVideoActivity.excludedItems
                )
            }
                .also {
                    it.setOnItemSelectedListener(CallbackAdapter(this@BrowseVideoActivity, 8))
                }.showSafely(supportFragmentManager)
        }
    }

    /** Shows or hides the ad panel as the ad callback (SwitchAdapter kind 2) reports its ad. */
    fun showBanner(visible: Boolean) {
        (binding as PlayerItemBinding).clAd.visibility = if (visible) View.VISIBLE else View.GONE
        adVisible = visible
    }

    /**
     * Keeps adView, so a later refreshAd can show the same ad again.
     */
    fun hideAd() {
        (binding as PlayerItemBinding).clAd.visibility = View.GONE
        adJob?.cancel(null)
    }

    /**
     * Releases the current player helper, then reloads the media at position 0, so playback
     * restarts from the beginning. It then starts LoadVideoFileCoroutine in ToastHelper.appScope
     * rather than lifecycleScope, and checks the file again.
     */
    fun reloadVideo() {
        videoPlayViewHolder.playHelper.release()
        videoPlayViewHolder.setMedia(videoPath, null, 0L)
        ToastHelper.appScope.launch { LoadVideoFileCoroutine(this@BrowseVideoActivity)() }
        showMissingFileDialog()
    }

    /**
     * cancelAndJoin waits until the previous job has finished before the new one is launched.
     * Because adJob is only assigned here, at most one poll job started by this method runs at a
     * time.
     */
    suspend fun loadAdSuspend() {
        adJob?.cancelAndJoin()
        adJob = lifecycleScope.launch { BrowseVideoPollCoroutine(this@BrowseVideoActivity, this) }
    }

    /**
     * Fixes the ad card at a 298:162 ratio with 31dp margins on each side. Example: density 3
     * gives sidePadding 93 px, so a 1080 px width gives contentWidth 894 and height 894*162/298 =
     * 486. Any exception is swallowed by runCatching.
     */
    fun updateAdLayout() {
        runCatching {
            val constraintSet = ConstraintSet()
            constraintSet.clone((binding as PlayerItemBinding).clAd)
            val sidePadding = (31 * resources.displayMetrics.density).toInt()
            val contentWidth = screenWidth - sidePadding * 2
            constraintSet.getConstraint(R.id.card_video_ad).layout.mWidth = contentWidth
            constraintSet.getConstraint(R.id.card_video_ad).layout.mHeight = (contentWidth * 162.0 / 298.0).toInt()
            val constraintTop = (binding as PlayerItemBinding).clAd
            constraintSet.applyTo(constraintTop)
            constraintTop.setConstraintSet(null)
            constraintTop.requestLayout()
        }
    }

    fun refreshAd(reload: Boolean) {
        // An ad is requested only when the activity is alive, adHidden is false, the app is not in
        // the foreground and the app is initialized.
        if (isDestroyedOrFinishing) return
        if (adHidden) {
            hideAd()
            return
        }
        var visible = true
        // In the foreground or before the app is initialized, no new ad is requested. The panel shows
        // only if an earlier ad exists.
        if (BaseApplication.inForeground) {
            if (adHidden) {
                hideAd()
            } else {
                if (adView == null) visible = false
                (binding as PlayerItemBinding).clAd.visibility =
                    if (visible) View.VISIBLE else View.GONE
                adVisible = visible
            }
            return
        }
        if (!BaseApplication.initialized) {
            if (adHidden) {
                hideAd()
            } else {
                if (adView == null) visible = false
                (binding as PlayerItemBinding).clAd.visibility =
                    if (visible) View.VISIBLE else View.GONE
                adVisible = visible
            }
            return
        }
        SystemClock.elapsedRealtime()
        (binding as PlayerItemBinding).clAd.visibility = View.VISIBLE
        val adHandle = AdManager.showNativeAd(
            this,
            (binding as PlayerItemBinding).flAd, "HB_Ad_Player_Pause", R.layout.ad_native_control, reload, SwitchAdapter(this, 2)
        )
        // A new handle that differs from the held one destroys the old ad first. A null handle
        // keeps the previous ad. For example, a null handle with no earlier ad leaves adView null,
        // so the panel goes GONE and adVisible becomes false.
        if (adHandle != null) { if (adView !== adHandle) adView?.destroy(); adView = adHandle }
        if (adView == null) visible = false
        (binding as PlayerItemBinding).clAd.visibility = if (visible) View.VISIBLE else View.GONE
        adVisible = visible
        // Launched in lifecycleScope after every request, so it is cancelled with the activity.
        lifecycleScope.launch { BrowseVideoLoadCoroutine(this@BrowseVideoActivity) }
    }

    /**
     * Reads requestedOrientation, not the current configuration. If nothing has set it, the value
     * is SCREEN_ORIENTATION_UNSPECIFIED, which takes the else branch: exit-fullscreen icon and
     * horizontal progress layout.
     */
    fun updateOrientationUi() {
        val controller = ThumbnailRowBinding.bind(
            (binding as PlayerItemBinding).gesturePlayer.findViewById<View>(R.id.layout_playback_controller)
        )
        val orientationButton = controller.icon1
        // The content stacks vertically in portrait and side by side otherwise.
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            orientationButton.setImageResource(R.drawable.ic_videoplayer_fullscreen)
            (binding as PlayerItemBinding).layoutProgress.orientation = LinearLayout.VERTICAL
        } else {
            orientationButton.setImageResource(R.drawable.ic_videoplayer_exit_fullscreen)
            (binding as PlayerItemBinding).layoutProgress.orientation = LinearLayout.HORIZONTAL
        }
        updateAdLayout()
    }

    override fun initUi() {
        // The "data" extra is only null-checked. If it is missing, the screen closes before
        // playback starts.
        val data = intent.getSerializableExtra("data") as BrowsePhotoState?
        if (data == null) { finish(); return }
        videoPath = intent.getStringExtra("videoPath").orEmpty()
        (binding as PlayerItemBinding).titleText.text = File(videoPath).name
        // The listeners are attached before setMedia, so they are in place when playback starts.
        videoPlayViewHolder.controlsListener = BrowseVideoCallback(this)
        videoPlayViewHolder.playerListener = DispatchHandler(this, 0)
        videoPlayViewHolder.trackListener = BrowseVideoCallback(this)
        // The start position defaults to 0 when the "seek" extra is absent.
        val seekPosition = intent.getLongExtra("seek", 0L)
        videoPlayViewHolder.setMedia(videoPath, null, seekPosition)
        showMissingFileDialog()
        val loader = viewModel as FileListLoader
        loader.loadByTag(this, app.util2.AppUtils.getContext().getString(R.string.tips_recently_video), false, BrowseVideoAction(this, 9))
        val name = titleLazy.value
        if (name != null) { (viewModel as FileListLoader).loadByTag(this, name, false, BrowseVideoAction(this, 10)) }
        val appContext = app.util2.AppUtils.getApplication()
        // Without either all-files access or READ_MEDIA_VIDEO, only the tag loads above run.
        val hasAllFilesAccess = XXPermissions.isGranted(appContext, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        if (hasAllFilesAccess || XXPermissions.isGranted(appContext, Manifest.permission.READ_MEDIA_VIDEO)) {
            if (name == null) { (viewModel as FileListLoader).loadAllFiles(this, false, ListUpdateHandler(this, 2)) }
            (viewModel as FileListLoader).loadFilesAsync(this, false, ListUpdateHandler(this, 3))
        }
    }

    /**
     * Also reached when initUi closes early, so it depends on the controller created in
     * setupViews.
     */
    override fun finish() {
        super.finish()
        videoPlayViewHolder.detach()
        EventReporter.trackEvent("HB_Player_page_exit", null)
    }

    override fun onBackPressed() {
        // In landscape, back returns to portrait instead of leaving. Otherwise the interstitial
        // runs before the exit action.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            AppHelper.showDialogThen(
                this,
                AdManager.showInterstitialAd(this, "HB_Player_Back_Insert", showLoadingOnDisplay = true),
                false,
                BrowseVideoAction(this, 0)
            )
        }
    }

    /**
     * The platform calls this only for configuration changes the activity declares it handles.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateOrientationUi()
    }

    /**
     * The poll job is cancelled and the held ad destroyed before the base class tears down.
     */
    override fun onDestroy() {
        adJob?.cancel(null)
        adView?.destroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Each resume re-evaluates the ad panel with reload set to false.
        refreshAd(false)
    }
}
