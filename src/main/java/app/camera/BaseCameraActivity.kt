/*
 * Base for camera screens built on camera2. It picks the first camera that is not front-facing and
 * reports stream sizes, sizes the preview view, opens the device on a background handler, and
 * drives flash, focus and still capture. openCamera fills imageReader, previewSize,
 * sensorOrientation and cameraId, and configureTransform then reads previewSize. The methods here
 * never set previewRequestBuilder, previewRequest or captureSession; until they are set, the
 * flash, focus and capture calls do nothing or stop at their null checks. cameraOpenLock, a
 * single-permit semaphore, is held from the start of an open until a device callback arrives, and
 * around the locked close in closeCamera.
 */
package app.camera

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.media.Image
import android.media.ImageReader
import android.os.Handler
import android.os.HandlerThread
import android.util.Size
import android.util.SparseIntArray
import android.view.Surface
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import app.bridge.MultiAdapter
import app.browser.ads.ToastHelper
import app.media.SizeUtils
import app.util.SizeComparator
import com.hjq.permissions.XXPermissions
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.translate.camera.AutoFitTextureView
import com.tools.web.hi.browser.ui.translate.camera.CameraTransActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.concurrent.Semaphore

abstract class BaseCameraActivity<VB : Any, VM : Any>() : BaseActivity<VB, VM>() {

    val logTag = "BaseCamera2Activity"

    /**
     * Subclasses supply this view. openCamera sets its aspect ratio and layout size, and
     * configureTransform sets its matrix.
     */
    abstract val textureView: AutoFitTextureView//相机预览视图

    //相机配置
    var flashState: Int = 0//闪光灯状态
    var previewState: Int = 0
    var sensorRotation: Int = 0
    var cameraId: String? = null//相机ID
    var captureSession: CameraCaptureSession? = null//捕捉会话
    var cameraDevice: CameraDevice? = null//相机设备
    var previewSize: Size? = null//预览分辨率
    var backgroundThread: HandlerThread? = null//后台消息线程
    var backgroundHandler: Handler? = null//后台消息Handler

    //拍照
    var imageReader: ImageReader? = null//用于拍照的ImageReader
    var outputFile: File? = null
    val sessionStateCallback = SessionStateCallback(this, 0)
    val captureCallback = CaptureStateCallback(this, 0)
    /**
     * Time of the last accepted still capture in milliseconds, used by the 300 ms throttle in
     * captureStillPicture.
     */
    var lastCaptureTime = 0L
    val imageListener = ImageListener(this)

    //预览配置
    var previewRequestBuilder: CaptureRequest.Builder? = null//预览请求构造器
    var previewRequest: CaptureRequest? = null//预览请求
    /**
     * Reset to 0 by triggerAutoFocus once its trigger capture has been sent.
     */
    var autoFocusState: Int = 0//自动对焦状态

    //开启相机
    @JvmField
    val cameraOpenLock = Semaphore(1) //相机打开关闭锁
    /**
     * Set by openCamera from the chosen camera. setAutoFlash does nothing while it is false.
     */
    var flashSupported: Boolean = false//是否有闪光灯
    /**
     * Sensor orientation in degrees of the chosen camera. openCamera uses it to decide whether
     * width and height swap, and captureStillPicture adds it into the JPEG orientation.
     */
    var sensorOrientation: Int = 0//相机方向
    /**
     * Passed with every preview, focus-trigger and flash-change request that this class sends.
     */
    val repeatingCallback = CameraCaptureCallback(this, 1)

    /**
     * Closes the session and the device in two ways. The launched block waits on cameraOpenLock,
     * so it runs after any open in progress, while the runCatching block closes at once without
     * the lock. If the immediate close runs first, the locked block finds null fields and its safe
     * calls skip them.
     */
    fun closeCamera() {
        ToastHelper.scope.launch {
            try {
                cameraOpenLock.acquire()
                captureSession?.close()
                captureSession = null
                cameraDevice?.close()
                cameraDevice = null
                cameraOpenLock.release()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        runCatching {
            captureSession?.close()
            captureSession = null
            cameraDevice?.close()
            cameraDevice = null
        }
    }

    /**
     * 预览适配
     */
    fun configureTransform(viewWidth: Int, viewHeight: Int) {
        // Without a chosen preview size there is nothing to fit, so the view keeps its current
        // transform.
        val size = previewSize ?: return
        val rotation = windowManager.defaultDisplay.rotation
        val matrix = Matrix()
        val viewRect = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        // Width and height of the preview are swapped here, so the rect describes the buffer as it
        // lies after a quarter turn.
        val bufferRect =
            RectF(0f, 0f, size.height.toFloat(), size.width.toFloat())
        val centerX = viewRect.centerX()
        val centerY = viewRect.centerY()
        //旋转适配
        if (1 == rotation || 3 == rotation) {
            // Display rotations 1 and 3 are the quarter turns. The buffer is centred on the view,
            // the view is mapped onto it, and then it is scaled to cover the view and turned.
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY())
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL)
            // Example: a 1920x1080 view with a 1440x1080 preview gives scale max(1080/1080,
            // 1920/1440) = 1.33, so the preview covers the view and the overflow is cropped.
            val scale = Math.max(
                viewHeight.toFloat() / size.height,
                viewWidth.toFloat() / size.width
            )
            matrix.postScale(scale, scale, centerX, centerY)
            // Rotation 1 turns by 90*(1-2) = -90 degrees and rotation 3 turns by +90 degrees.
            matrix.postRotate((90 * (rotation - 2)).toFloat(), centerX, centerY)

        } else if (2 == rotation) matrix.postRotate(180f, centerX, centerY)

        // For rotation 0 the matrix stays the identity, which clears any earlier transform.
        textureView.setTransform(matrix)

    }

    /**
     * Chooses a camera and a preview size synchronously, then opens the device asynchronously.
     * viewWidth and viewHeight are the pixel size the preview must fill.
     */
    @SuppressLint("MissingPermission")
    fun openCamera(viewWidth: Int, viewHeight: Int) {
        //鉴权
        if (ContextCompat.checkSelfPermission(
                this@BaseCameraActivity, Manifest.permission.CAMERA
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            // The permission path assumes the subclass is a CameraTransActivity. The method
            // returns after the request without opening anything.
            val activity = this as CameraTransActivity
            XXPermissions.with(activity).permission(Manifest.permission.CAMERA)
                .request(MultiAdapter(activity, 3))
            return
        }
        val cam = getSystemService(CAMERA_SERVICE) as CameraManager
        try {
            for (id in cam.cameraIdList) {
                val characteristics = cam.getCameraCharacteristics(id)
                val facing = characteristics[CameraCharacteristics.LENS_FACING]
                // Front-facing lenses are skipped. Any other facing, or no reported facing, is
                // accepted.
                if (facing == CameraCharacteristics.LENS_FACING_FRONT) continue

                val map =
                    characteristics[CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP]
                if (map == null) continue

                val sizes = map.getOutputSizes(ImageFormat.JPEG)
                // The largest JPEG size by SizeComparator(6) sets the still-capture reader size
                // and is also passed to chooseOptimalSize.
                val largest: Size =
                    Collections.max(sizes.toList(), SizeComparator(6))

                // The reader holds at most 2 images, and its listener runs on backgroundHandler.
                imageReader = ImageReader.newInstance(
                    largest.width, largest.height, ImageFormat.JPEG, 2
                )
                imageReader?.setOnImageAvailableListener(
                    imageListener,
                    backgroundHandler
                )

                val displayR = windowManager.defaultDisplay.rotation
                // This throws if the key is missing. The NullPointerException is caught below and
                // shown as the camera-failure toast.
                sensorOrientation =
                    characteristics[CameraCharacteristics.SENSOR_ORIENTATION]!!

                // Width and height swap when the display and the sensor are a quarter turn apart.
                // Example: a portrait display (ROTATION_0) with a sensor at 90 swaps, so a
                // 1080x1920 view is treated as 1920x1080 and the display limits swap too.
                var swappedDimensions = false
                when (displayR) {
                    Surface.ROTATION_90, Surface.ROTATION_270 -> swappedDimensions =
                        sensorOrientation == 0 || sensorOrientation == 180

                    Surface.ROTATION_0, Surface.ROTATION_180 -> swappedDimensions =
                        sensorOrientation == 90 || sensorOrientation == 270
                }
                val displaySize = Point()
                windowManager.defaultDisplay.getSize(displaySize)

                var rotatedPreviewWidth = viewWidth
                var rotatedPreviewHeight = viewHeight
                var maxPreviewWidth = displaySize.x
                var maxPreviewHeight = displaySize.y
                if (swappedDimensions) {
                    rotatedPreviewWidth = viewHeight
                    rotatedPreviewHeight = viewWidth

                    maxPreviewWidth = displaySize.y
                    maxPreviewHeight = displaySize.x
                }

                // The limits are capped at 1920 by 1080 after the swap. For example, a 1440x3040
                // portrait display becomes 3040x1440 and then 1920x1080.
                if (maxPreviewWidth > 1920) maxPreviewWidth = 1920

                if (maxPreviewHeight > 1080) maxPreviewHeight = 1080

                val optimalSize =
                    SizeUtils.chooseOptimalSize(
                        map.getOutputSizes(SurfaceTexture::class.java),
                        rotatedPreviewWidth, rotatedPreviewHeight, maxPreviewWidth,
                        maxPreviewHeight, largest
                    )

                // We fit the aspect ratio of TextureView to the size of preview we picked.
                if (this@BaseCameraActivity.resources.configuration.orientation
                    == Configuration.ORIENTATION_LANDSCAPE
                ) {
                    val view = textureView
                    val ratioWidth = optimalSize.width
                    val ratioHeight = optimalSize.height
                    if (ratioWidth < 0 || ratioHeight < 0) {
                        throw IllegalArgumentException("Size cannot be negative.")
                    }
                    view.ratioWidth = ratioWidth
                    view.ratioHeight = ratioHeight
                    view.requestLayout()
                } else {
                    // In portrait the preview is turned, so its height pairs with the view's
                    // width. Example: optimal 1440x1080 and view height 1920 give 1080*1920/1440 =
                    // 1440. On a 1080-pixel-wide screen that widens the view to 1440; otherwise
                    // the height becomes viewWidth*1440/1080. Integer division rounds down.
                    val width =
                        optimalSize.height * textureView.height / optimalSize.width
                    if (width > Resources.getSystem().displayMetrics.widthPixels)
                        textureView.layoutParams.width = width
                    else
                        textureView.layoutParams.height =
                            textureView.width * optimalSize.width / optimalSize.height

                    textureView.requestLayout()
                    val view = textureView
                    // The ratio is set as height by width so the view keeps the turned preview's
                    // shape.
                    val ratioWidth = optimalSize.height
                    val ratioHeight = optimalSize.width
                    if (ratioWidth < 0 || ratioHeight < 0) {
                        throw IllegalArgumentException("Size cannot be negative.")
                    }
                    view.ratioWidth = ratioWidth
                    view.ratioHeight = ratioHeight
                    view.requestLayout()
                }
                // Stored only after the view is sized. configureTransform reads it after the loop.
                previewSize = optimalSize

                // Check if the flash is supported.
                flashSupported =
                    characteristics[CameraCharacteristics.FLASH_INFO_AVAILABLE] ?: false

                // The first camera that gets this far is used, and later ids are not examined.
                cameraId = id
                break
            }
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            ToastHelper.showToastRes(this, R.string.browser_camera_trans_toast_camera_fail)
        } catch (e: Throwable) {
            ToastHelper.showToastRes(this, R.string.browser_camera_trans_toast_camera_fail)
        }

        // Failures above still fall through to here. If cameraId is still null, cameraId!! throws
        // inside the launch, and that catch shows the toast and finishes the screen.
        configureTransform(viewWidth, viewHeight)
        // This runs on the main dispatcher, and acquire blocks until any open or close that holds
        // the lock releases it. The permit comes back from whichever device callback arrives, or
        // from the catch blocks when openCamera itself throws.
        MainScope().launch {
            try {
                cameraOpenLock.acquire()
                cam.openCamera(
                    cameraId!!,
                    object : CameraDevice.StateCallback() {
                        override fun onOpened(device: CameraDevice) {
                            cameraDevice = device
                            cameraOpenLock.release()
                        }

                        // The device is closed and cleared so later calls see no device.
                        override fun onDisconnected(device: CameraDevice) {
                            cameraOpenLock.release()
                            device.close()
                            cameraDevice = null
                        }

                        override fun onError(device: CameraDevice, error: Int) {
                            cameraOpenLock.release()
                            device.close()
                            cameraDevice = null
                        }
                    }, backgroundHandler
                )
            } catch (e: SecurityException) {
                cameraOpenLock.release()
                e.printStackTrace()
            } catch (e: Throwable) {
                cameraOpenLock.release()
                ToastHelper.showToastRes(
                    this@BaseCameraActivity,
                    R.string.browser_camera_trans_toast_camera_fail
                )
                // Any failure other than SecurityException ends the screen after the toast.
                finish()
            }
        }
    }

    /**
     * Subclasses write the captured image to file and may throw IOException.
     */
    @Throws(IOException::class)
    abstract suspend fun saveImage(image: Image, file: File)

    /**
     * Precondition: builder must be non-null whenever flashSupported is true. On cameras without
     * flash a null builder passes through untouched.
     */
    fun setAutoFlash(requestBuilder: CaptureRequest.Builder?) {
        if (flashSupported) {
            requestBuilder!!.set(
                CaptureRequest.CONTROL_AE_MODE,
                CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH
            )
        }
    }

    /**
     * Returns early when the mode is unchanged. The new mode is stored even when no preview
     * builder exists yet.
     */
    fun setFlashMode(mode: Int) {
        val oldMode = this.flashState
        if (oldMode == mode) return

        this.flashState = mode
        val builder = previewRequestBuilder ?: return
        // Each mode sets both auto-exposure and flash mode. Only torch turns the flash mode on
        // directly; the others leave it off and let auto-exposure fire the flash.
        when (mode) {
            FLASH_OFF -> {
                builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON)
                previewRequestBuilder!![CaptureRequest.FLASH_MODE] = CaptureRequest.FLASH_MODE_OFF
            }

            FLASH_ON -> {
                builder.set(
                    CaptureRequest.CONTROL_AE_MODE,
                    CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH
                )
                previewRequestBuilder!![CaptureRequest.FLASH_MODE] = CaptureRequest.FLASH_MODE_OFF
            }

            FLASH_TORCH -> {
                builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON)
                previewRequestBuilder!![CaptureRequest.FLASH_MODE] = CaptureRequest.FLASH_MODE_TORCH
            }

            FLASH_AUTO -> {
                builder.set(
                    CaptureRequest.CONTROL_AE_MODE,
                    CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH
                )
                previewRequestBuilder!![CaptureRequest.FLASH_MODE] = CaptureRequest.FLASH_MODE_OFF

            }

            FLASH_RED_EYE -> {
                builder.set(
                    CaptureRequest.CONTROL_AE_MODE,
                    CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH_REDEYE
                )
                previewRequestBuilder!![CaptureRequest.FLASH_MODE] = CaptureRequest.FLASH_MODE_OFF

            }
        }
        // The updated builder is sent as the new repeating preview request. If that throws, only
        // flashState is restored and the builder keeps the new settings. With no session the call
        // is skipped and the new mode stays.
        try {
            captureSession?.setRepeatingRequest(
                previewRequestBuilder!!.build(), repeatingCallback,
                null
            )
        } catch (e: Throwable) {
            this.flashState = oldMode
        }
    }

    /**
     * Sends one capture that carries an AF cancel trigger, then restarts the repeating preview
     * from previewRequest. A null builder stops at the first try. A null previewRequest throws in
     * the second try after the one-shot capture has already been sent.
     */
    fun triggerAutoFocus() {
        try {
            previewRequestBuilder!!.set(
                CaptureRequest.CONTROL_AF_TRIGGER,
                CaptureRequest.CONTROL_AF_TRIGGER_CANCEL
            )
            setAutoFlash(previewRequestBuilder)
        } catch (e: Throwable) {
            e.printStackTrace()
            return
        }
        try {
            captureSession?.capture(
                previewRequestBuilder!!.build(), repeatingCallback,
                backgroundHandler
            )
            autoFocusState = 0

            captureSession?.setRepeatingRequest(
                previewRequest!!, repeatingCallback,
                backgroundHandler
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    /**
     * A new background thread and handler are made on every resume. openCamera and the image
     * reader deliver their callbacks on this handler, so onResume must run before openCamera.
     */
    override fun onResume() {
        super.onResume()
        backgroundThread = HandlerThread("CameraBackground").also { it.start() }
        backgroundHandler = Handler(backgroundThread!!.looper)
    }

    companion object {
        /**
         * These are the values stored in flashState and handled by setFlashMode.
         */
        const val FLASH_OFF = 0
        const val FLASH_ON = 1
        const val FLASH_TORCH = 2
        const val FLASH_AUTO = 3
        const val FLASH_RED_EYE = 4

        @JvmField
        val ORIENTATIONS = SparseIntArray().apply {
            append(Surface.ROTATION_0, 90)
            append(Surface.ROTATION_90, 0)
            append(Surface.ROTATION_180, 270)
            append(Surface.ROTATION_270, 180)
        }

        /**
         * Capture a still picture, at most once every 300 ms.
         */
        @JvmStatic
        fun captureStillPicture(activity: BaseCameraActivity<*, *>) {
            try {
                // Example: with the last capture at 1000 ms, a call at 1250 ms is within 250 ≤ 300
                // and returns, while a call at 1301 ms proceeds. The time is recorded before the
                // device check, so a call with no device still starts a new window.
                if (System.currentTimeMillis() - activity.lastCaptureTime <= 300) return

                activity.lastCaptureTime = System.currentTimeMillis()//记录此次时间
                val cameraDevice = activity.cameraDevice ?: return

                val captureBuilder =
                    cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE)
                // imageReader must already have been created by openCamera. Its surface receives
                // the JPEG, and imageListener handles it.
                captureBuilder.addTarget(activity.imageReader!!.surface)

                captureBuilder[CaptureRequest.CONTROL_AF_MODE] =
                    CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE
                activity.setAutoFlash(captureBuilder)

                // Orientation
                val rotation = activity.windowManager.defaultDisplay.rotation
                // Example: ROTATION_0 maps to 90, so with sensorOrientation 90 the result is
                // (90+90+270)%360 = 90.
                captureBuilder[CaptureRequest.JPEG_ORIENTATION] =
                    (ORIENTATIONS[rotation] + activity.sensorOrientation + 270) % 360

                val captureCallback = CameraCaptureCallback(activity, 0)
                // The repeating preview and any pending captures are stopped before the still
                // request is sent. This method does not restart the preview.
                activity.captureSession?.stopRepeating()
                activity.captureSession?.abortCaptures()
                activity.captureSession?.capture(
                    captureBuilder.build(), captureCallback,
                    null
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
