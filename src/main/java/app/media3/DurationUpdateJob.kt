package app.media3

import com.tools.web.hi.browser.db.RensaTro

/** Stores a download row again after its length changed. */
class DurationUpdateJob(private val model: MediaItemViewModel) {
    fun run() {
        RensaTro.lock.getInstance().downloadDao().updateAll(listOf(model.entity))
    }
}
