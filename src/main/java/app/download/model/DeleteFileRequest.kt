package app.download.model

import app.background.EventReporter
import browse.BrowsePhotoState
import java.io.Serializable

/**
 * Java serialization fails at runtime if any element in data is not Serializable.
 */
class DeleteFileRequest(val data: ArrayList<Any>) : Serializable {
    /**
     * Every construction logs a HB_Common_Delete_File event, before data is read anywhere.
     */
    init {
        EventReporter.trackEvent("HB_Common_Delete_File", null)
    }

    /** The deleted files in [data], as the file lists read them to drop their rows. */
    val files: List<BrowsePhotoState>
        get() = data.filterIsInstance<BrowsePhotoState>()
}
