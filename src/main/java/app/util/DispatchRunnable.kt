/*
 * Runs one of three deferred jobs chosen by kind. Inputs are held in seven untyped fields that
 * hold values by position rather than by their names, and run casts each one back to the type its
 * job needs. Kind 0, which only the first constructor sets, wraps a camera frame with rebuilt
 * metadata and an optional clipped crop, passes its Image to the FocusActivity when analysis is
 * on, and then completes a ResultSink. Kind 1 forwards the fields to MediationServiceImpl.a, and
 * every other kind forwards them to MediationServiceImpl.h.
 */
package app.util

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.media.Image
import android.os.SystemClock
import android.view.ViewGroup
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImmutableImageInfo
import androidx.camera.core.SettableImageProxy
import app.analysis.AnalyzerWrapper
import androidx.core.os.OperationCanceledException
import app.flags.AnalysisFlags
import app.futures.ResultSink
import app.images.BitmapUtils
import app.scan.FrameAnalyzer
import app.vision.VisionImage
import com.applovin.impl.mediation.MaxAdapterParametersImpl
import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.impl.q2
import com.applovin.impl.t2_2
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.mlkit_vision_common.zzms
import com.google.android.gms.internal.mlkit_vision_common.zzmu
import com.tools.web.hi.browser.ui.focus.FocusActivity
import java.nio.Buffer
import java.nio.ByteBuffer

class DispatchRunnable : Runnable {
    val kind: Int
    val activity: Any?
    val callback: Any?
    val extra: Any?
    val matrix: Any?
    val owner: Any?
    val rect: Any?
    val target: Any?

    constructor(
        owner: MultiTaskHandler?,
        kind: ImageProxy?,
        target: Matrix?,
        extra: ImageProxy?,
        rect: Rect?,
        activity: AnalyzerWrapper?,
        callback: ResultSink?,
    ) {
        // The parameter named kind holds the analysed ImageProxy and is stored in target; matrix,
        // extra, rect, activity and callback get the other arguments in order.
        this.kind = 0
        this.owner = owner
        this.target = kind
        this.matrix = target
        this.extra = extra
        this.rect = rect
        this.activity = activity
        this.callback = callback
    }

    constructor(
        owner: MediationServiceImpl?,
        target: Any?,
        extra: Any?,
        matrix: Any?,
        rect: Any?,
        activity: Activity?,
        callback: com.applovin.impl.mediation.ads.a_2.a_3?,
        kind: Int,
    ) {
        // Callers choose the kind here: 1 goes to MediationServiceImpl.a and any other value goes
        // to MediationServiceImpl.h.
        this.kind = kind
        this.owner = owner
        this.target = target
        this.extra = extra
        this.matrix = matrix
        this.rect = rect
        this.activity = activity
        this.callback = callback
    }

    override fun run() {
        when (kind) {
            0 -> {
                val handler = owner as MultiTaskHandler
                val proxy = target as ImageProxy
                val transform = matrix as Matrix?
                val source = extra as ImageProxy?
                val crop = rect as Rect
                val wrapper = activity as AnalyzerWrapper
                val completer = callback as ResultSink
                // With the handler detached, no frame is built and the sink fails with
                // OperationCanceledException.
                if (handler.attached) {
                    val tagBundle = proxy.imageInfo.tagBundle
                    val timestamp = proxy.imageInfo.timestamp
                    // Rotation is reported as 0 when handler.rotationApplied is set, and as
                    // relativeRotation otherwise.
                    val rotation = if (handler.rotationApplied) 0 else handler.relativeRotation
                    // A null transform is replaced by an identity Matrix.
                    val info = ImmutableImageInfo.create(tagBundle, timestamp, rotation, transform ?: Matrix(), proxy.imageInfo.flashState)
                    // The new frame wraps source but carries the tag, timestamp and flash state of
                    // proxy, and source must be non-null for the cast.
                    val frame = SettableImageProxy(source as ImageProxy, null, info)
                    // An empty crop leaves the frame's own crop. Otherwise the crop is clipped to
                    // the frame: crop (-10,0,50,50) on a 40x30 frame becomes (0,0,40,30).
                    if (!crop.isEmpty) {
                        val cropRect = Rect(crop)
                        // intersect leaves the rect unchanged when there is no overlap, so it is
                        // emptied explicitly.
                        if (!cropRect.intersect(0, 0, frame.width, frame.height)) {
                            cropRect.setEmpty()
                        }
                        frame.setCropRect(cropRect)
                    }
                    val analyzer = wrapper.analyzer as FrameAnalyzer
                    // With skipAnalysis set, nothing is processed but the sink still succeeds.
                    if (!AnalysisFlags.skipAnalysis) {
                        val focusActivity = analyzer.activity as FocusActivity
                        focusActivity.onFrameStart()
                        val image: Image? = frame.image
                        if (image != null) {
                            val rotationDegrees = frame.imageInfo.rotationDegrees
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            Preconditions.checkNotNull(image, "Please provide a valid image")
                            VisionImage.checkRotation(rotationDegrees)
                            // The message names the two formats accepted, 256 for JPEG and 35 for
                            // YUV_420_888.
                            Preconditions.checkArgument(
                                image.format == 256 || image.format == 35,
                                "Only JPEG and YUV_420_888 are supported now"
                            )
                            val planes = image.planes
                            val limit: Int
                            val inputImage: VisionImage
                            if (image.format == 256) {
                                // limit is the byte count passed to zzmu.zza: the JPEG plane's
                                // limit here, and for YUV the first plane's limit times 3/2, so
                                // 307200 gives 460800.
                                limit = image.planes[0].buffer.limit()
                                Preconditions.checkArgument(image.format == 256, "Only JPEG is supported now")
                                val jpegPlanes = image.planes
                                if (jpegPlanes == null || jpegPlanes.size != 1) {
                                    throw IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane")
                                }
                                val buffer: ByteBuffer = jpegPlanes[0].buffer
                                (buffer as Buffer).rewind()
                                val remaining = buffer.remaining()
                                val bytes = ByteArray(remaining)
                                buffer.get(bytes)
                                // A JPEG is decoded to a Bitmap, which goes through
                                // BitmapUtils.rotate with the rotation degrees, while a YUV image
                                // keeps its Image and passes the degrees to VisionImage.
                                val bitmap: Bitmap = BitmapFactory.decodeByteArray(bytes, 0, remaining)
                                val rotated = BitmapUtils.rotate(bitmap, rotationDegrees, bitmap.width, bitmap.height)
                                inputImage = VisionImage(rotated)
                            } else {
                                // Every YUV plane is rewound so the consumer reads each one from
                                // its start.
                                for (plane in planes) {
                                    if (plane.buffer != null) {
                                        (plane.buffer as Buffer).rewind()
                                    }
                                }
                                val width = image.width
                                val height = image.height
                                inputImage = VisionImage(image, width, height, rotationDegrees)
                                limit = image.planes[0].buffer.limit() * 3 / 2
                            }
                            val format = image.format
                            val height = image.height
                            val width = image.width
                            // elapsedRealtime was taken before the checks and decoding, and it is
                            // passed with format, size, byte count and rotation.
                            zzmu.zza(
                                zzms.zzb("vision-common"), format, 5, elapsedRealtime, height, width, limit,
                                rotationDegrees
                            )
                            // The frame goes on with the input image, and a frame whose Image is
                            // null is closed here instead.
                            focusActivity.processFrame(inputImage, frame)
                        } else {
                            frame.close()
                        }
                    }
                    // Succeeds whether or not a frame was processed.
                    completer.succeed(null)
                } else {
                    completer.fail(OperationCanceledException("ImageAnalysis is detached"))
                }
            }
            1 -> {
                // Kind 1 reads target as the adapter, extra as a String, matrix as the parameters
                // and rect as the request.
                val adapter = target as com.applovin.impl.mediation.h_2?
                val request = rect as q2?
                MediationServiceImpl.a(
                    owner as MediationServiceImpl?, adapter, extra as String?,
                    matrix as MaxAdapterParametersImpl?, request, activity as Activity?,
                    callback as com.applovin.impl.mediation.ads.a_2.a_3?
                )
            }
            else -> {
                // Other kinds read target as a t2_2, extra as the adapter, matrix as a ViewGroup
                // and rect as a Lifecycle.
                val hostActivity = activity as Activity?
                val listener = callback as com.applovin.impl.mediation.ads.a_2.a_3?
                MediationServiceImpl.h(
                    owner as MediationServiceImpl?, target as t2_2?,
                    extra as com.applovin.impl.mediation.h_2?, matrix as ViewGroup?,
                    rect as androidx.lifecycle.Lifecycle?, hostActivity, listener
                )
            }
        }
    }
}
