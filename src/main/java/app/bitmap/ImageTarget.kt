package app.bitmap

import android.graphics.Bitmap

/** Takes the bitmap a load produced. */
fun interface ImageTarget {
    fun accept(bitmap: Bitmap)
}
