package app.media

import android.net.Uri
import android.provider.MediaStore

/** Where the device's images are indexed: the media store's table of external images. */
object ImageLoader {
    @JvmField
    val contentUri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
}
