package app.bookmark

private suspend fun BookmarkViewModel.refreshFolders(items: List<Any>) {
    assignToDefaultFolder(items)
    val selected = expandSelection(items)
    removeBookmarks(selected)
    // 重新加载列表
    reloadCurrentFolder().join()
    // Joined first so emptiness reflects the removal; an empty list leaves select mode.
    if (adapter.isEmpty()) {
        selectMode.value = false
    }
}
