/*
 * Runs camera translation: a capture is saved to a cache file, decoded, turned upright by its EXIF
 * orientation, cropped to the visible frame and handed to ShowResultTask on the main thread.
 * setImageSource sends any other bitmap to the same task. The view model's translateState decides
 * what back does, and imageLoaded decides whether the still image or the live preview is shown. A
 * banner runs on a 20-second cycle: onResume calls scheduleTimeout, which either starts the timer
 * job or calls updateBanner and restarts it, while onPause and onDestroy cancel that job. The
 * torch listener is registered in setupViews and unregistered in onDestroy.
 */
package com.tools.web.hi.browser.ui.translate.camera

import app.ads2.AdManager
import ads.mediation.AbstractAdSession
import app.timer.ActivityTimer as AdShowState
import app.background.EventReporter
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.hardware.camera2.CameraManager
import android.media.Image
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.core.view.isVisible
import androidx.exifinterface.media.ExifInterface
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.translate.TaskAdapter
import app.camera.ActivityResultHandler
import app.camera.CameraTransCallback
import app.camera.BaseCameraActivity
import app.camera.ClickTranslateButtonTask
import app.camera.PollTranslationStatusTask
import app.camera.SaveBitmapTask
import app.camera.ShowResultTask
import app.camera.TorchCallbackListener
import app.camera.TranslateViewModel
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import app.ui.binding.TranslateCameraBinding
import app.browser.ads.AppHelper
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.locale.TranslateManager
import app.AppUtils
import java.io.File
import java.io.FileOutputStream

/**
 * 相机翻译Activity
 */
class CameraTransActivity : BaseCameraActivity<TranslateCameraBinding, TranslateViewModel>() {

    /**
     * 是否执行过onResume方法
     */
    var hasResumed = false

    /**
     * 计时器携程
     */
    var timerJob: Job? = null

    /**
     * 上一次请求广告的时间
     */
    var mLastAdTime: Long = 0

    /**
     * 每次获取广告的时间
     */
    var mLastShowTime: Long = 0

    /**
     * 横幅广告
     */
    var bannerAd: AbstractAdSession? = null

    /**
     * Held so that onDestroy can unregister the same listener setupViews registered with
     * CameraManager.
     */
    private var torchCallback: TorchCallbackListener? = null

    /**
     * Activity结果回调
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.GetContent(), ActivityResultHandler(this, 0)::onActivityResult)

    /**
     * 横幅是否未加载
     */
    var mBannerHidden = true

    /**
     * 横幅是否已请求
     */
    var mBannerReady = true

    override fun createBinding(): TranslateCameraBinding {
        return TranslateCameraBinding.inflate(layoutInflater)
    }

    /**
     * ViewModelProvider(this) returns the same view model for this activity across configuration
     * changes.
     */
    override fun createViewModel(): TranslateViewModel {
        return ViewModelProvider(this)[TranslateViewModel::class.java]
    }

    /**
     * Logs the screen event, styles the system bars, fixes the capture file, listens for torch
     * changes on the main thread and wires the still-image view's taps.
     */
    override fun setupViews(savedInstanceState: Bundle?) {
        EventReporter.trackEvent("HB_AI_trans_imgae", null)
        setLightNavigationBar(false)
        AppUtils.applyStatusBarStyle(this, getColor(R.color.trans_cam_bottom_bg_color))

        // Every capture writes to this one cache file, so each shot overwrites the last.
        outputFile = File(TranslateManager.cacheDir, "tempPhoto.jpg")

        // 闪光灯状态监听器
        (getSystemService(Context.CAMERA_SERVICE) as CameraManager).registerTorchCallback(
            TorchCallbackListener(this).also { torchCallback = it },
            Handler(Looper.getMainLooper())
        )

        // 设置点击标签回调
        binding.noteImage.setTouchLabelCallback { processBitmap() }
        // A tapped translated block opens its dialog (its text and translation).
        binding.noteImage.blockCallback = CameraTransCallback(this, 1)
        // Goes through onBackPressed, so the on-screen back button follows the same translateState
        // rules as the system back key.
        binding.imageBack.setOnClickListener { onBackPressed() }
    }

    override fun initUi() {

    }

    /**
     * Supplies binding.texture as the preview view the base class works with.
     */
    override val textureView: AutoFitTextureView
        get() = binding.texture

    /**
     * The first plane's bytes are written unchanged and later decoded with BitmapFactory, so they
     * must already be an encoded image such as JPEG.
     */
    override suspend fun saveImage(image: Image, file: File) {
        val buffer = image.planes[0].buffer
        val bytes = ByteArray(buffer.remaining())
        buffer.get(bytes)
        try {
            FileOutputStream(file).use {
                it.write(bytes)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            return withContext(Dispatchers.Main, ClickTranslateButtonTask(this))
        }

        // A failed write returns early through ClickTranslateButtonTask. If this decode fails,
        // it returns through ClickTranslateButtonTask on the main thread.
        val decoded = BitmapFactory.decodeFile(file.absolutePath)
            ?: return withContext(Dispatchers.Main, ClickTranslateButtonTask(this))
        // Starts as the decoded bitmap and becomes the rotated copy; if rotating throws, getOrNull
        // leaves it null.
        var source: Bitmap? = decoded

        // 修复图片方向问题
        var degree = 0
        // Orientation is read from the saved file's EXIF, and a missing tag counts as normal, so
        // degree stays 0.
        val orientationValue = ExifInterface(file).getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )
        when (orientationValue) {
            ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
            ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
            ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
        }
        // Only 90, 180 or 270 reach here; normal and mirrored orientations leave the bitmap as
        // decoded.
        if (degree % 360 != 0) {
            source = runCatching {
                val matrix = Matrix()
                matrix.postRotate(degree.toFloat())
                Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
            }.getOrNull()?.also {
                // The original is recycled only after the rotated copy exists, and a failure while
                // recycling is ignored.
                runCatching {
                    decoded.recycle()
                }
            }
        }
        // 按预览区域裁剪图片
        var cropped: Bitmap? = null
        // Crops the part of the picture the preview frame covers, scaling view pixels to bitmap
        // pixels with integer math. For a wider texture, with texture width 1200, layoutRoot width
        // 1080 and bitmap width 3000: x = 60 * 3000 / 1200 = 150 and width = 1080 * 3000 / 1200 =
        // 2700, and the height is viewOverlay4's height scaled by 2700 / viewOverlay1.width.
        source?.also { bitmap ->
            if (binding.texture.width > binding.layoutRoot.width) {
                cropped = Bitmap.createBitmap(
                    bitmap,
                    ((binding.texture.width - binding.layoutRoot.width) / 2 * bitmap.width / binding.texture.width),
                    0, (binding.layoutRoot.width * bitmap.width / binding.texture.width),
                    (binding.viewOverlay4.height * (binding.layoutRoot.width * bitmap.width / binding.texture.width) / binding.viewOverlay1.width)
                )
            } else if (binding.texture.height > binding.viewOverlay4.height) {
                // For a taller texture, with texture height 2000, viewOverlay4 height 1600 and
                // bitmap height 4000: y = 200 * 4000 / 2000 = 400, height = 1600 * 4000 / 2000 =
                // 3200, and width = viewOverlay1.width * 3200 / 1600.
                cropped = Bitmap.createBitmap(
                    bitmap,
                    0,
                    ((binding.texture.height - binding.viewOverlay4.height) / 2 * bitmap.height / binding.texture.height),
                    (binding.viewOverlay1.width * (binding.viewOverlay4.height * bitmap.height / binding.texture.height) / binding.viewOverlay4.height),
                    (binding.viewOverlay4.height * bitmap.height / binding.texture.height)
                )
            }
        }

        // If the texture fits both ways, or source is null, no crop is made and source, which may
        // be null, is shown as is.
        if (cropped == null) {
            cropped = source
        }

        // Switches to the main thread for the result task and suspends until it returns.
        withContext(Dispatchers.Main, showResultTask(cropped))
    }

    /**
     * 设置计时
     * @param timeout 多久之后执行
     */
    fun startTimer(timeout: Long) {
        // Launches only when no job is running, so repeated calls do nothing; a cancelled job
        // counts as inactive, so scheduleTimeout can cancel and start again at once.
        if (timerJob == null || timerJob?.isActive == false) {
            // Tied to lifecycleScope, so the job also ends when the activity is destroyed.
            timerJob = lifecycleScope.launch(block = PollTranslationStatusTask(timeout, this))
        }
    }

    /**
     * 按下退出键弹出回调
     */
    override fun onBackPressed() {
        // State 1 ignores back; state 2 leaves a shown result and returns to the live camera; any
        // other state hands finish to AppHelper.showDialogThen together with the back
        // interstitial.
        if ((viewModel.translateState.value as Int) != 1) {
            if ((viewModel.translateState.value as Int) == 2) {
                resetState()
                viewModel.translateState.value = 0
            } else {
                AppHelper.showDialogThen(
                    this,
                    AdManager.showInterstitialAd(
                        this,
                        "HB_Trans_back_insert",
                        showNow = true
                    ),
                    false,
                    { finish() }
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // The timer, the torch listener and the banner session are all released here;
        // torchCallback is cleared afterwards.
        timerJob?.cancel()

        torchCallback?.let {
            (getSystemService(Context.CAMERA_SERVICE) as CameraManager).unregisterTorchCallback(it)
        }
        torchCallback = null

        bannerAd?.release()
    }

    override fun onPause() {
        super.onPause()
        // Stops the timer while paused; scheduleTimeout in onResume starts it again.
        timerJob?.cancel()
    }

    override fun onResume() {
        super.onResume()

        // runCatching swallows any exception, and a throw before scheduleTimeout also skips it for
        // this resume.
        runCatching {
            if (hasResumed) {
                // Later resumes need the camera permission to be granted; the first resume does
                // not check it.
                if (XXPermissions.isGranted(this, Permission.CAMERA)) {
                    if (binding.texture.isAvailable) {
                        if (binding.texture.visibility == View.VISIBLE) {
                            // A ready, visible texture reopens the camera at once unless
                            // previewState is 0.
                            if (previewState != 0) {
                                openCamera(previewState, sensorRotation)
                            }
                        } else {
                            // An unavailable or hidden texture hands its surface events to
                            // sessionStateCallback instead of opening now.
                            binding.texture.surfaceTextureListener = sessionStateCallback
                        }
                    } else {
                        binding.texture.surfaceTextureListener = sessionStateCallback
                    }
                }
            } else {
                // Marks the first resume so later ones take the permission-checked branch.
                hasResumed = true
                if (binding.texture.isAvailable) {
                    if (binding.texture.visibility == View.VISIBLE) {
                        if (previewState != 0) {
                            openCamera(previewState, sensorRotation)
                        }
                    } else {
                        binding.texture.surfaceTextureListener = sessionStateCallback
                    }
                } else {
                    binding.texture.surfaceTextureListener = sessionStateCallback
                }
            }
            // Runs on every resume, so the timer restarts after onPause cancelled it.
            scheduleTimeout()
        }
    }

    /**
     * 设置广告
     */
    fun updateBanner(isResume: Boolean) {
        // Only the last branch requests a banner; every earlier branch just shows the container
        // when a banner session already exists.
        runCatching {
            if (!isDestroyedOrFinishing()) {
                // While BaseApplication.inForeground is true no banner is requested and
                // mBannerHidden is set, so scheduleTimeout calls updateBanner again while its
                // timer runs.
                if (BaseApplication.inForeground) {
                    binding.flBanner.isVisible = bannerAd != null
                    mBannerHidden = true
                    return
                }
                val now = SystemClock.elapsedRealtime()
                val interval = now - mLastShowTime
                // Calls 1 to 499 ms apart count as a repeat: calls at 10,000 and 10,300 ms give
                // 300, so the second returns without requesting. A gap of 0 is outside the range.
                val restarted = interval in 1..499
                mLastShowTime = now
                if (restarted) {
                    binding.flBanner.isVisible = bannerAd != null
                    return
                }
                if (isPaused) {
                    binding.flBanner.isVisible = bannerAd != null
                    mBannerHidden = true
                } else if (AdShowState.isAdShowing || AdShowState.isInterstitialShowing || AdShowState.isSettingsOpen || AdShowState.isDialogShowing || AdShowState.isStopped) {
                    binding.flBanner.isVisible = bannerAd != null
                    mBannerHidden = true
                } else if (AdShowState.isAdSuppressed) {
                    binding.flBanner.isVisible = bannerAd != null
                } else {
                    mBannerHidden = false
                    // The previous request time goes to TaskAdapter, and mLastAdTime restarts the
                    // 20-second count now.
                    val lastAdTime = mLastAdTime
                    mLastAdTime = SystemClock.elapsedRealtime()
                    binding.flBanner.isVisible = true
                    mBannerReady = true
                    // A new session replaces and releases the old one; a null result keeps the old
                    // session, so the container stays visible only if some banner exists.
                    bannerAd = AdManager.showBannerAd(
                        this,
                        binding.flBanner,
                        placementId = "HB_Trans_cam_banner",
                        isFull = isResume,
                        onBannerEvent = TaskAdapter(this, lastAdTime, 4)
                    )?.also { if (it !== bannerAd) bannerAd?.release() } ?: bannerAd
                    mBannerHidden = bannerAd == null
                    binding.flBanner.isVisible = bannerAd != null
                }
            }
        }.recoverCatching {
            it.message
        }
    }

    /**
     * 安排横幅刷新计时，每20秒刷新一次
     */
    fun scheduleTimeout() {
        try {
            // Time left in the 20-second cycle: last request at 100,000 ms and now 112,000 gives
            // 8,000. While mLastAdTime is still 0, this is negative once the device has been up
            // longer than 20 seconds.
            val remaining = 20000L - (SystemClock.elapsedRealtime() - mLastAdTime)
            val job = timerJob
            // With a timer running, a refresh happens now only if the cycle has run out or the
            // banner is hidden or not ready; otherwise the timer is left alone.
            if (job != null && job.isActive) {
                if (remaining <= 0L || mBannerHidden || !mBannerReady) {
                    timerJob?.cancel()
                    updateBanner(false)
                    startTimer(20000L)
                }
            } else {
                // With no timer running, it starts with whatever time is left, which can be zero
                // or negative.
                startTimer(remaining)
            }
        } catch (t: Throwable) {
            t.message
        }
    }

    /** The result dialog has closed: the banner refresh timer picks up again. */
    fun onCloseAd() {
        scheduleTimeout()
    }

    // 重置状态并重新打开相机
    fun resetState() {
        // imageLoaded set to false is what updateViews reads to show the preview again. Flash
        // state then resets and the camera reopens with the last previewState and sensorRotation.
        viewModel.imageLoaded.value = false
        viewModel.translateInProgress.value = false
        flashState = 0
        openCamera(previewState, sensorRotation)
    }

    /**
     * 解析图片
     */
    fun processBitmap() {
        // Does nothing when the still-image view holds no bitmap.
        val bitmap = binding.noteImage.bmp ?: return
        // Runs in a new MainScope rather than lifecycleScope, so closing the activity does not
        // cancel the save.
        MainScope().launch(Dispatchers.IO, block = SaveBitmapTask(bitmap, this))
    }

    /** The task that shows [bitmap] as the still image and recognizes its text (ShowResultTask), as a block to run. */
    @Suppress("UNCHECKED_CAST")
    fun showResultTask(bitmap: Bitmap?): suspend CoroutineScope.() -> Unit =
        ShowResultTask(this, Ref.ObjectRef<Any?>().also { it.element = bitmap }, null) as suspend CoroutineScope.() -> Unit

    /** Shows a picked picture as the still image, as a capture is shown. */
    fun setImageSource(bitmap: Bitmap?) {
        // lifecycleScope runs the task on the main thread and cancels it with the activity.
        lifecycleScope.launch(block = showResultTask(bitmap))
    }

    /** Puts the view model's bitmap in the still image view. */
    fun showImage() {
        // Must run while the binding exists, since mBinding!! throws otherwise.
        mBinding!!.noteImage.setImageBitmap(viewModel.bitmap.value)
    }

    /** Shows the still image and its result while one is loaded, else the camera preview. */
    fun updateViews() {
        // A null imageLoaded counts as not loaded. Exactly one of the still image and the preview
        // is visible, and the result frame follows the still image.
        val loaded = viewModel.imageLoaded.value == true
        val views = mBinding!!
        views.noteImage.isVisible = loaded
        views.texture.isVisible = !loaded
        views.frameResult.isVisible = loaded
    }

    /**
     * 将Uri内容复制到文件，失败返回null
     */
    fun copyUriToFile(uri: Uri, file: File): File? {
        // Missing parent folders are created before the output is opened.
        val parentFile = file.parentFile
        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs()
        }
        // If the Uri cannot be opened, null is returned before the file is touched.
        val input = try {
            BaseApplication.instance.contentResolver.openInputStream(uri)
        } catch (e: Throwable) {
            e.printStackTrace()
            return null
        }
        // If the output cannot be opened, the input is closed and null is returned.
        val output = try {
            FileOutputStream(file)
        } catch (e: Throwable) {
            e.printStackTrace()
            input?.close()
            return null
        }
        try {
            // A null stream skips the copy, so the method still returns the file, now empty. The
            // copy uses an 8192-byte buffer.
            input?.use { inputStream ->
                output.use { inputStream.copyTo(it, 8192) }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            // A failed copy returns null and leaves the partly written file in place.
            return null
        } finally {
            input?.close()
            output.close()
        }
        // Reached when the copy finished or when the stream was null.
        return file
    }
}
