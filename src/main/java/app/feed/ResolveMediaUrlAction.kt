/*
 * Chooses a cover for a DetailViewModel's file and posts it to coverUrl: a non-m3u8 file uses its
 * own path, while an m3u8 file tries a stored thumb first, then the HLS parser.
 */
package app.feed

import app.download.HlsDownloader
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.db.RensaTro
import kotlinx.coroutines.CoroutineScope
import java.io.File

class ResolveMediaUrlAction(private val detailViewModel: DetailViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (detailViewModel.entity.fileExtension == "m3u8") {
            // Stored tasks are looked up by the playlist's parent directory; a path with no parent
            // ends without posting anything.
            val parent = File(detailViewModel.entity.path).parent ?: return
            val m3u8Result = RensaTro.getInstance().taskHolder().findByKey(parent)

            if (m3u8Result != null) {
                detailViewModel.coverUrl.postValue(m3u8Result.thumb)

                return
            }

            val coverUrl = HlsDownloader.parser.resolve(detailViewModel.entity.path)

            if (coverUrl != null) {
                detailViewModel.coverUrl.postValue(coverUrl)
            } else {
                detailViewModel.errorIcon.postValue(R.drawable.m3u8_download_error)
            }
        } else {
            detailViewModel.coverUrl.postValue(detailViewModel.entity.path)
        }
    }

}
