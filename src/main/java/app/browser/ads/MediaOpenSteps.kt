package app.browser.ads

import android.content.Context
import android.content.Intent
import app.data.StreamInfo
import browse.BrowsePhotoState
import com.tools.web.hi.browser.ui.file.BrowseAudioActivity
import com.tools.web.hi.browser.ui.file.BrowseVideoActivity
import files.FileCategory
import kotlinx.coroutines.CoroutineScope

/**
 * The main-thread step of opening the media file [item] that has download records ([bookmarks],
 * the rows of its file): its player starts where the first record was last played.
 */
class ActivityState(
    private val context: Context,
    private val item: BrowsePhotoState,
    private val bookmarks: List<StreamInfo>,
    private val tag: String?,
    private val category: String?,
    private val isPlaylist: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        openMediaPlayer(context, item, bookmarks.first().startTimeMs, tag, category, isPlaylist)
}

/** The main-thread step of opening the media file [item] that has no download record: from its start. */
class ConfirmViewModel(
    private val context: Context,
    private val item: BrowsePhotoState,
    private val tag: String?,
    private val category: String?,
    private val isPlaylist: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = openMediaPlayer(context, item, 0L, tag, category, isPlaylist)
}

/**
 * Opens the player of [item] (the audio player for an audio file, else the video player) at [seek]
 * ms, with the tag, folder and playlist flag the player screens read.
 */
private fun openMediaPlayer(context: Context, item: BrowsePhotoState, seek: Long, tag: String?, folder: String?, playlist: Boolean) {
    val screen = if (item.category == FileCategory.AUDIO) BrowseAudioActivity::class.java else BrowseVideoActivity::class.java
    context.startActivity(
        Intent(context, screen)
            .putExtra("videoPath", item.path)
            .putExtra("data", item)
            .putExtra("seek", seek)
            .putExtra("KEY_TAG", tag)
            .putExtra("KEY_FOLDER", folder)
            .putExtra("KEY_PLAYLIST", playlist)
    )
}
