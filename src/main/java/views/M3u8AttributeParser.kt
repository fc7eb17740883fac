package views

import android.view.View
import app.data.ResourceWrapper

/**
 * The start step of a window insets animation on the view (androidx's dispatchOnStart in its API 21
 * form); the animation itself is not handed over, so only the view is laid out again for [bounds].
 */
object M3u8AttributeParser {
    @JvmStatic
    fun apply(view: View, bounds: ResourceWrapper) {
        view.requestLayout()
    }
}
