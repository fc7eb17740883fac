package app.bookmark

import com.tools.web.hi.browser.R
import app.base.BindingState
import app.data.BookmarkEntity
import app.widget.ObservableValue

class FolderItemViewModel(
    val host: FolderViewModel,
    val entity: BookmarkEntity,
) {
    val icon = ObservableValue<Any?>(null)
    val name = ObservableValue<String?>(entity.name)
    /**
     * Starts selected when this folder's id matches the host's keyword.
     */
    val selected = ObservableValue(entity.folderId == host.keyword)

    init {
        // "0" is the root folder, which shows no icon
        // The rows are built on an IO worker (FolderViewModel.loadFolders): set posts from there.
        if (entity.folderId != "0") {
            icon.set(R.drawable.ic_folder)
        }
    }

    /**
     * Emits the folder id whatever the toggle value is.
     */
    val click = BindingState(1) { _: Boolean ->
        host.events.k(entity.folderId)
    }
}
