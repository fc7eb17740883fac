package utils

import android.graphics.drawable.Drawable
import java.lang.ref.WeakReference

/**
 * How the app's toasts look: the icons drawn at the left, top, right and bottom of the message
 * (none by default). [current] is the toast shown last, held weakly.
 */
class ToastSettings {
    @JvmField
    val icons = arrayOfNulls<Drawable>(4)

    companion object {
        @JvmField
        val DEFAULT = ToastSettings()

        @JvmField
        var current: WeakReference<BaseToast>? = null

        /** Hides the toast shown last, if any. */
        @JvmStatic
        fun cancelCurrent() {
            current?.get()?.cancel()
            current = null
        }
    }
}
