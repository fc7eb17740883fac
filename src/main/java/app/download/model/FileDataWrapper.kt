package app.download.model

import app.data.MediaItem
import java.io.Serializable

/**
 * Writing this fails at runtime unless MediaItem is Serializable.
 */
class FileDataWrapper(val fileData: MediaItem):Serializable {
    /** The file the event is about: [fileData]. */
    val item: MediaItem
        get() = fileData
}
