package Ca

import android.app.Activity
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.view.View
import app.ui.binding.InitFlags

/**
 * Clicks on the video player's controller bar ([controller]); kind 1, its portrait button (shown only
 * in portrait), is the full-screen button: it turns the screen to landscape.
 */
class ControllerClickListener(private val controller: InitFlags, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 1) {
            var context = controller.root.context
            while (context is ContextWrapper && context !is Activity) context = context.baseContext
            (context as? Activity)?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }
}
