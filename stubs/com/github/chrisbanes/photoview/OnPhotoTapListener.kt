// Stand-in for the photo view library (com.github.chrisbanes:PhotoView, not served by the
// registries here): the tap callback the app sets on its photo pages.
package com.github.chrisbanes.photoview

import android.widget.ImageView

/** Told of a tap on the photo, at [x] and [y] as fractions (0 to 1) of the photo's width and height. */
fun interface OnPhotoTapListener {
    fun onPhotoTap(view: ImageView, x: Float, y: Float)
}
