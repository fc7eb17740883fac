package app.data

import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

/**
 * The view binding of a row whose layout [kind] names (22: NewsCardAdapter's card row): its root
 * frame and the two views the row requires.
 */
class AdItemBinding(
    @JvmField val kind: Int,
    private val rootView: FrameLayout,
    @JvmField val first: View,
    @JvmField val second: View
) : ViewBinding {
    override fun getRoot(): View = rootView
}
