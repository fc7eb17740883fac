package app.drawable

import android.graphics.drawable.ColorDrawable
import app.state.TintCallback

/**
 * An animated drawable whose tint follows its host's colour list: [tintCallbacks] name the hosts
 * told when its animation starts and ends.
 */
class StatefulDrawable(color: Int) : ColorDrawable(color) {
    @JvmField
    val tintCallbacks = ArrayList<TintCallback>()
}
