package app.ui.binding

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView

/** The views of the video player's controller bar, as the player switches them between layouts. */
class InitFlags(
    @JvmField val root: RelativeLayout,
    @JvmField val landscapeText: TextView,
    @JvmField val exoHd: AppCompatImageView,
    @JvmField val portraitIcon: AppCompatImageView,
    @JvmField val portraitButton: AppCompatImageView,
    @JvmField val exoPlayOrientation: AppCompatImageView,
    @JvmField val controlText: TextView,
    @JvmField val landscapeSideText: TextView,
    @JvmField val exoSubtitles: AppCompatImageView,
    @JvmField val extraLayout: LinearLayout,
    @JvmField val optionsLayout: LinearLayout,
) {
    /** The controller's loading text; a detached placeholder when the layout has none. */
    val loadingView: View by lazy { root.findViewById<View>(LOADING_VIEW_ID) ?: View(root.context) }

    private companion object {
        const val LOADING_VIEW_ID = 2131364352
    }
}
