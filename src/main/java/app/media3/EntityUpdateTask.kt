package app.media3

import com.tools.web.hi.browser.db.RensaTro

/** Stores a list row's download record again after its length changed. */
class EntityUpdateTask(private val item: FileItem) {
    operator fun invoke() {
        RensaTro.lock.getInstance().downloadDao().updateAll(listOf(item.entity))
    }
}
