package app.vision

import android.graphics.Bitmap
import android.media.Image
import com.google.mlkit.vision.common.InputImage

/**
 * An image handed to text recognition: a bitmap already upright, or a camera frame with its size
 * and the rotation that makes it upright.
 */
class VisionImage private constructor(
    @JvmField val bitmap: Bitmap?,
    @JvmField val mediaImage: Image?,
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val rotationDegrees: Int
) {
    constructor(bitmap: Bitmap) : this(bitmap, null, bitmap.width, bitmap.height, 0)

    constructor(image: Image, width: Int, height: Int, rotationDegrees: Int) :
        this(null, image, width, height, rotationDegrees)

    /** The same image in ML Kit's form. */
    fun toInputImage(): InputImage =
        if (bitmap != null) InputImage.fromBitmap(bitmap, 0) else InputImage.fromMediaImage(mediaImage!!, rotationDegrees)

    companion object {
        /** Only quarter turns can be undone: 0, 90, 180 or 270 degrees. */
        @JvmStatic
        fun checkRotation(rotationDegrees: Int) {
            require(rotationDegrees == 0 || rotationDegrees == 90 || rotationDegrees == 180 || rotationDegrees == 270) {
                "Invalid rotation. Only 0, 90, 180, 270 are supported currently."
            }
        }
    }
}
