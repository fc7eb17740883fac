package app.share

import android.app.Activity
import android.net.Uri
import androidx.core.app.ShareCompat

/**
 * Shares files with other apps: one [streamUri] or several [streamUris] of [contentType], through
 * the system chooser titled [chooserTitle].
 */
class DataCollectionState(private val activity: Activity) {
    var streamUri: Uri? = null
    var streamUris: List<Uri>? = null
    var contentType: String? = null
    var chooserTitle: CharSequence? = null

    fun share() {
        val builder = ShareCompat.IntentBuilder(activity).setType(contentType).setChooserTitle(chooserTitle)
        streamUri?.let { builder.setStream(it) }
        streamUris?.forEach { builder.addStream(it) }
        builder.startChooser()
    }
}
