/*
 * Sets the title shown for an entity. Files other than m3u8 show their path. An m3u8 playlist
 * tries three sources in order: the download record stored under its parent folder, then the title
 * the parser reads from the playlist, then the path.
 */
package app.media3

import app.download.M3u8Downloader as M3u8AttributeParser
import com.tools.web.hi.browser.db.RensaTro
import java.io.File

suspend fun resolveMediaPath(entityViewModel: EntityViewModel) {
    if (entityViewModel.entity.fileExtension != "m3u8") {
        entityViewModel.titleLive.update(entityViewModel.entity.path)
    } else {
        // A path with no parent folder leaves the title unchanged.
        val parentPath = File(entityViewModel.entity.path).parent ?: return
        val dbManager = RensaTro.getInstance().downloadDao()
        // Only the first record found for the folder supplies the title.
        val downloadInfo = dbManager.findByPath(parentPath).firstOrNull()
        if (downloadInfo != null) {
            entityViewModel.titleLive.update(downloadInfo.title)
        } else {
            val title = M3u8AttributeParser.resolveTitle(entityViewModel.entity.path)
            if (title != null) {
                entityViewModel.titleLive.update(title)
            } else {
                entityViewModel.titleLive.update(entityViewModel.entity.path)
            }
        }
    }
}
