/*
 * Checks and saves the bookmark edit form. The trimmed name and subtitle are written into the view
 * model's entity, which is then updated in the database. The change notification is sent on the
 * main dispatcher only when the changed() flag is set.
 */
package app.bookmark

import com.tools.web.hi.browser.db.RensaTro
import app.data.BookmarkEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveEdit(s: EntityViewModel): BookmarkEntity? {
    val el = s.entity ?: return null
    val title = (s.nameText.get() as String).trim()
    val url = (s.subtitleText.get() as String).trim()
    // Returns null when the title is blank, or when the entry is a URL and its URL is blank. For
    // example, title "  " fails, while title "A" with a blank URL passes only if isUrl is false.
    if (title.isBlank() || ((s.isUrl.get() as Boolean) && url.isBlank())) return null
    el.title = title; el.url = url
    RensaTro.lock.getInstance().installationStore().update(el)
    if (s.changed().get() as Boolean) withContext(Dispatchers.Main) { notifyBookmarkChanged(el) }
    return el
}
