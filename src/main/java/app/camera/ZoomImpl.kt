package app.camera

import android.hardware.camera2.TotalCaptureResult
import app.request.RequestOptions

/** A camera's zoom: its ratio range, the request options it adds, and the capture results it reads. */
interface ZoomImpl {
    fun getMinZoom(): Float
    fun getMaxZoom(): Float
    fun addRequestOption(options: RequestOptions)
    fun onCaptureResult(result: TotalCaptureResult)
}
