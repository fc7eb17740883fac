package app.browser.ads

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.data.MediaItem
import app.util3.AppUtils
import browse.BrowsePhotoState
import com.tools.web.hi.browser.ui.file.BrowseVideoActivity
import files.FileCategory

/**
 * The player opening of a file that has saved records ([items], from its FileData rows): it opens
 * at the position the first record's playback reached.
 */
class BannerCoroutine(
    private val context: Context,
    private val photo: BrowsePhotoState,
    private val items: List<MediaItem>,
    private val tag: String?,
    private val folder: String?,
    private val playlist: Boolean,
) {
    fun runLoad() = openPlayer(context, photo, items.first().lastPosition, tag, folder, playlist)
}

/** The player opening of a file with no saved record: it opens at the start. */
class AdViewModel(
    private val context: Context,
    private val photo: BrowsePhotoState,
    private val tag: String?,
    private val folder: String?,
    private val playlist: Boolean,
) {
    fun runLoad() = openPlayer(context, photo, 0L, tag, folder, playlist)
}

/** Opens [photo] in the audio player (an audio file) or the video player (any other) at [seek]. */
internal fun openPlayer(context: Context, photo: BrowsePhotoState, seek: Long, tag: String?, folder: String?, playlist: Boolean) {
    if (photo.category == FileCategory.AUDIO) {
        AppUtils.startAudioActivity(context, photo.path, photo, seek, tag, folder, playlist)
        return
    }
    val intent = Intent(context, BrowseVideoActivity::class.java)
        .putExtra("videoPath", photo.path)
        .putExtra("data", photo)
        .putExtra("seek", seek)
        .putExtra("KEY_TAG", tag)
        .putExtra("KEY_FOLDER", folder)
        .putExtra("KEY_PLAYLIST", playlist)
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}
