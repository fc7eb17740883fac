package app.scan

import com.journeyapps.barcodescanner.BarcodeView

/** Restarts a scanning view's camera so it opens again in the display's current rotation. */
object BarcodeViewHelper {
    @JvmStatic
    fun refresh(view: BarcodeView) {
        if (view.isCameraClosed) return
        view.pause()
        view.resume()
    }
}
