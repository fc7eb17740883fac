package views

import android.view.View
import app.data.ResourceWrapper

/** The start step of a window-insets animation (TaskRunner kind 10). */
object M3u8AttributeParser {
    /**
     * The insets animation of [view] starts within [bounds] (a ResourceWrapper of kind 14, its
     * lower and upper insets): the view is laid out anew, so that it and its children start from
     * the insets the animation begins with.
     */
    @JvmStatic
    fun apply(view: View, @Suppress("UNUSED_PARAMETER") bounds: ResourceWrapper) {
        view.requestLayout()
    }
}
