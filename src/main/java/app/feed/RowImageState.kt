package app.feed

import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation

/** A feed row's image transformation (menuState), which the row bindings hand to Glide when the image loads. */
typealias PopupMenuState = Transformation<Bitmap>

/** A feed row's selected image url (selectionState). */
typealias SelectionState = String
