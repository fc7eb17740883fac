package app.core

import android.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.data.BookmarkEntity
import app.search.BrowserViewModel2
import app.search.TabStateHolder
import app.search.accountSyncCoroutine
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * The page is bookmarked already ([message] names its folder): a dialog offers to save it again,
 * which refreshes the stored row ([entity]) so the next sync sends it, and then goes on as a new
 * bookmark does ([TabStateHolder.navigation]). Without a host activity nothing shows.
 */
internal fun itemClickListener(
    viewModel: BrowserViewModel2,
    callbacks: TabStateHolder,
    message: String,
    entity: Ref.ObjectRef<BookmarkEntity?>,
) {
    val activity = viewModel.getHostActivity() ?: return
    AlertDialog.Builder(activity)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok) { _, _ ->
            val bookmark = entity.element ?: return@setPositiveButton
            bookmark.createTime = System.currentTimeMillis()
            activity.lifecycleScope.launch {
                accountSyncCoroutine(entity)
                callbacks.navigation.invoke()
            }
        }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}
