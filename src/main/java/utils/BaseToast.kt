package utils

import android.view.View
import android.widget.Toast
import com.blankj.utilcode.util.Utils

/** A toast of the app: the system [toast] it is built on and the [view] it shows. */
abstract class BaseToast(@JvmField val settings: ToastSettings) {

    @JvmField
    val toast: Toast = Toast(Utils.getApp())

    @JvmField
    var view: View? = null

    /** Sets the view on the toast before it is shown. */
    open fun setup() {
        @Suppress("DEPRECATION")
        toast.view = view
        toast.duration = Toast.LENGTH_SHORT
    }

    abstract fun show()

    open fun cancel() {
        toast.cancel()
    }
}
