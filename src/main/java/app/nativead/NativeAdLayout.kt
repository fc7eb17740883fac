package app.nativead

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/**
 * The view a native ad is shown in: it wraps the app's layout and knows which of its views shows
 * the title, text, icon, call to action, media and ad flag.
 */
open class NativeAdLayout(context: Context) : FrameLayout(context) {
    var titleView: View? = null
        private set
    var descView: View? = null
        private set
    var adIconView: View? = null
        private set
    var callToActionView: View? = null
        private set
    var mediaView: View? = null
        private set
    var adFlagView: View? = null
        private set

    fun setTitleView(view: View?) { titleView = view }
    fun setDescView(view: View?) { descView = view }
    fun setAdIconView(view: View?) { adIconView = view }
    fun setCallToActionView(view: View?) { callToActionView = view }
    fun setMediaView(view: View?) { mediaView = view }
    fun setAdFlagView(view: View?) { adFlagView = view }

    /** The views a click on which opens the ad. */
    fun clickableViews(): List<View> = listOfNotNull(titleView, descView, adIconView, callToActionView, mediaView)
}
