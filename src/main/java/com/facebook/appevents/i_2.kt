package com.facebook.appevents

import android.content.res.Resources
import android.util.TypedValue

/**
 * The app's dimension helper, which the shrinker moved into this package under this name.
 */
object i_2 {
    /** The given number of density-independent pixels in pixels of this screen. */
    @JvmStatic
    fun l(dp: Number): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics)
}
