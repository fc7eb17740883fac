package app.download.model

import app.data.MediaItem
import com.tools.web.hi.browser.db.RensaTro

/** Saves this file's row in the file table; a [temp] file is not recorded. */
fun MediaItem.new_save(temp: Boolean) {
    if (!temp) RensaTro.getInstance().dataHub().insertOrUpdateFile(this)
}
