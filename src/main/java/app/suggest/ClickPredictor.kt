package app.suggest

import android.view.View
import java.util.Collections
import java.util.WeakHashMap

/** Predicts the event of a click on a view of the screen named [screenName]. */
class ClickPredictor(@JvmField val screenName: String) {
    companion object {
        /** The views already predicted for. */
        @JvmField
        val seenViews: MutableSet<View> = Collections.newSetFromMap(WeakHashMap())
    }
}
