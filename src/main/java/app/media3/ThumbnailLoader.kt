/*
 * Loads a duration and a preview image for the file info dialog and hands them to the main thread
 * for display. For m3u8 playlists it uses the thumbnail stored in the database record of the
 * playlist's folder; for other files it reads the file with MediaMetadataRetriever. Bitmaps are
 * recycled after the main-thread update returns.
 */
package app.media3

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.bumptech.glide.Glide
import com.tools.web.hi.browser.db.RensaTro
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref.ObjectRef
import java.io.File
import java.util.Locale

class ThumbnailLoader(
    val nameFile: ObjectRef<File>,
    val fragment: FileInfoFragment,
    val file: File
) {
    suspend operator fun invoke() {
        val retriever = MediaMetadataRetriever()
        val ext = nameFile.element.extension

        // Playlists do not use the retriever, so it is released here; the early return skips the
        // finally block below.
        if (ext.lowercase(Locale.ROOT) == "m3u8") {
            retriever.release()
            val targetFile = if (fragment.overridePath != null) {
                File(fragment.overridePath!!)
            } else {
                file
            }
            val recordKey = RensaTro.lock.getInstance().taskHolder()
                .findByKey(targetFile.parent)
            // With no record or no stored thumbnail nothing is updated, so the duration row stays
            // visible as initObservers set it.
            if (recordKey != null && recordKey.thumb != null) {
                val bmp = ObjectRef<Bitmap?>()
                // get() blocks the calling thread until Glide has decoded the image.
                bmp.element = Glide.with(fragment.requireActivity())
                    .asBitmap()
                    .load(recordKey.thumb!!)
                    .submit()
                    .get()

                withContext(Dispatchers.Main) {
                    InfoPanelUpdater(recordKey, fragment, bmp).invoke()
                }
                bmp.element!!.recycle()
            }
            return
        }

        try {
            retriever.setDataSource(fragment.context, Uri.fromFile(file))
            val duration = ObjectRef<String?>()
            duration.element = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            val thumb = ObjectRef<Bitmap?>()
            thumb.element = retriever.frameAtTime

            app.coroutines.Coroutines.withContext(Dispatchers.Main, BindMediaInfoAction(duration, fragment, thumb, null))
            thumb.element?.recycle()
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            try {
                retriever.release()
            } catch (e: Throwable) {
                // failures while releasing are ignored
            }
        }
    }
}
