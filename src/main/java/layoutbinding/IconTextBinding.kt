package layoutbinding

import android.view.View
import android.widget.RelativeLayout

/** The views of an hourly forecast cell: the icon, the temperature and the hour. */
class IconTextBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val ivIcon: View,
    @JvmField val tvTemp: View,
    @JvmField val tvTime: View,
)
