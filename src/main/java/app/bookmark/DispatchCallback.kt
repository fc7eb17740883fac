package app.bookmark

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract

/**
 * Kind 0: first is the BookmarkViewModel and second the items to move. Otherwise first parses the
 * raw result and second receives it.
 */
internal class DispatchCallback(private val kind: Int, private val first: Any, private val second: Any) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> (result as ItemHolder).item?.displayName()?.let { if (it.isNotEmpty()) (first as BookmarkViewModel).moveBookmarksTo(it, second as ArrayList<Any>) }
            else -> {
                val a = result as ActivityResult
                (second as ActivityResultCallback<Any?>).onActivityResult((first as ActivityResultContract<*, *>).parseResult(a.resultCode, a.data))
            }
        }
    }
}
