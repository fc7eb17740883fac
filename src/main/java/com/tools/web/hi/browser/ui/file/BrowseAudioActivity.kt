/*
 * Plays one media file, taken from an intent path, in a gesture player, and offers a browse sheet
 * and a native ad shown while paused. setupViews builds the player controller, wires the control
 * icons, moves the overlay frame into the player, sizes the ad area and subscribes to two
 * event-bus settings. initUi then reads the intent, starts playback and asks the FileListLoader
 * for tagged, all-file and async file lists. Each resume calls updateAd, where adHolder owns the
 * current native ad and adJob holds the loop that startLoading chains; onDestroy tears both down.
 * Orientation changes refresh the fullscreen icon, the progress layout direction and the ad size.
 */
package com.tools.web.hi.browser.ui.file

import app.download.CallbackAdapter
import app.browser.ads.AppHelper
import app.browser.ads.AppScope
import app.ads2.AdManager
import android.Manifest
import android.app.Application
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.UnstableApi
import app.background.EventReporter
import app.base.BaseActivity
import browse.BrowsePhotoState
import bus.EventBus
import callbacks.PlayerListenerAction
import com.hjq.permissions.XXPermissions
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import androidx.constraintlayout.widget.ConstraintSet
import app.core.TaggedWrapper
import app.ui.binding.PlayerItemBinding
import app.ui.binding.ThumbnailRowBinding
import app.dialogs.ConfirmDialogFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.media3.ActivityActionHandler
import app.media3.audioListLoader2
import app.media3.AudioListUpdater
import app.media3.refreshAudioLoop
import app.media3.BrightnessController
import app.media3.setBrightnessControl
import app.media3.BrowseAudioLambda
import app.media3.BrowseAudioObserver
import app.media3.FileListLoader
import app.media3.AudioScanCallback
import app.media3.PlaylistBottomSheet
import app.media3.VideoPlayerController
import ads.mediation.LoadedAd
import app.download.model.IntegerSetting
import app.download.model.TimedStringSetting
import app.timer.ActivityTimer
import app.AppUtils as StatusBarUtils
import app.util2.AppUtils
import app.util.ViewUtils
import app.data.StreamInfo
import java.io.File

/**
 * Activity chính cho video player
 */
@UnstableApi
class BrowseAudioActivity : BaseActivity<PlayerItemBinding, FileListLoader>() {

    /**
     * Assigned only in setupViews. initUi, reloadVideo and finish all use it, so any earlier
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var videoPlayViewHolder: VideoPlayerController
    /**
     * Each lazy value is computed once, on first read, by the given initializer. tabTitle is later
     * cast to String?, so its initializer must yield a String or null, or the cast throws.
     */
    val tabTitle by lazy(BrowseAudioLambda(this, 1))
    val launchExtra by lazy(BrowseAudioLambda(this, 2))
    val launchOption by lazy(BrowseAudioLambda(this, 3))
    /**
     * Set from the KEY_PLAYLIST extra in setupViews. showBrowseSheet uses it to choose between the
     * playlist tab and the folder tab.
     */
    var playlistMode = false
    /** The name the tab picker sets. */
    var isPlaylist by ::playlistMode
    var savedPosition = 0
    var folderList: List<Any?> = emptyList()
    var playlistData: List<Any?> = emptyList()
    var fileList: List<StreamInfo> = emptyList()
    var extraList: List<StreamInfo> = emptyList()
    /**
     * showBrowseSheet decrements this counter and opens the sheet only on the call that brings it
     * to exactly zero. Starting at 2, the first call leaves 1 and returns; the second call opens
     * the sheet.
     */
    var pendingTabs = 0
    var pendingRefresh = false
    /**
     * While this is true, updateAd hides the ad area and returns before any other check.
     */
    var firstLoad = true
    var adVisible = false
    /**
     * This class sets it only in setupViews, so adjustAdLayout keeps using the width captured at
     * that point, even after a rotation.
     */
    var screenWidth: Int = 0
    /**
     * Holds the loop launched by startLoading. hideAd and onDestroy cancel it, and the next
     * startLoading waits for it to finish.
     */
    var adJob: Job? = null
    /**
     * The native ad currently on screen. updateAd destroys it when a different ad replaces it, and
     * onDestroy destroys the last one.
     */
    var adHolder: LoadedAd? = null
    @JvmField
    var videoPath: String = ""

    /**
     * Restarts playback from position 0 rather than the intent's seek value, after releasing the
     * current play helper. It then launches audioListLoader2 in AppScope and checks again whether
     * the file is missing.
     */
    fun reloadVideo() {
        videoPlayViewHolder.playHelper.release()
        videoPlayViewHolder.setMedia(videoPath, null, 0L)
        AppScope.launch { audioListLoader2(this@BrowseAudioActivity) }
        showMissingFileDialog()
    }

    /**
     * ViewModelProvider scoped to the activity returns the same FileListLoader across
     * configuration changes.
     */
    override fun createViewModel(): FileListLoader {
        return ViewModelProvider(this)[FileListLoader::class.java]
    }

    override fun createBinding(): PlayerItemBinding {
        return PlayerItemBinding.inflate(getLayoutInflater())
    }

    /**
     * Counts this page in ActivityTimer.count and styles the system bars before the player views
     * are wired.
     */
    override fun setupViews(savedInstanceState: Bundle?) {
        EventReporter.trackEvent("HB_Player_page_enter", null)
        ActivityTimer.count++
        StatusBarUtils.makeStatusBarTransparent(getWindow())
        StatusBarUtils.tintStatusBar(getWindow(),  0)
        setLightNavigationBar(false)
        updateOrientationIcon()
        playlistMode = intent.getBooleanExtra("KEY_PLAYLIST", false)

        val brightnessControl = BrightnessController(this)
        binding.gesturePlayer.setBrightnessControl(brightnessControl)

        videoPlayViewHolder = VideoPlayerController(this, binding.root)

        // Binds the controller row that already exists inside the gesture player's
        // thumbnail_layout, so no new view is inflated.
        val controllerBinding = ThumbnailRowBinding.bind(binding.gesturePlayer.findViewById(R.id.thumbnail_layout))
        getWindow().setNavigationBarColor(getColor(R.color.colorPrimary))

        ViewUtils.setClickAction(controllerBinding.icon1, ActivityActionHandler(this, 1))
        // The lock toggle flips isLocked and mirrors it into the icon's selected state. It hides
        // the footer and time bar while locked and shows them again when unlocked.
        ViewUtils.setClickAction(controllerBinding.icon2, { view: View? ->
            binding.gesturePlayer.isLocked = !binding.gesturePlayer.isLocked
            view!!.isSelected = binding.gesturePlayer.isLocked
            if (binding.gesturePlayer.isLocked) {
                controllerBinding.footer.visibility = View.GONE
                controllerBinding.timeBar.visibility = View.GONE
            } else {
                controllerBinding.footer.visibility = View.VISIBLE
                controllerBinding.timeBar.visibility = View.VISIBLE
            }
        })
        ViewUtils.setClickAction(binding.ivTitleBack, ActivityActionHandler(this, 2))
        binding.ivBrowser.visibility = View.GONE
        binding.imageControl4.visibility = View.GONE
        ViewUtils.setClickAction(binding.imageControl2, ActivityActionHandler(this, 3))
        ViewUtils.setClickAction(binding.ivBrowser, ActivityActionHandler(this, 4))
        ViewUtils.setClickAction(binding.ivList, ActivityActionHandler(this, 5))

        // The overlay is removed from constraintBottom first because a view can have only one
        // parent. It is then inserted at the index of time_layout so it sits just before that
        // layout among the player's children. If time_layout is the third child, idx is 2 and the
        // overlay takes index 2. If time_layout is the first child, idx is 0 and the overlay is
        // not added back.
        val frameStart = binding.frameOverlay
        binding.constraintBottom.removeView(frameStart)
        val player = binding.gesturePlayer
        var idx = 0
        for (child in player.children) {
            if (child.getId() == R.id.time_layout) {
                break
            }
            idx++
        }
        if (idx > 0) {
            binding.gesturePlayer.addView(frameStart, idx)
        }

        // Must be set before adjustAdLayout, which derives the ad width from it.
        screenWidth = resources.displayMetrics.widthPixels
        adjustAdLayout()

        ViewUtils.setClickAction(binding.ivClose, ActivityActionHandler(this, 6))
        // Each subscription is keyed by the setting class's name, with a BrowseAudioObserver
        // handling updates.
        EventBus.get<TimedStringSetting>(TimedStringSetting::class.java.getName()).observe(this, BrowseAudioObserver(this, 0))
        EventBus.get<IntegerSetting>(IntegerSetting::class.java.getName()).observe(this, BrowseAudioObserver(this, 1))
    }

    /**
     * Without a "data" extra the activity finishes at once. Otherwise the cast to BrowsePhotoState
     * throws if the extra has another type.
     */
    override fun initUi() {
        val serializableExtra = intent.getSerializableExtra("data")
        if (serializableExtra == null) {
            finish()
            return
        }
        val state = serializableExtra as BrowsePhotoState

        // A missing videoPath extra becomes an empty string, and the title shows only the last
        // path segment.
        videoPath = intent.getStringExtra("videoPath").orEmpty()
        binding.titleText.setText(File(videoPath).name)

        // The listeners are attached before setMedia so they receive events from the first load.
        // The seek extra defaults to 0.
        videoPlayViewHolder.controlsListener = AudioScanCallback(this)
        videoPlayViewHolder.playerListener = PlayerListenerAction(this, 29)
        videoPlayViewHolder.trackListener = AudioScanCallback(this)
        val seekPos = intent.getLongExtra("seek", 0L)
        videoPlayViewHolder.setMedia(videoPath, null, seekPos)

        showMissingFileDialog()

        // The origin-file tag is always loaded. The tab-title tag is loaded only when tabTitle is
        // non-null.
        val originName = AppUtils.getContext().getString(R.string.origin_file_name)

        viewModel.loadByTag(
            this,
            /* tag = */ originName,
            /* forcePublicApi29 = */ true,
            /* listener = */ ActivityActionHandler(this, 8)
        )
        val title = tabTitle as String?
        if (title != null) {
            viewModel.loadByTag(
                this,
                /* tag = */ title,
                /* forcePublicApi29 = */ true,
                /* listener = */ ActivityActionHandler(this, 9)
            )
        }
        val app: Application = AppUtils.getApplication()
        // File listing runs only when either storage or media-video permission is granted.
        // loadAllFiles is skipped when a tab title exists, but loadFilesAsync always runs.
        if (XXPermissions.isGranted(
                app,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE
            ) || XXPermissions.isGranted(
                app,
                Manifest.permission.READ_MEDIA_VIDEO
            )) {
            if (title == null) {
                viewModel.loadAllFiles(
                    this,
                    /* forcePublicApi29 = */ true,
                    AudioListUpdater(this, 2)
                )
            }
            viewModel.loadFilesAsync(
                this,
                /* forcePublicApi29 = */ true,
                AudioListUpdater(this, 3)
            )
        }
    }

    /**
     * Detaches the player controller and records the exit event after the base finish.
     */
    override fun finish() {
        super.finish()
        videoPlayViewHolder.detach()
        EventReporter.trackEvent("HB_Player_page_exit", null)
    }


    /**
     * In landscape, Back only requests portrait and is consumed. Otherwise the interstitial result
     * is passed to showDialogThen along with handler 0.
     */
    override fun onBackPressed() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            return
        }
        val adShown = AdManager.showInterstitialAd(
            this,
            /* scenarioId = */ "HB_Player_Back_Insert",
            isShowFailIcon = true
        )
        AppHelper.showDialogThen(this, adShown, false, ActivityActionHandler(this, 0))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateOrientationIcon()
    }

    /**
     * Tính lại kích thước vùng quảng cáo theo tỉ lệ 298:162.
     */
    fun adjustAdLayout() {
        // runCatching swallows any failure while resizing. Example: density 2.0 gives padding 62;
        // a screenWidth of 1080 gives w = 956 and height = (956 × 162 / 298).toInt() = 519.
        runCatching {
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.clAd)
            val padding = (31 * getResources().getDisplayMetrics().density).toInt()
            val w = screenWidth - padding * 2
            constraintSet.getConstraint(R.id.constraint_ad_layout).layout.mWidth = w
            constraintSet.getConstraint(R.id.constraint_ad_layout).layout.mHeight = (w * 162.0 / 298.0).toInt()
            val layout = binding.clAd
            constraintSet.applyTo(layout)
            layout.setConstraintSet(null)
            layout.requestLayout()
        }
    }

    fun updateOrientationIcon() {
        val controllerBinding = ThumbnailRowBinding.bind(binding.gesturePlayer.findViewById(R.id.thumbnail_layout))
        // Reads the requested orientation, not the current configuration. Only an explicit
        // portrait request shows the fullscreen icon with a vertical progress layout; every other
        // value, unspecified included, takes the landscape branch.
        val pos = getRequestedOrientation()
        if (pos == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            controllerBinding.icon1.setImageResource(R.drawable.ic_videoplayer_fullscreen)
            binding.layoutProgress.setOrientation(LinearLayout.VERTICAL)
        } else {
            controllerBinding.icon1.setImageResource(R.drawable.ic_videoplayer_exit_fullscreen)
            binding.layoutProgress.setOrientation(LinearLayout.HORIZONTAL)
        }
        adjustAdLayout()
    }

    /**
     * Does nothing once the activity is destroyed or finishing. In the foreground, or before
     * BaseApplication is initialized, it only shows the area if an ad is already held. Otherwise
     * it requests a native ad, where force selects preload-only, and then starts the refresh loop.
     */
    fun updateAd(force: Boolean) {
        if (isDestroyedOrFinishing) {
            return
        }

        if (firstLoad) {
            hideAd()
            return
        }

        if (BaseApplication.inForeground) {
            if (firstLoad) {
                hideAd()
            } else {
                val hasAd = (adHolder != null)
                binding.clAd.visibility = if (hasAd) View.VISIBLE else View.GONE
                adVisible = hasAd
            }
        } else {
            if (!BaseApplication.initialized) {
                if (firstLoad) {
                    hideAd()
                } else {
                    val hasAd = (adHolder != null)
                    binding.clAd.visibility = if (hasAd) View.VISIBLE else View.GONE
                    adVisible = hasAd
                }
            } else {
                SystemClock.elapsedRealtime()
                binding.clAd.visibility = View.VISIBLE

                val tr = TaggedWrapper(this, 28)
                val layout_id = R.layout.layout_in_list_image_ad

                val nativeAd: LoadedAd? = AdManager.showNativeAd(
                    activity = this,
                    container = binding.flAd,
                    placementId = "HB_Ad_Player_Pause",
                    layoutId = layout_id,
                    preloadOnly = force,
                    wrapperFactory = tr
                )
                if (nativeAd != null) {
                    // The identity check keeps the held ad alive when showNativeAd returns the
                    // same instance. A null result leaves the previous ad in place.
                    if (adHolder !== nativeAd) adHolder?.destroy()
                    adHolder = nativeAd
                }

                val hasAd = (adHolder != null)
                binding.clAd.visibility = if (hasAd) View.VISIBLE else View.GONE
                adVisible = hasAd

                // Each call queues a new loop through startLoading, which first waits for the
                // previous adJob.
                lifecycleScope.launch { startLoading(this@BrowseAudioActivity) }
            }
        }
    }

    /**
     * Cancels the loop as well, so hidden ads stop refreshing.
     */
    fun hideAd() {
        binding.clAd.visibility = View.GONE
        adJob?.cancel()
    }

    /**
     * Hiện bottom sheet browse khi đã collect đủ fileList + folderList.
     */
    fun showBrowseSheet() {
        // Opens nothing until the last pending load reports in.
        pendingTabs--
        if (pendingTabs != 0) return

        val tab = if (playlistMode) "TAB_PLAYLIST" else "TAB_FOLDER"
        val sheet: PlaylistBottomSheet = PlaylistBottomSheet()
        sheet.setData(
            tab,
            tabTitle as String?,
            videoPath,
            folderList,
            playlistData,
            fileList
        )
        sheet.setOnItemSelectedListener(CallbackAdapter(this, 7))
        sheet.showSafely(getSupportFragmentManager())
    }

    /**
     * Returns early when the file exists. Otherwise it shows a cancel/delete confirmation whose
     * confirm action is BrowseAudioLambda(this, 0).
     */
    fun showMissingFileDialog() {
        if (File(videoPath).exists()) return

        val titleDlg = getString(R.string.video_missing)
        val descDlg = getString(R.string.video_missing_desc)
        val textCancel = getString(R.string.btn_cancel)
        val textDelete = getString(R.string.btn_delete)
        val confirm = ConfirmDialogFragment()

        confirm.setTitleAndDescription(titleDlg, descDlg)
        confirm.setButtonTexts(textCancel, textDelete)
        confirm.onConfirmCallback = BrowseAudioLambda(this, 0)
        confirm.showSafely(getSupportFragmentManager())
    }

    /**
     * Refreshes the ad area on every resume without preload-only.
     */
    override fun onResume() {
        super.onResume()
        updateAd(false)
    }

    /**
     * Cancels the loop and releases the held ad before the base teardown.
     */
    override fun onDestroy() {
        adJob?.cancel()
        adHolder?.destroy()
        super.onDestroy()
    }

    companion object {
        const val INITIAL_INDEX = 0

        /**
         * Chờ job trước kết thúc rồi chạy job mới trong lifecycleScope.
         */
        @JvmStatic
        suspend fun startLoading(activity: BrowseAudioActivity) {
            // join suspends until the earlier loop completes, including after it is cancelled, so
            // the new loop does not start while the old one is still running. The new job runs in
            // lifecycleScope, so destruction cancels it.
            val prevJob = activity.adJob
            prevJob?.join()
            activity.adJob = activity.lifecycleScope.launch { refreshAudioLoop(activity) }
        }
    }
}
