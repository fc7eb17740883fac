/*
 * Routes an activity result by kind. Kind 0 moves the bookmarks in second into the chosen folder;
 * any other kind parses the raw result with the contract in first and passes it to the callback in
 * second.
 */
package app.bookmark

import app.data.BookmarkEntity

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract

internal class DispatchCallback(private val kind: Int, private val first: Any, private val second: Any) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (kind) {
            // Nothing moves when the result has no bookmark, or its folder id is null or empty.
            0 -> (result as SelectFolderResult).bookmark?.folderId?.let { if (it.isNotEmpty()) (first as BookmarkViewModel).moveBookmarks(it, second as ArrayList<BookmarkEntity>) }
            else -> {
                val activityResult = result as ActivityResult
                (second as ActivityResultCallback<Any?>).onActivityResult((first as ActivityResultContract<*, *>).parseResult(activityResult.resultCode, activityResult.data))
            }
        }
    }
}
