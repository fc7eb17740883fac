/*
 * Backs a screen listing PDF files: it holds observable state for title, search, select mode and
 * checked rows, and builds the RecyclerView rows, mixing file rows with ad rows. Loads run as
 * coroutines in coroutineScope (loadPdfs, loadFiles) and rebuild rows through buildListItems,
 * while single-file delete and rename launch jobs in AppScope. Observers set up in init tie
 * searchActive, searchQuery, selectMode and selectedCount to the title, the action controller and
 * reloads. Checked rows are gathered by updateItemList into items, which sharing and bulk delete
 * read, so updateItemList has to run after check states change.
 */
package app.browser.task

import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewModel
import app.browser.ads.AppHelper
import app.browser.ads.AppScope
import app.browser.ads.UrlUtils
import app.data.MediaItem
import app.ui.binding.ItemPdfFileAdBinding as AdViewHolderBinding
import app.dialogs.ConfirmDialogFragment
import app.download.EditTextDialogFragment
import bus.EventBus
import app.download.model.DeleteFileRequest as FileChangedEvent
import app.list.AdViewHolder
import app.list.BindingViewHolder
import app.list.ItemStore
import app.media3.DocumentScanner
import app.util.LiveDataHelper
import app.widget.DiffList
import app.widget.DistinctLiveData
import app.widget.ObservableValue
import app.widget.SingleLiveEvent
import com.tools.web.hi.browser.R
import app.popup.NaviPopupWindow
import app.popup.SortOption
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory
import me.tatarka.bindingcollectionadapter2.ItemBinding
import java.io.File
import java.io.IOException
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PdfListViewModel : BaseViewModel() {
    /**
     * The file rows found checked at the last updateItemList call; null until that first runs, and
     * while null sharing and bulk delete do nothing.
     */
    var items: List<PdfFileItem>? = null

    @JvmField
    val title: ObservableValue<String>
    @JvmField
    val hasAllFilesAccess: ObservableValue<Boolean>
    @JvmField
    val searchActive: ObservableValue<Boolean>
    @JvmField
    val searchQuery: DistinctLiveData
    @JvmField
    val selectMode: ObservableValue<Boolean>
    @JvmField
    val allSelected: ObservableValue<Boolean>
    @JvmField
    val selectedCount: ObservableValue<Int>
    @JvmField
    val loading: SingleLiveEvent
    @JvmField
    val pendingRefresh: ObservableValue<Boolean>
    @JvmField
    val premiumStatus: ObservableValue<Boolean>
    @JvmField
    val pdfFiles: DiffList<ListItem>
    @JvmField
    val itemBinding: ItemBinding<ListItem>
    @JvmField
    val viewHolderFactory: ViewHolderFactory
    var selection: ObservableArrayList<MediaItem>

    @JvmField
    val fileWatcher: ActionStates

    init {
        title = ObservableValue(requireContext().getString(R.string.menu_pdf_files))
        hasAllFilesAccess = ObservableValue(AppHelper.hasStorageAccess())
        searchActive = ObservableValue(false)
        searchQuery = DistinctLiveData("")
        selectMode = ObservableValue(false)
        allSelected = ObservableValue(false)
        selectedCount = ObservableValue(0)
        loading = SingleLiveEvent(false)
        pendingRefresh = ObservableValue(false)
        // Not a fresh value but the same object as DocumentScanner.runningFlag, so it follows that
        // flag.
        premiumStatus = DocumentScanner.runningFlag
        pdfFiles = DiffList(ItemStore())
        itemBinding = ItemBinding.of<ListItem> { binding, position, item -> setItemLayout(binding, position, item) }
        viewHolderFactory = ViewHolderFactory { binding -> createBinding(binding) }
        selection = ObservableArrayList()
        // Each change to these four values is routed to its handler below, which keeps the title,
        // the action controller and search results in step.
        LiveDataHelper.observe(searchActive, this, Observer<Boolean> { onSearchChanged(it) })
        LiveDataHelper.observe(searchQuery, this, Observer<Any?> { onSearchQueryChanged(it as String) })
        LiveDataHelper.observe(selectMode, this, Observer<Boolean> { onSelectModeChanged(it) })
        LiveDataHelper.observe(selectedCount, this, Observer<Int> { onSelectedCountChanged(it) })
        // Select mode and search both start false, so the controller starts hidden.
        updateActionState()
        addOnBackPressedCallback { onClearSearch() }
        fileWatcher = ActionStates(this)
    }

    /**
     * isFullReload goes both to LoadErrorHandler, used as the launch context, and to
     * RefreshPagesJob; a search query change passes true, other callers the default false.
     */
    fun loadPdfs(isFullReload: Boolean = false): Job =
        coroutineScope.launch(LoadErrorHandler(isFullReload, this)) { RefreshPagesJob(this@PdfListViewModel, isFullReload) }

    /** The screen's load and its pull-to-refresh: a load that marks itself pending, so the spinner shows until it ends. */
    fun reload(): Job = loadPdfs()

    fun shareSelected() {
        val activity = currentActivity() ?: return
        val list = items ?: return
        val paths = list.mapNotNull { item ->
            item.file.path
        }
        DocumentScanner.shareFiles(activity, paths)
    }

    fun showDeleteDialog(entity: MediaItem) {
        val activity = currentActivity() ?: return
        val file = File(entity.path)
        val fragment = ConfirmDialogFragment()
        fragment.setTitleAndDescription(requireContext().getString(R.string.recycle_visit_title), requireContext().getString(R.string.recycle_visit_desc))
        fragment.setButtonTexts(requireContext().getString(R.string.picker_options_cancel), requireContext().getString(R.string.btn_delete))
        // Confirming launches the delete in AppScope rather than coroutineScope, with this view
        // model handed to the job.
        fragment.onConfirmCallback = {
            AppScope.launch { DeleteCacheFileJob(file, this@PdfListViewModel) }
        }
        fragment.showSafely(activity.supportFragmentManager)
    }

    fun showDeleteSelectedDialog() {
        val activity = currentActivity() ?: return
        val list = items ?: return
        // With nothing checked, no dialog opens.
        if (list.isEmpty()) return
        
        val fragment = ConfirmDialogFragment()
        fragment.setTitleAndDescription(requireContext().getString(R.string.recycle_visit_title), requireContext().getString(R.string.recycle_visit_desc))
        fragment.setButtonTexts(requireContext().getString(R.string.picker_options_cancel), requireContext().getString(R.string.btn_delete))
        // Confirming starts loadFiles (PdfFileRefreshJob); no list of checked files is passed to
        // it here.
        fragment.onConfirmCallback = {
            loadFiles()
        }
        fragment.showSafely(activity.supportFragmentManager)
    }

    fun showRenameDialog(entity: MediaItem) {
        val activity = currentActivity() ?: return
        val name = File(entity.path).name
        val extension = UrlUtils.getFileExtension(name)
        val base = if (extension.isNotEmpty()) {
            // The base name is what precedes the extension and its dot: for "report.pdf" with
            // extension "pdf", lastIndexOf on the lowercased name gives 7 and substring(0, 6)
            // gives "report". Searching from the end picks the last match when the extension text
            // also appears earlier in the name.
            val idx = name.lowercase(Locale.ROOT).lastIndexOf(extension)
            name.substring(0, idx - 1)
        } else {
            name
        }
        val dialog = EditTextDialogFragment()
        dialog.editText = base
        // The dialog returns only a base name; renameFileIfChanged adds the extension back.
        dialog.onConfirm = { newName: String ->
            renameFileIfChanged(extension, name, entity, newName)
        }
        dialog.showSafely(activity.supportFragmentManager)
    }

    fun updateItemList() {
        val list = pdfFiles.asSequence()
            .filterIsInstance<PdfFileItem>()
            .filter { it.checkedState.value as Boolean }
            .toList()
        val size = list.size
        items = list
        selectedCount.k(size)
        // allSelected needs every file row checked and at least one of them; ad rows count in
        // neither total. With 5 files and 5 checked it is true, and with no files it stays false.
        val all = pdfFiles.count { it is PdfFileItem } == size
        allSelected.k(all && size > 0)
    }

    fun showPopupMenu(anchor: View) {
        val context: Context = currentActivity() ?: return
        // A single entry, select all, which handlePopupClick turns into a toggle of select mode.
        val options = arrayListOf(
            SortOption(0, R.string.menu_select_all, context.getString(R.string.menu_select_all))
        )
        val popup = NaviPopupWindow(context, options, null, false)
        val recycler = popup.contentView.findViewById<RecyclerView>(R.id.rv_content)!!
        (recycler.adapter as NaviPopupWindow.SimplyMenuAdapter).setOnItemClickListener { _, _, position ->
            handlePopupClick(options, popup, position)
        }
        popup.show(anchor)
    }

    /**
     * Unlike loadPdfs, this launch gets no error handler, and the job's run() is called
     * explicitly.
     */
    fun loadFiles(): Job = coroutineScope.launch { PdfFileRefreshJob(this@PdfListViewModel).run() }

    companion object {
        /** The list's view holders: ad rows get [AdViewHolder], every other row the generic holder. */
        @JvmStatic
        fun newViewHolder(binding: ViewDataBinding): RecyclerView.ViewHolder =
            if (binding is AdViewHolderBinding) AdViewHolder(binding) else BindingViewHolder(binding)

        /** [renameFileIfChanged] in the form the rename dialog's callback calls it. */
        @JvmStatic
        fun handleNameInput(extension: String, oldName: String, viewModel: PdfListViewModel, entity: MediaItem, newName: String) =
            viewModel.renameFileIfChanged(extension, oldName, entity, newName)

        @JvmStatic
        fun setItemLayout(binding: me.tatarka.bindingcollectionadapter2.ItemBinding<*>, position: Int, item: ListItem) {
            // Both row types bind to variable id 1; a ListItem of any other type gets no layout
            // set here.
            if (item is PdfListItemType) {
                binding.set(1, R.layout.item_pdf_file_ad)
            } else if (item is PdfFileItem) {
                binding.set(1, R.layout.item_pdf_file)
            }
        }

        /** The confirmed delete of [file]: it and its row go off the main thread, then the list reloads. */
        @JvmStatic
        fun prepareFile(file: File, viewModel: PdfListViewModel) = AppScope.launch { DeleteCacheFileJob(file, viewModel) }

        /** The confirmed delete of the checked files (the delete dialog's confirm step): [loadFiles]. */
        @JvmStatic
        fun onReloadRequested(viewModel: PdfListViewModel): Any {
            viewModel.loadFiles()
            return Unit
        }

        /** The back key's step: leaves select mode and search ([onClearSearch]). */
        @JvmStatic
        fun onClearSearch(viewModel: PdfListViewModel): Any {
            viewModel.onClearSearch()
            return Unit
        }

        /** Reads again whether all-files access is granted ([refreshAllFilesAccess]). */
        @JvmStatic
        fun onResumeCheck(viewModel: PdfListViewModel) = viewModel.refreshAllFilesAccess()

        /** A file was deleted elsewhere: the list is loaded again. */
        @JvmStatic
        fun onDialogResult(viewModel: PdfListViewModel, event: app.download.model.DeleteFileRequest) {
            viewModel.loadPdfs()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The bus channel is keyed by the event's class name; the observer is tied to owner, so it
        // stops with that lifecycle, and each event triggers a default (not full) load.
        EventBus.get<FileChangedEvent>(FileChangedEvent::class.java.name).observe(owner, Observer<FileChangedEvent> {
            loadPdfs()
        })
    }

    private fun updateTitle() {
        // In select mode the title shows the count through R.string.multi_editor, so 3 checked
        // files fill in "3"; otherwise it shows the plain PDF files title.
        if (selectMode.value as Boolean) {
            title.k(requireContext().getString(R.string.multi_editor, (selectedCount.value as Int).toString()))
        } else {
            title.k(requireContext().getString(R.string.menu_pdf_files))
        }
    }

    private fun createBinding(binding: ViewDataBinding): RecyclerView.ViewHolder {
        return if (binding is AdViewHolderBinding) {
            AdViewHolder(binding)
        } else {
            BindingViewHolder(binding)
        }
    }

    internal fun onSearchChanged(active: Boolean) {
        updateActionState()
    }

    internal fun onSearchQueryChanged(query: String) {
        // Query edits while search is off are ignored; while it is on, each edit starts a full
        // reload whose rows are filtered in buildListItems.
        if (!(searchActive.value as Boolean)) return
        loadPdfs(true)
    }

    internal fun onSelectModeChanged(active: Boolean) {
        updateTitle()
        updateActionState()
    }

    internal fun onSelectedCountChanged(count: Int?) {
        updateTitle()
    }

    private fun onClearSearch() {
        if (selectMode.value as Boolean) {
            selectMode.k(false)
        }
        if (searchActive.value as Boolean) {
            // The query is emptied before search is turned off; if the query observer runs at that
            // point, searchActive is still true, so it passes the guard in onSearchQueryChanged
            // and reloads with an empty query.
            searchQuery.k("")
            searchActive.k(false)
        }
        updateActionState()
    }

    private fun renameFileIfChanged(extension: String, oldName: String, entity: MediaItem, newName: String) {
        // With extension "pdf" and input "notes" the target is "notes.pdf"; an input equal to the
        // old base name rebuilds oldName and nothing is renamed. With no extension the input is
        // used as typed.
        val target = if (extension.length == 0) newName else "$newName.$extension"
        if (target == oldName) return
        renameInBackground(entity, target)
    }

    @Throws(IOException::class)
    private fun createSampleFile() {
        // Creates an empty example.pdf in DocumentScanner.externalDocDir when it is missing,
        // enabling scanning first; the result of mkdirs is not checked, and createNewFile can
        // throw IOException to the caller.
        val file = File(DocumentScanner.externalDocDir, "example.pdf")
        if (!file.exists()) {
            DocumentScanner.scanEnabled = true
            val parentFile = file.parentFile
            parentFile?.mkdirs()
            file.createNewFile()
        }
    }

    internal fun refreshAllFilesAccess() {
        val hasAccess = AppHelper.hasStorageAccess()
        // scanEnabled is only ever set to true here; losing access leaves it unchanged and only
        // updates hasAllFilesAccess.
        if (hasAccess) {
            DocumentScanner.scanEnabled = true
        }
        hasAllFilesAccess.k(hasAccess)
    }

    private fun handlePopupClick(options: ArrayList<SortOption>, popup: NaviPopupWindow, pos: Int) {
        val item = options[pos]
        val code = item.textRes
        // Whichever entry is tapped, the popup is dismissed; only the select-all entry toggles
        // select mode.
        if (code != null) {
            if (code == R.string.menu_select_all) {
                selectMode.k(!(selectMode.value as Boolean))
            }
            popup.dismiss()
        } else {
            popup.dismiss()
        }
    }

    private fun renameInBackground(entity: MediaItem, newName: String) {
        val file = File(entity.path)
        val value = entity.path
        // loading is raised before the job starts and is not lowered in this method.
        if (!(loading.value as Boolean)) {
            loading.k(true)
        }
        AppScope.launch {
            RenameCacheFileJob(Ref.ObjectRef<File>().apply { element = file }, newName, Ref.ObjectRef<String>().apply { element = value }, entity, this@PdfListViewModel)
        }
    }

    internal fun buildListItems(list: List<MediaItem>): List<ListItem> {
        var filteredList = list
        // Filtering applies only with search on and a non-blank query; the match is a
        // case-insensitive substring test against the trimmed query, so " inv " matches
        // "Invoice.pdf".
        if (searchActive.value as Boolean) {
            if ((searchQuery.value as String).trim().length > 0) {
                val trimmedQuery = (searchQuery.value as String).trim()
                filteredList = list.filter { item ->
                    item.fileName.contains(trimmedQuery, ignoreCase = true)
                }
            }
        }

        val result = ArrayList<ListItem>()
        // An ad item follows the 4th file and then every 4th file after it.
        var actionInsertDelay = 0
        filteredList.forEachIndexed { _, item ->
            val next = actionInsertDelay + 1
            result.add(PdfFileItem(this, item))
            // At this point the counter equals the row's index minus 3, so an ad is added when
            // that is a non-negative multiple of 4, that is after indices 3, 7, 11 and so on.
            actionInsertDelay -= 3
            if (actionInsertDelay >= 0) {
                if (actionInsertDelay % 4 == 0) {
                    result.add(PdfListItemType(this))
                }
            }
            actionInsertDelay = next
        }
        // This checks pdfFiles, the rows currently shown, not the new result: with 2 files and a
        // non-empty current list the result is file, file, ad, while a first load into an empty
        // list gets no trailing ad.
        if (!pdfFiles.isEmpty()) {
            if (result.size < 4) {
                result.add(PdfListItemType(this))
            }
        }
        return result
    }

    fun refreshSelectionState() {
        // Every file row is set to the opposite of allSelected, so if all were checked they all
        // clear and otherwise they all become checked; updateItemList then recomputes items, the
        // count and allSelected.
        for (item in pdfFiles) {
            if (item is PdfFileItem) {
                item.checkedState.k(!(allSelected.value as Boolean))
            }
        }
        updateItemList()
    }

    private fun updateActionState() {
        // The shared controller shows while either select mode or search is on.
        val show = (selectMode.value as Boolean) || (searchActive.value as Boolean)
        controllerState().k(show)
    }
}
