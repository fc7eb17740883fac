package app.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.util3.AppUtils

/** Loads an image into this view, with the options of [AppUtils.loadImage]. */
fun ImageView.loadImage(
    url: Any?,
    placeholder: Drawable?,
    placeholderId: Int?,
    placeholderColor: Int?,
    bitmap: Bitmap?,
    i: Int?,
    animate: Boolean?,
    width: Int?,
    height: Int?,
    source: com.bumptech.glide.load.Transformation<Bitmap>?,
    block: ((Any?) -> Unit)?
) = AppUtils.loadImage(this, url, placeholder, placeholderId, placeholderColor, bitmap, i, animate, width, height, source, block)
