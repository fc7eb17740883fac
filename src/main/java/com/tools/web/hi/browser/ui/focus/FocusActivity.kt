package com.tools.web.hi.browser.ui.focus

import android.Manifest
import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import ads.mediation.BannerAd
import app.ads2.AdManager
import app.background.EventReporter
import app.base.BaseActivity
import app.base.BaseViewModel
import app.camera.ActivityResultHandler
import app.data.DelegateHolder
import app.focus.FocusActivityAction
import app.focus.FocusActivityContinuation
import app.focus.FocusClickHandler
import app.focus.FocusRefreshLoop
import app.focus.FocusShowControlsCoroutine
import app.focus.FocusStartCoroutine
import app.focus.FocusTipViewModel
import app.focus.PermissionMode
import app.focus.ResultViewModel
import app.translate.LambdaObserver
import app.ui.binding.ActivityFocusBinding
import app.ui.bridge.ListenerAdapter
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The code scanner: the camera preview with its scan animation, the picked-image path, the torch,
 * the camera permission flow and the banner at the bottom. A decoded code opens
 * FocusResultActivity (FocusClickHandler's result branch).
 */
class FocusActivity : BaseActivity<ActivityFocusBinding, ResultViewModel>() {

    companion object {
        /** Shows the notice that the camera permission is missing, in place of the preview. */
        @JvmStatic
        fun showNoPermissionView(activity: FocusActivity) {
            val binding = activity.binding as ActivityFocusBinding
            binding.previewAt7.visibility = View.GONE
            binding.layoutAt20.visibility = View.VISIBLE
        }

        /** Back leaves the screen; the scan stops with it. */
        @JvmStatic
        fun handleBackPressed(activity: FocusActivity): Any {
            activity.cameraSession?.unbindAll()
            activity.finish()
            return Unit
        }

        /**
         * Binds the preview to the camera once its provider is there; returns the bound camera,
         * or null when none could be bound.
         */
        @JvmStatic
        suspend fun ensureCameraBinding(activity: FocusActivity): Any? {
            val provider = activity.cameraSession ?: ProcessCameraProvider.getInstance(activity).get().also {
                activity.cameraSession = it
            }
            if (activity.isDestroyed || activity.isFinishing) return null
            val preview = Preview.Builder().build()
            preview.surfaceProvider = (activity.binding as ActivityFocusBinding).previewAt7.surfaceProvider
            provider.unbindAll()
            activity.cameraControl = runCatching {
                provider.bindToLifecycle(activity, CameraSelector.DEFAULT_BACK_CAMERA, preview)
            }.getOrNull()
            return activity.cameraControl
        }
    }

    /** Picks an image to decode instead of the camera frame. */
    lateinit var imagePicker: ActivityResultLauncher<String>

    /** The bound camera, for the torch. */
    var cameraControl: Camera? = null

    /** The camera provider; released when a result opens. */
    var cameraSession: ProcessCameraProvider? = null

    /** Set once a result screen was opened, so later frames are ignored. */
    val permissionDialogShown = AtomicBoolean(false)

    var scanAnimator: Animator? = null
    var guideAnimator: Animator? = null

    var bannerAd: BannerAd? = null
    @set:JvmName("adFailedValue")
    var adFailed = false
    private var lastBannerTime = 0L
    private var refreshJob: Job? = null
    private var framesSeen = 0

    override fun createViewModel(): BaseViewModel = ViewModelProvider(this)[ResultViewModel::class.java]

    override fun createBinding(): androidx.viewbinding.ViewBinding = ActivityFocusBinding.inflate(layoutInflater)

    override fun setupViews(savedInstanceState: Bundle?) {
        imagePicker = registerForActivityResult(ActivityResultContracts.GetContent()) { ActivityResultHandler(this, 6).onActivityResult(it) }
        EventReporter.trackEvent("HB_qrcode_enter_pg", null)
        val binding = binding as ActivityFocusBinding
        binding.imageAt3.setOnClickListener { FocusClickHandler(this, 5).invoke(true) }
        binding.imageAt4.setOnClickListener { FocusClickHandler(this, 3).invoke(null) }
        binding.textAt26.setOnClickListener { FocusActivityAction(this, 0).invoke() }
        // The album, permission and guide controls set the model's mode (1 to 3) or open the guide.
        (viewModel as ResultViewModel).mode.observe(this, LambdaObserver(FocusClickHandler(this, 0)))
        if (XXPermissions.isGranted(this, Manifest.permission.CAMERA)) {
            startScanning()
        } else {
            requestCameraPermission(PermissionMode.FIRST)
        }
    }

    override fun initUi() {
        lifecycleScope.launch { FocusRefreshLoop(this@FocusActivity).run(this) }
    }

    /** Asks for the camera; the answer comes back to DelegateHolder with this mode. */
    fun requestCameraPermission(mode: PermissionMode) {
        XXPermissions.with(this).permission(Manifest.permission.CAMERA).request(DelegateHolder(0, this, mode))
    }

    /** The view set for a screen without the camera: the preview hidden, the picker still there. */
    fun initViews() {
        val binding = binding as ActivityFocusBinding
        binding.layoutAt6.visibility = View.GONE
        binding.imageAt5.visibility = View.VISIBLE
    }

    /** Shows the preview and binds the camera. */
    fun startScanning() {
        val binding = binding as ActivityFocusBinding
        binding.layoutAt20.visibility = View.GONE
        binding.previewAt7.visibility = View.VISIBLE
        binding.layoutAt6.visibility = View.VISIBLE
        permissionDialogShown.set(false)
        lifecycleScope.launch { FocusStartCoroutine(this@FocusActivity).run() }
        lifecycleScope.launch { FocusShowControlsCoroutine(this@FocusActivity).run() }
    }

    suspend fun setupCamera() {
        ensureCameraBinding(this)
    }

    /** Binds the camera again, after the demo or a dialog. */
    fun rebindCamera() {
        if (XXPermissions.isGranted(this, Manifest.permission.CAMERA)) {
            lifecycleScope.launch { FocusStartCoroutine(this@FocusActivity).run() }
        }
    }

    /**
     * Shows the scan controls. When the user tried the demo (fromUser false) the scan tip for
     * codes is shown, else the one for pictures.
     */
    fun onAllowClicked(fromUser: Boolean) {
        if (isDestroyed || isFinishing) return
        ViewModelProvider(this)[FocusTipViewModel::class.java].showTip(if (fromUser) 1 else 0)
        val binding = binding as ActivityFocusBinding
        binding.layoutAt10.visibility = View.VISIBLE
    }

    /** Counts the frames the analyzer hands on; the first one ends the waiting animation. */
    fun onFrameStart() {
        framesSeen++
        if (framesSeen == 1) {
            runOnUiThread { (binding as? ActivityFocusBinding)?.animationAt11?.visibility = View.GONE }
        }
    }

    /**
     * Reads a code in a camera frame with ZXing (ML Kit's barcode scanner is not served here) and
     * hands it to the result step, as a picked image's code is. The frame is closed once read, so
     * the analyzer receives the next one.
     */
    fun processFrame(image: app.vision.VisionImage, frame: androidx.camera.core.ImageProxy) {
        val code = try {
            val bitmap = image.bitmap
            if (bitmap != null) scan.ScanBarcode.decode(bitmap) else image.mediaImage?.let { scan.ScanBarcode.decode(it) }
        } finally {
            frame.close()
        }
        if (code != null) {
            runOnUiThread { FocusClickHandler(this, 6).invoke(listOf(code)) }
        }
    }

    /** The torch icon follows the torch state: 1 is on. */
    fun updateFlashlightIcon(state: Int) {
        (binding as ActivityFocusBinding).imageAt4.isSelected = state == 1
    }

    /**
     * Reads the code in a picked image and hands it to the result step (FocusClickHandler's list
     * branch); an image without a code leaves the screen as it is.
     */
    fun handlePickedFile(file: java.io.File?, unused: Any?) {
        if (file == null) return
        val bitmap = android.graphics.BitmapFactory.decodeFile(file.path) ?: return
        val code = scan.ScanBarcode.decode(bitmap) ?: return
        FocusClickHandler(this, 6).invoke(listOf(code))
    }

    fun setAdFailed(failed: Boolean) {
        adFailed = failed
    }

    /** Loads the bottom banner; a refresh within 20 seconds of the last one is skipped. */
    fun updateBannerAd(isResume: Boolean) {
        if (isClosing() || isPaused) return
        val now = SystemClock.elapsedRealtime()
        if (!isResume && bannerAd != null && now - lastBannerTime < 20000L) return
        lastBannerTime = now
        val binding = binding as ActivityFocusBinding
        bannerAd = AdManager.showBannerAd(this, binding.layoutAt28, "HB_qrcode_banner", false, false, ListenerAdapter(this, 3))?.also { if (it !== bannerAd) bannerAd?.release() } ?: bannerAd
        binding.layoutAt28.visibility = if (bannerAd != null) View.VISIBLE else View.GONE
        binding.viewAt27.visibility = binding.layoutAt28.visibility
    }

    override fun onResume() {
        super.onResume()
        updateBannerAd(true)
    }

    override fun onDestroy() {
        scanAnimator?.cancel()
        guideAnimator?.cancel()
        bannerAd?.release()
        bannerAd = null
        super.onDestroy()
    }
}
