package bindings

import android.view.View
import android.widget.RelativeLayout

/**
 * The views of a daily forecast row (layout weather_daily_item): the divider, the icon, the
 * temperature bar, the low and high texts and the day name. [viewCount] is the number of views
 * the row shows besides the divider.
 */
class MultiViewBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val divider: View,
    @JvmField val ivIcon: View,
    @JvmField val lineView: View,
    @JvmField val tvLow: View,
    @JvmField val tvHigh: View,
    @JvmField val tvDay: View,
    @JvmField val viewCount: Int,
)
