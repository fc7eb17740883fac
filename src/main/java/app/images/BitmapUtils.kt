package app.images

import android.graphics.Bitmap
import android.graphics.Matrix

object BitmapUtils {
    /** The first [width] x [height] pixels of [bitmap] turned by [degrees]; 0 degrees gives the bitmap itself. */
    @JvmStatic
    fun rotate(bitmap: Bitmap, degrees: Int, width: Int, height: Int): Bitmap {
        if (degrees == 0) return bitmap
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
    }
}
