/*
 * Runs a bookmark browser screen. It keeps the shown folder's id in folderId and the folders left
 * behind on folderStack, and fills adapter with FileItemViewModel rows read from
 * installationStore() on the IO dispatcher. Opening a folder pushes the old id and reloads. The
 * back callback first leaves select mode, then pops the stack and reloads. A non-blank
 * searchKeyword swaps the list for search results, and a blank one reloads the folder. Deletes
 * expand folders into children, write the marked entities back, reset the saved default folder if
 * it was among them, then reload.
 */
package app.bookmark

import android.app.Activity
import android.view.View
import androidx.datastore.preferences.protobuf.q0_2
import app.base.BaseActivity
import app.base.BaseViewModel
import app.util2.AppUtils
import app.data.BookmarkEntity
import app.db.BookmarkQueries
import app.dialogs.ConfirmDialogFragment
import com.tools.web.hi.browser.R
import ext.LiveDataExt as ObserveHelper
import app.list.ItemStore
import app.popup.NaviPopupWindow
import app.popup.SortOption as PopupMenuItem
import app.bookmark.DeleteType as BookmarkState
import app.browser.ads.CreateBookmarkFolderJob
import app.browser.ads.MmkvStore
import app.util.ShortcutHelper
import app.browser.ads.ToastHelper
import app.browser.ads.UrlUtils
import app.widget.DiffList
import app.widget.ObservableValue
import com.tools.web.hi.browser.db.RensaTro
import com.tools.web.hi.browser.ui.web.WebViewActivity
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Stack

class BookmarkViewModel : BaseViewModel() {

    /**
     * Set true only when a reload asks for forceRefresh; every finished reload sets it false on
     * the main thread.
     */
    private val isLoading = ObservableValue(false)
    /**
     * Observed in init, where each change runs onTextInput, so writing this value triggers either
     * a search or a folder reload.
     */
    private val searchKeyword = ObservableValue("")
    @get:JvmName("hasSelectionValue")
    val hasSelection = ObservableValue(false)
    /**
     * True during multi-select; set by the menu's select entry, cleared by the back callback, and
     * read by updateButtonState.
     */
    internal val selectMode = ObservableValue(false)

    /**
     * Ids of previously opened folders, newest on top; openFolder pushes and the back callback
     * pops, and the element type admits null.
     */
    private val folderStack = Stack<String?>()
    /**
     * "0" is treated as the root: updateButtonState lets back be intercepted only when this
     * differs from "0" or select mode is on.
     */
    private val folderId = ObservableValue("0")

    private val eventHandler = FolderActionSet(this)
    @get:JvmName("adapterList")
    val adapter = DiffList<FileItemViewModel>(ItemStore())
    /**
     * Every row gets the same layout, because bindItemLayout ignores position and item.
     */
    private val itemBinding = me.tatarka.bindingcollectionadapter2.ItemBinding.of<FileItemViewModel> { binding, position, item -> bindItemLayout(binding, position, item) }
    /**
     * The newest reloadCurrentFolder job; replacing it under the view model's lock cancels the
     * previous load.
     */
    internal var loadJob: Job? = null
    /**
     * Last menu from showItemMenu, kept so handleMenuItem can dismiss it after acting.
     */
    private var popupMenu: NaviPopupWindow? = null

    init {
        // 关键词为空时重新加载当前文件夹，否则执行搜索
        ObserveHelper.observe(searchKeyword, this) { keyword: String? -> onTextInput(this, keyword) }
        // Syncs the back-enabled flag with the starting state (root folder, select mode off),
        // which leaves it false.
        updateButtonState()

        /**
         * 返回键：先退出多选模式，否则返回上一级文件夹
         */
        addOnBackPressedCallback {
            // Leaving select mode comes first, so one press never both clears select mode and
            // changes folder.
            if (selectMode.value == true) {
                selectMode.value = false
            } else if (!folderStack.isEmpty()) {
                folderId.value = folderStack.pop()
                // Uses the default parentId, which is the folder id just popped.
                reloadCurrentFolder()
            }
            // Recomputed after either branch, so reaching the root with select mode off hands the
            // back key back to the host.
            updateButtonState()
        }
    }

    /**
     * 将文件夹展开为其直接子项加上文件夹本身，普通书签直接保留。
     * @param bookmarks List<BookmarkEntity> 原始书签列表
     * @return List<BookmarkEntity> 展开后的书签列表
     */
    internal suspend fun expandFolders(bookmarks: List<BookmarkEntity>): List<BookmarkEntity> {
        // getChildren is called once per folder in the input, and folders it returns are not
        // expanded again by this method.
        val result = ArrayList<BookmarkEntity>()
        for (bookmark in bookmarks) {
            result.addAll(
                if (bookmark.type == EntryKind.FOLDER) {
                    // The children come before the folder itself, e.g. [bookmark A, folder F
                    // holding B and C] becomes [A, B, C, F].
                    BookmarkQueries.getChildren(
                        RensaTro.lock.getInstance().installationStore(),
                        bookmark.id,
                        false,
                        14
                    ) + bookmark
                } else {
                    listOf(bookmark)
                }
            )
        }
        return result
    }

    /**
     * The new-folder screen's name (ResultCallback kind 1): a folder of that name is stored and the list reloaded (reloadFolders)
     * @param bookmarkId String 文件夹名称
     */
    internal fun searchBookmarks(bookmarkId: String) {
        // Launched on the view model's scope, so this returns before reloadFolders finishes.
        getCoroutineScope().launch {
            reloadFolders(bookmarkId)
        }
    }

    /**
     * 收集勾选的书签，确认后删除
     */
    private fun confirmDeleteSelected() {
        // A row counts as selected only when its selected value is true; null or false rows are
        // skipped.
        val selected = ArrayList<BookmarkEntity>()
        for (item in adapter) {
            val bookmark = (item as FileItemViewModel).let { if (it.selected.value == true) it.entity else null }
            if (bookmark != null) {
                selected.add(bookmark)
            }
        }
        // With nothing checked, only a toast appears and no dialog opens.
        if (selected.isEmpty()) {
            ToastHelper.show(2131952648)
            return
        }
        val message = getAppContext().getString(2131952599)
        // Deletion runs only from the dialog's confirm callback, with the selection captured at
        // this moment.
        showConfirmDialog(message) { deleteBookmarks(selected) }
    }

    /**
     * 处理更多菜单的点击：打开、删除、编辑、添加快捷方式、分享以及进入多选模式。
     * @param items List<PopupMenuItem> 菜单项
     * @param bookmark BookmarkEntity 触发菜单的书签
     * @param activity BaseActivity 当前页面
     * @param position Int 点击的菜单位置
     */
    private fun handleMenuItem(
        items: List<PopupMenuItem>,
        bookmark: BookmarkEntity,
        activity: BaseActivity<*, *>,
        position: Int
    ) {
        // The branch ids are the same ids showItemMenu builds its entries with; a tag that is not
        // an Int or matches no branch only dismisses the menu.
        val tag = items[position].tag as? Int
        when (tag) {
            // With no host activity nothing happens here, not even navigateBack, unlike
            // openBookmark.
            2131952242 -> {
                val host = getHostActivity()
                if (host != null) {
                    WebViewActivity.start(host, bookmark.url)
                    navigateBack()
                }
            }

            2131952211 -> {
                // Folders and bookmarks get different confirmation texts, each formatted with the
                // title.
                val message = if (bookmark.type == EntryKind.FOLDER) {
                    getAppContext().getString(2131952601, bookmark.title)
                } else {
                    getAppContext().getString(2131952598, bookmark.title)
                }
                // Goes through deleteBookmarks, so a folder's children are handled together with
                // it.
                showConfirmDialog(message) { deleteBookmark(bookmark) }
            }

            // Reloads only when the edit screen reports RESULT_OK.
            2131952217 -> launchForResult(BookmarkEditContract(), bookmark, null) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    reloadCurrentFolder()
                }
            }

            2131952186 -> {
                // The id from shortcutIdOf(url) fills both of the last two arguments of
                // createShortcut.
                val shortcutId = UrlUtils.shortcutIdOf(bookmark.url)
                ShortcutHelper.createShortcut(
                    bookmark.icon,
                    bookmark.url,
                    bookmark.title,
                    shortcutId,
                    shortcutId
                )
            }

            2131952184 -> q0_2.m(activity, bookmark.url, bookmark.title)

            // Only switches select mode on; no row is checked yet.
            2131952268 -> {
                selectMode.value = true
                updateButtonState()
            }
        }

        // Reached after every branch, including those that open a dialog or another screen.
        popupMenu?.dismiss()
    }

    /**
     * 将书签移动到指定文件夹
     * @param targetFolderId String 目标文件夹 ID
     * @param bookmarks List<BookmarkEntity> 需要移动的书签
     */
    internal fun moveBookmarks(targetFolderId: String, bookmarks: List<BookmarkEntity>) {
        // Parent ids are changed on the entities passed in and written in one update on IO; the
        // reload starts only after that write returns.
        getCoroutineScope().launch {
            withContext(Dispatchers.IO) {
                bookmarks.forEach { it.parentId = targetFolderId }
                RensaTro.lock.getInstance().installationStore().update(bookmarks)
            }
            reloadCurrentFolder()
        }
    }

    /**
     * 弹出确认对话框
     * @param message String 消息文本
     * @param onConfirm () -> Unit 点击确认后的操作
     */
    private fun showConfirmDialog(
        message: String,
        onConfirm: () -> Unit
    ) {
        // Without a host activity the dialog is skipped and onConfirm never runs.
        val activity = getHostActivity()
        activity?.let {
            val title = it.getString(2131952283)
            val cancel = it.getString(2131952164)
            // The confirm button reuses the string id of the menu's delete entry.
            val confirm = it.getString(2131952211)

            val dialog = ConfirmDialogFragment()
            dialog.setTitleAndDescription(title, message)
            dialog.setButtonTexts(cancel, confirm)
            dialog.onConfirmCallback = onConfirm
            dialog.showSafely(it.supportFragmentManager)
        }
    }

    /**
     * 排序
     * @param bookmarks List<BookmarkEntity> 书签列表
     * @return List<BookmarkEntity> 排序后的
     */
    internal fun sortList(bookmarks: List<BookmarkEntity>): List<BookmarkEntity> {
        // false sorts before true, so folders come first, and sortedWith is stable, so each group
        // keeps query order: [bookmark A, folder F, bookmark B] gives [F, A, B].
        return bookmarks.sortedWith(compareBy<BookmarkEntity> { it.type != EntryKind.FOLDER })
    }

    /**
     * 多选模式或不在根目录时拦截返回键
     */
    private fun updateButtonState() {
        // E.g. in root "0" with select mode off this is false and back goes to the host; inside
        // folder "7" it is true.
        val enabled = selectMode.value == true || folderId.value != "0"
        getBackEnabled().value = enabled
    }

    /**
     * 更新书签状态并写回数据库
     * @param bookmarks List<BookmarkEntity> 书签列表
     */
    internal suspend fun updateBookmarkState(bookmarks: List<BookmarkEntity>) {
        // Each entity gets markModified and then one batch update; the store receives an update
        // call, not a delete.
        for (bookmark in bookmarks) {
            BookmarkState.EXIST
            bookmark.markModified()
        }
        RensaTro.lock.getInstance().installationStore().update(bookmarks)
    }

    /**
     * 若默认收藏文件夹在给定列表中，则把默认文件夹重置为根目录
     * @param bookmarks List<BookmarkEntity> 书签列表
     */
    internal suspend fun moveToDefaultFolder(bookmarks: List<BookmarkEntity>) {
        // The saved id falls back to "0" when absent or null.
        val savedId = MmkvStore.getString("bookmark_folder_id", "0") ?: "0"
        val defaultName = AppUtils.getContext().getString(R.string.bookmark_folder_default_placeholder)
        val savedName = MmkvStore.getString("bookmark_folder_name", defaultName)
            ?: AppUtils.getContext().getString(R.string.bookmark_folder_default_placeholder)
        val defaultFolderId = Pair(savedId, savedName).first

        // Same test as isFolderMatching: a folder whose id equals the saved default folder id.
        val matched = bookmarks.asSequence()
            .filter { it.type == EntryKind.FOLDER && it.id == defaultFolderId }
        // Runs once per match, so a folder listed twice, e.g. passed in and also returned as its
        // parent's child, runs the reset twice.
        for (bookmark in matched) {
            MmkvStore.put("0", "bookmark_folder_id")
            // Launched on ToastHelper.scope and not awaited, so deleteBookmarks' reload may run
            // before it ends.
            ToastHelper.scope.launch { CreateBookmarkFolderJob.run() }
        }
    }

    /**
     * 打开收藏的网页
     * @param entity BookmarkEntity 收藏的网页
     */
    fun openBookmark(entity: BookmarkEntity) {
        val activity = getHostActivity()
        if (activity != null) {
            WebViewActivity.start(activity, entity.url)
        }
        // navigateBack runs even when no host activity was found.
        navigateBack()
    }

    /**
     * 打开收藏的文件夹
     * @param entity BookmarkEntity 收藏的文件夹
     */
    fun openFolder(entity: BookmarkEntity) {
        // The old id is pushed so the back callback can return to it.
        val previous = folderId.value
        folderId.value = entity.id
        folderStack.push(previous)
        updateButtonState()
        reloadCurrentFolder(entity.id)
    }

    /**
     * 点击事件
     * @param entity BookmarkEntity 收藏列表项
     */
    fun onItemClick(entity: BookmarkEntity) {
        // Folders navigate inside this screen; anything else is opened as a web page.
        if (entity.type == EntryKind.FOLDER) {
            openFolder(entity)
        } else {
            openBookmark(entity)
        }
    }

    /**
     * 弹出更多菜单
     * @param view View 弹窗锚点
     * @param entity BookmarkEntity 书签
     */
    fun showItemMenu(
        view: View,
        entity: BookmarkEntity
    ) {
        // Without a host activity no menu is shown.
        val context = getHostActivity() ?: return
        // 文件夹与普通书签的菜单项不同
        val items = if (entity.type == EntryKind.FOLDER) {
            // Folders get three entries and bookmarks six; the folder list omits the ids that
            // handleMenuItem maps to opening the url, making a shortcut and q0_2.m.
            arrayListOf(
                PopupMenuItem(0, 2131952211, context.getString(2131952211)),
                PopupMenuItem(0, 2131952217, context.getString(2131952217)),
                PopupMenuItem(0, 2131952268, context.getString(2131952268))
            )
        } else {
            arrayListOf(
                PopupMenuItem(0, 2131952242, context.getString(2131952242)),
                PopupMenuItem(0, 2131952211, context.getString(2131952211)),
                PopupMenuItem(0, 2131952217, context.getString(2131952217)),
                PopupMenuItem(0, 2131952186, context.getString(2131952186)),
                PopupMenuItem(0, 2131952184, context.getString(2131952184)),
                PopupMenuItem(0, 2131952268, context.getString(2131952268))
            )
        }
        val menu = NaviPopupWindow(
            context,
            items,
            { _, _, position -> handleMenuItem(items, entity, context, position) },
            false
        )
        menu.show(view)
        // Stored after show so handleMenuItem can dismiss it; a newer menu overwrites the
        // reference.
        this.popupMenu = menu
    }

    /**
     * 删除单个书签
     * @param bookmark BookmarkEntity 要删除的书签
     */
    fun deleteBookmark(bookmark: BookmarkEntity) {
        // Shares the folder expansion and default-folder reset of deleteBookmarks.
        deleteBookmarks(listOf(bookmark))
    }

    /**
     * 删除书签列表，文件夹连同其子项一起处理
     * @param bookmarks List<BookmarkEntity> 书签列表
     */
    fun deleteBookmarks(bookmarks: List<BookmarkEntity>) {
        // Each step receives the expanded list, so a default folder that is a direct child of a
        // deleted folder also triggers the reset; the reload starts only after the write.
        ToastHelper.scope.launch {
            val expanded = expandFolders(bookmarks)
            updateBookmarkState(expanded)
            moveToDefaultFolder(expanded)
            reloadCurrentFolder()
        }
    }

    /**
     * 异步加载文件夹内容
     *
     * @param parentId String 文件夹 ID，默认为当前文件夹
     * @param forceRefresh Boolean 是否显示加载状态
     * @return Job
     */
    /** The edit screen's result: the folder is reloaded once the edit was saved (RESULT_OK). */
    fun onResult(result: BookmarkEditResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            reloadCurrentFolder()
        }
    }

    /**
     * Generates Java overloads for the default arguments.
     */
    @JvmOverloads
    fun reloadCurrentFolder(
        parentId: String? = folderId.value as String,
        forceRefresh: Boolean = false
    ): Job {
        // Created LAZY so it is stored as loadJob, and the previous job cancelled, before any work
        // starts; an older load could otherwise overwrite the adapter after a newer one began.
        val job = getCoroutineScope().launch(Dispatchers.IO, CoroutineStart.LAZY) {
            if (forceRefresh) {
                // Only a forced refresh shows loading, but the end of every load clears it.
                withContext(Dispatchers.Main) { isLoading.value = true }
            }
            // parentId's default is read at call time, so a later folderId change does not affect
            // this load.
            val bookmarks = sortList(
                BookmarkQueries.getChildren(RensaTro.lock.getInstance().installationStore(), parentId, false, 14)
            )
            withContext(Dispatchers.Main) {
                // Rows are rebuilt on the main thread, each holding a reference back to this view
                // model.
                adapter.setItems(bookmarks.map { FileItemViewModel(this@BookmarkViewModel, it) }, false)
                isLoading.value = false
            }
        }
        // Locked so two concurrent calls cannot both cancel the same old job and leave a new job
        // untracked.
        synchronized(this) {
            loadJob?.cancel()
            loadJob = job
        }
        // Started only once it is stored in loadJob.
        job.start()
        return job
    }

    /**
     * 事件分发
     * @return FolderActionSet
     */
    fun getEventHandler(): FolderActionSet {
        return eventHandler
    }

    /**
     * 获取列表项绑定
     * @return me.tatarka.bindingcollectionadapter2.ItemBinding<FileItemViewModel>
     */
    fun getItemBinding(): me.tatarka.bindingcollectionadapter2.ItemBinding<FileItemViewModel> {
        return itemBinding
    }

    /**
     * 获取书签对应的 adapter
     * @return DiffList 列表数据
     */
    fun getAdapter(): DiffList<FileItemViewModel> {
        return adapter
    }

    /**
     * 获取当前书签列表对应的文件夹 ID。
     * @return ObservableValue<String> 当前文件夹 ID 的可观察值。
     */
    fun getFolderId(): ObservableValue<String> {
        return folderId
    }

    /**
     * 获取书签是否正在加载中
     * @return ObservableValue<Boolean> 当前加载的状态
     */
    fun getIsLoading(): ObservableValue<Boolean> {
        return isLoading
    }

    /**
     * 获取选中状态
     * @return ObservableValue<Boolean>
     */
    fun getHasSelection(): ObservableValue<Boolean> {
        return hasSelection
    }

    /**
     * 获取当前搜索关键词。
     * @return ObservableValue<String> 当前搜索关键词的可观察值。
     */
    fun getSearchKeyword(): ObservableValue<String> {
        return searchKeyword
    }

    /**
     * 获取当前书签列表是否处于多选模式。
     * @return ObservableValue<Boolean> 当前是否处于多选模式的可观察值。
     */
    fun getSelectMode(): ObservableValue<Boolean> {
        return selectMode
    }

    /**
     * 按关键词搜索书签
     * @param keyword String 搜索关键词
     */
    fun search(keyword: String) {
        // Search jobs are not kept in loadJob, so reloadCurrentFolder does not cancel them, and
        // isLoading stays unchanged.
        getCoroutineScope().launch(Dispatchers.IO) {
            val results = sortList(RensaTro.lock.getInstance().installationStore().search(keyword))
            withContext(Dispatchers.Main) {
                adapter.setItems(results.map { FileItemViewModel(this@BookmarkViewModel, it) }, false)
            }
        }
    }

    companion object {
        /** Whether [entity] is the folder [folderId] names (the default folder's test in moveToDefaultFolder). */
        @JvmStatic
        fun isFolderMatching(folderId: String?, entity: BookmarkEntity): Boolean =
            entity.type == EntryKind.FOLDER && entity.id == folderId

        @JvmStatic
        fun bindItemLayout(itemBinding: me.tatarka.bindingcollectionadapter2.ItemBinding<*>, position: Int, item: FileItemViewModel) {
            // Binds variable id 1 to the item_bookmark layout for every row.
            itemBinding.set(1, R.layout.item_bookmark)
        }

        /** The back key's step ([addOnBackPressedCallback]'s handler, set in init), for the folder actions' kind 0. */
        @JvmStatic
        fun goBack(viewModel: BookmarkViewModel): Any {
            // Runs the handler only if it is a () -> Unit; Unit is returned either way.
            @Suppress("UNCHECKED_CAST")
            (viewModel.resultHolder.backPressedHandler.value as? () -> Unit)?.invoke()
            return Unit
        }

        /** [confirmDeleteSelected] of [viewModel], for the folder actions' delete. */
        @JvmStatic
        fun confirmDeleteSelected(viewModel: BookmarkViewModel) = viewModel.confirmDeleteSelected()

        /** The search text changed: a keyword searches the bookmarks, no keyword shows the folder again. */
        fun onTextInput(viewModel: BookmarkViewModel, keyword: String?) {
            // Whitespace-only text counts as no keyword and reloads the current folder.
            if (!keyword.isNullOrBlank()) {
                viewModel.search(keyword)
            } else {
                viewModel.reloadCurrentFolder()
            }
        }
    }
}
