/*
 * Moves the entities to the default folder, updates state for the expanded selection, awaits the
 * folder reload, then leaves select mode if the list is empty.
 */
package app.bookmark

import app.data.BookmarkEntity

private suspend fun BookmarkViewModel.refreshFolders(items: List<Any>) {
    @Suppress("UNCHECKED_CAST")
    val entities = items as List<BookmarkEntity>
    moveToDefaultFolder(entities)
    val selected = expandFolders(entities)
    updateBookmarkState(selected)
    // 重新加载列表
    reloadCurrentFolder().join()
    if (getAdapter().isEmpty()) {
        selectMode.value = false
    }
}
