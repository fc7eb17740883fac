package app.ui.binding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The binding of a news list's ad row: [rootLayout] holds [adContainer], where the native ad goes,
 * and the placeholders shown while it loads. [kind] tells which row layout it was built from.
 */
class DailyItemBinding(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val adContainer: ConstraintLayout,
    @JvmField val loadingSpace: View,
    @JvmField val nsId: View,
    @JvmField val profile: View,
    @JvmField val loadingContainer: View,
    @JvmField val homeErrorContainer: View,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
