package utils

import android.graphics.PixelFormat
import android.view.Gravity
import android.view.WindowManager
import app.activity.ActivityStack
import app.tasks2.DeferredAction

/**
 * A toast the app adds to a window itself: mode 1 to an overlay window (its [params] and
 * [windowManager] are set before it shows), mode 0 to the window of the activity on top. It is
 * removed again after two seconds.
 */
class ManagedToast(settings: ToastSettings, @JvmField val mode: Int) : BaseToast(settings) {

    @JvmField
    var params: WindowManager.LayoutParams? = null

    @JvmField
    var windowManager: WindowManager? = null

    override fun show() {
        val shown = view ?: return
        if (mode == 0) {
            val activity = ActivityStack.currentActivity() ?: return
            windowManager = activity.windowManager
            params = WindowManager.LayoutParams().apply { type = WindowManager.LayoutParams.TYPE_APPLICATION }
        }
        val manager = windowManager ?: return
        val layout = params ?: return
        layout.width = WindowManager.LayoutParams.WRAP_CONTENT
        layout.height = WindowManager.LayoutParams.WRAP_CONTENT
        layout.format = PixelFormat.TRANSLUCENT
        layout.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        layout.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        layout.y = toast.yOffset
        manager.addView(shown, layout)
        shown.postDelayed(DeferredAction(this, 11), DURATION_MS)
    }

    /** Takes the toast's view off its window. */
    fun dismiss() {
        val shown = view ?: return
        if (shown.parent != null) windowManager?.removeViewImmediate(shown)
    }

    override fun cancel() {
        dismiss()
    }

    companion object {
        const val DURATION_MS = 2000L
    }
}
