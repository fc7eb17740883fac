package app.bookmark

import androidx.activity.result.ActivityResultCallback
import app.bookmark.BookmarkEditResult as ActionResult

/**
 * Kind 0 expects an ActionResult; any other kind expects a CreateFolderResult, where blank or null text is
 * ignored.
 */
class ResultCallback(private val owner: BookmarkViewModel, private val kind: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> owner.onResult(result as ActionResult)
            else -> (result as CreateFolderResult).text?.trim()?.let { if (it.isNotEmpty()) owner.searchBookmarks(it) }
        }
    }
}
