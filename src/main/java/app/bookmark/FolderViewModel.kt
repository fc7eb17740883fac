/*
 * Backs a folder picker. loadFolders reads the saved folders on the IO dispatcher, puts a default
 * placeholder folder first, wraps each entry in a FolderItemViewModel and reloads the list on the
 * main thread. Every row is bound through listAdapter, findFolder looks up a shown row by folder
 * id, and startSearch hands a search string to refreshCoroutine.
 */
package app.bookmark

import com.tools.web.hi.browser.R
import app.db.DbExecutor
import app.base.BaseViewModel
import app.bookmark.MenuState as ConfirmViewModel
import app.browser.ads.SessionManager
import app.data.BookmarkEntity
import app.data.BookmarkHistoryLoader
import app.list.ItemStore
import app.widget.DiffList
import app.widget.SingleLiveEvent
import com.tools.web.hi.browser.db.RensaTro
import com.tools.web.hi.browser.db.RensaTro_Impl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.tatarka.bindingcollectionadapter2.ItemBinding

class FolderViewModel : BaseViewModel() {

    val handler = ConfirmViewModel(this)

    val itemAdapter = DiffList<FolderItemViewModel>(ItemStore())

    // Every folder row uses the same layout, bound to the "vm" variable
    val listAdapter: ItemBinding<FolderItemViewModel> = ItemBinding.of<FolderItemViewModel> { itemBinding, position, item -> bindItem(itemBinding, position, item) }

    var keyword: String? = null

    /** The id of the folder the user taps; the screen hands that folder back to its caller. */
    val events = SingleLiveEvent()

    /** The shown folder with [folderId], or null when the list has none. */
    fun findFolder(folderId: String?): BookmarkEntity? =
        itemAdapter.filterIsInstance<FolderItemViewModel>().firstOrNull { it.entity.folderId == folderId }?.entity

    internal fun startSearch(s: String) {
        // The search runs in its own coroutine, so startSearch returns at once.
        coroutineScope.launch {
            refreshCoroutine(this@FolderViewModel, s)
        }
    }

    /**
     * 加载文件夹
     */
    fun loadFolders() {
        coroutineScope.launch(Dispatchers.IO) {
            // Placeholder entry with uuid "0", an empty url and an empty parent id; its name is
            // the localized default-folder string, read from the context on this IO coroutine.
            val folder = BookmarkEntity(
                uin = 0,
                type = EntryKind.FOLDER,
                name = requireContext().getString(R.string.bookmark_folder_default_placeholder),
                url = "",
                iconBgColor = 0,
                parentId = "",
                uuid = "0"
            )
            val db = RensaTro.lock.getInstance()
            val store = db.installationStore()
            val accountId = SessionManager.getAccountId()
            val bookmarkHistoryLoader = BookmarkHistoryLoader(store, accountId, DeleteType.EXIST, false)
            // Loads the account's folder entries with the EXIST delete type; the result is cast
            // unchecked to a bookmark list.
            val bookmarkBeans = DbExecutor.query(store.first as RensaTro_Impl, true, false, bookmarkHistoryLoader) as List<BookmarkEntity>
            val folderBeans = mutableListOf<BookmarkEntity>()
            folderBeans.add(folder) // 添加默认文件夹在顶部
            folderBeans.addAll(bookmarkBeans) // 添加其它文件夹

            // With two saved folders the list gets three rows: the placeholder, then both folders
            // in load order.
            val folders = folderBeans.map { FolderItemViewModel(this@FolderViewModel, it) }
            // The list is only reloaded on the main thread, after every row has been built.
            withContext(Dispatchers.Main) {
                ReloadItemsJob(this@FolderViewModel, ArrayList(folders), null).invoke(this, null)
            }
        }
    }

    companion object {
        @JvmStatic
        fun bindItem(itemBinding: me.tatarka.bindingcollectionadapter2.ItemBinding<*>, position: Int, item: FolderItemViewModel) {
            itemBinding.set(BR.vm, R.layout.item_bookmark_select_folder)
        }
    }
}
