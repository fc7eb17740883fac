package layoutbinding

import android.view.View
import android.widget.FrameLayout

/** A popup's content: a frame holding one list. */
class ListBinding(
    @JvmField val root: FrameLayout,
    @JvmField val recyclerView: View,
)
