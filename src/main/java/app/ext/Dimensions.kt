package app.ext

import android.content.res.Resources

/** This many dp in pixels, at the screen's density. */
val Int.dp: Float
    get() = this * Resources.getSystem().displayMetrics.density
