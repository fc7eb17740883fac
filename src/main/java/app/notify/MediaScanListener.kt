/*
 * Handles the end of a media scan for one MediaItem held in a Ref.ObjectRef. It looks up the
 * scanned file's MediaStore id, using the images URI for scanType 0 and the video URI for any
 * other value, and stores that id as the item's lastPosition. A nonzero id saves the item to the
 * database. Whether or not a match was found, a FileDataWrapper for the item is posted on the
 * event bus. findMediaId returns 0 when the query gives no cursor, when no row is accepted, or
 * when it fails.
 */
package app.notify

import android.media.MediaScannerConnection
import android.net.Uri
import android.provider.MediaStore
import app.data.MediaItem
import app.download.model.FileDataWrapper
import bus.EventBus
import app.media3.DocumentScanner as FileChecks
import app.media.ImageLoader
import app.util2.AppUtils
import com.tools.web.hi.browser.db.RensaTro
import kotlin.jvm.internal.Ref

class MediaScanListener internal constructor(
    private val holder: Ref.ObjectRef<*>,
    private val scanType: Int
) : MediaScannerConnection.OnScanCompletedListener {
    /**
     * Wraps a plain item in a fresh ObjectRef so the listener can be built without a shared
     * holder.
     */
    internal constructor(item: MediaItem?, scanType: Int) :
        this(Ref.ObjectRef<MediaItem?>().apply { element = item }, scanType)

    override fun onScanCompleted(path: String?, uri: Uri?) {
        val db = RensaTro
        when (scanType) {
            // scanType 0 is the image case; every other value, not only 1, takes the video branch.
            0 -> {
                val imageModel = holder.element as MediaItem?
                var position: Long = 0
                if (imageModel != null) {
                    position = findMediaId(ImageLoader.contentUri, path!!)
                    imageModel.lastPosition = position
                    // An id of 0 means no match, so nothing is saved, but the item is still posted
                    // below.
                    if (position != 0L) {
                        db.getInstance().dataHub().insertOrUpdateFile(imageModel)
                    }
                    EventBus.get<FileDataWrapper>(FileDataWrapper::class.java.name)
                        .post(FileDataWrapper(imageModel))
                }
            }

            else -> {
                val videoModel = holder.element as MediaItem?
                var videoPosition: Long = 0
                if (videoModel != null) {
                    videoPosition = findMediaId(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        path!!
                    )
                    videoModel.lastPosition = videoPosition
                    if (videoPosition != 0L) {
                        db.getInstance().dataHub().insertOrUpdateFile(videoModel)
                    }
                    EventBus.get<FileDataWrapper>(FileDataWrapper::class.java.name)
                        .post(FileDataWrapper(videoModel))
                }
            }
        }
    }

    // Looks up the MediaStore _id for the scanned file; 0 when nothing matches.
    private fun findMediaId(contentUri: Uri, filePath: String): Long {
        val projection = arrayOf("_id")
        // Resolves to 0, the only column in the projection.
        val idIndex = projection.indexOf("_id")
        val cursor = AppUtils.getApplication().contentResolver.query(
            contentUri, projection, "(_data = ?)", arrayOf(filePath), null, null
        ) ?: return 0L
        val pattern = MediaItem.HIDDEN_PATH_PATTERN
        var id = 0L
        try {
            // On an empty cursor getLong throws, the inner catch swallows it, moveToNext is false,
            // and 0 is returned.
            cursor.moveToFirst()
            do {
                try {
                    // The test looks only at filePath, not at the row. A visible, existing path
                    // takes the first row's id, while a hidden or missing path skips every row and
                    // yields 0.
                    if (!pattern.matcher(filePath).matches() && FileChecks.checkExists(filePath)) {
                        id = cursor.getLong(idIndex)
                        break
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } while (cursor.moveToNext())
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            // Runs on every path, including the early break.
            cursor.close()
        }
        return id
    }
}
