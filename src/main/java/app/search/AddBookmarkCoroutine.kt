/*
 * Looks up the url in the installation store, then on the main thread either reports the existing
 * bookmark's folder through itemClickListener or hands title and url to showMessageCoroutine to
 * create a new one.
 */
package app.search

import app.core.itemClickListener
import app.data.BookmarkEntity
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.db.RensaTro
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun addBookmarkCoroutine(
    callbacks: TabStateHolder,
    viewModel: BrowserViewModel2,
    url: String,
    title: String
) {
    val entity = Ref.ObjectRef<BookmarkEntity?>()
    entity.element = RensaTro.getInstance().installationStore().findByUrl(url)

    // The store lookups and the string formatting run on the caller's dispatcher; only the
    // follow-up calls switch to Main.
    if (entity.element != null) {
        val message = viewModel.requireContext().getString(R.string.menu_bookmarks_already_exists, RensaTro.getInstance().installationStore().findFolderName(entity.element?.getFolderName()))
        withContext(Dispatchers.Main) {
            itemClickListener(viewModel, callbacks, message, entity)
        }
    } else {
        withContext(Dispatchers.Main) {
            showMessageCoroutine(callbacks, viewModel, title, url)
        }
    }
}
