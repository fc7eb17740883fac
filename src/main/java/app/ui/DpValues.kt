package app.ui

import android.content.res.Resources

/** This many dp in pixels, at the screen's density. */
val Int.dpToPx: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/** dp in pixels, at the screen's density. */
fun dpToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density
