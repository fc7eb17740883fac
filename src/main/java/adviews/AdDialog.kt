package adviews

import android.app.Dialog
import android.content.Context

/** A dialog that shows an ad; [onClosed] runs once when the ad is closed. */
open class AdDialog(context: Context) : Dialog(context) {
    @JvmField
    var onClosed: (() -> Unit)? = null
}
