/*
 * Saves a page's icon bitmap as a PNG file and records it in the icon table, the in-memory icon
 * cache and the event bus, keyed by the lowercased normalized address. The stored row is replaced
 * only when no row exists yet or the new bitmap's larger side exceeds the stored size.
 * IconCacheSaver holds the address, owner and bitmap so the save can run later through invoke().
 */
package app.web

import android.graphics.Bitmap
import android.net.Uri
import app.browser.ads.CategoryMap
import app.browser.ads.UrlUtils
import app.data.CallbackDispatcher
import app.db.DbExecutor
import app.data.DownloadQuery
import app.data.IconItem as IconEntity
import app.download.model.IconLink
import app.storage.StoragePaths
import bus.EventBus
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.db.RensaTro
import androidx.room.RoomDatabase
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.withLock
import java.io.File

private suspend fun saveIconCache(
    url: Ref.ObjectRef<String?>,
    this_: DownloadHistory,
    icon: Bitmap
) {
    // Without an address there is no key to store the icon under, so nothing is done.
    if (url.element == null) return
    // While not paused, the owner's current entry is first given this address and saved, but only
    // if its address differs.
    if (!this_.isPaused) this_.currentEntry?.let { if (it.url != url.element) DownloadHistory.saveEntry(this_, it.apply { url.element?.let { link -> this.url = link } }) }
    // Holding the owner's stateFlow lock keeps the lookup and the write together, so saves that
    // share this lock run one at a time.
    this_.stateFlow.withLock {
        val iconDao = RensaTro.lock.getInstance().componentContainer()
        val key = UrlUtils.normalize(url.element!!).lowercase()
        val iconEntity = DbExecutor.execute(iconDao.primary as RoomDatabase, true, false, DownloadQuery(key, 14)) as IconEntity?
        // Only store the icon when none is cached yet or the new one is larger
        if (iconEntity == null || (iconEntity.size ?: 0) < maxOf(icon.width, icon.height)) {
            val baseEntity = iconEntity ?: IconEntity()
            // The name joins the address hash and the larger side, so a 48x32 icon becomes
            // "<hash>x48.png".
            val fileName = "${url.element.hashCode()}x${maxOf(icon.width, icon.height)}.png"
            val cacheDir = File(BaseApplication.instance.getExternalFilesDir("icon")?.absolutePath ?: StoragePaths.appDataPath, fileName)
            // A file already on disk counts as saved and is not written again.
            val saved = cacheDir.exists() || CategoryMap.saveIcon(icon, cacheDir.parent, fileName)
            if (saved) {
                baseEntity.size = maxOf(icon.width, icon.height)
                baseEntity.localPath = Uri.fromFile(cacheDir).toString()
                baseEntity.type = 2
                // With an empty key the file may exist, but no row, cache entry or event is
                // written.
                if (key.isNotEmpty()) {
                    baseEntity.url = key
                    val iconDao2 = RensaTro.lock.getInstance().componentContainer()
                    DbExecutor.execute(iconDao2.primary as RoomDatabase, false, true, CallbackDispatcher(10, iconDao2, baseEntity))
                    CategoryMap.iconCache[baseEntity.url] = baseEntity
                    EventBus.get<IconLink>(IconLink::class.java.name).post(IconLink(baseEntity.url, baseEntity.localPath))
                }
            }
        }
    }
}

/** Saves the icon a page sent, as its site's icon. */
class IconCacheSaver(
    private val url: Ref.ObjectRef<String?>,
    private val owner: DownloadHistory,
    private val icon: Bitmap,
) {
    suspend operator fun invoke() = saveIconCache(url, owner, icon)
}
