/*
 * Drives the recent-files list: it builds the row view models, keeps per-type file counts and a
 * progress number, and reacts to events posted on the bus. loadRecent does the main work on an IO
 * coroutine. It either shows only a header and a switch row when file access is missing, or pages
 * files from the database and puts detail rows between the header and the switch row, publishing
 * the list on the main thread. Delete and add events edit itemList in place, and bindViewType maps
 * each row type to its layout.
 */
package app.feed

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.base.BaseActivity
import app.base.BaseViewModel
import app.browser.ads.AppHelper
import app.browser.ads.MmkvStore
import app.browser.ads.ToastHelper
import bus.EventBus
import app.data.MediaItem
import app.download.model.DeleteFileRequest
import app.download.model.FileDataWrapper
import app.download.model.DownloadEvent as RefreshRequest
import app.list.ItemStore
import app.filetype.ApkFileType
import app.filetype.AudioFileType
import app.filetype.DocFileType
import app.media3.DocumentScanner
import browse.BrowsePhotoState as FileItem
import app.filetype.ImageFileType
import app.media3.BatchQueue as ImageInfoLoader
import app.filetype.SupportedExtensions
import app.filetype.ZipFileType
import app.popup.NaviPopupWindow
import app.popup.SortOption
import app.widget.DiffList
import app.widget.ObservableValue
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.db.RensaTro
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.tatarka.bindingcollectionadapter2.ItemBinding

class TabsViewModel : BaseViewModel() {

    /**
     * Each count starts at -1 until loadCounts has queried the database, so a view can tell 'not
     * counted yet' apart from zero.
     */
    var allCount = ObservableValue(-1)
    var imageCount = ObservableValue(-1)
    var audioCount = ObservableValue(-1)
    var videoCount = ObservableValue(-1)
    var docCount = ObservableValue(-1)
    var otherCount = ObservableValue(-1)
    /**
     * Increased in loadRecent by the number of files newer than the stored mark, and set back by
     * onDeleteRequest.
     */
    var progress = ObservableValue(0)
    val selectMode = ObservableValue(false)
    val fileFilter = DocumentScanner.runningFlag
    /** True while [loadRecent] runs; the list's refresh spinner shows it. */
    val loadingData = ObservableValue(false)
    /** [loadingData] under the name the list page's Java reads. */
    val loading get() = loadingData
    var popupMenu: NaviPopupWindow? = null

    /**
     * Holds the header, the detail rows and the bottom switch row, in that order once loadRecent
     * has published them.
     */
    val itemList: DiffList<BaseViewModel> = DiffList(ItemStore())
    /**
     * Every row's layout is chosen through bindViewType, so a row type with no branch there gets
     * no layout set.
     */
    val itemBinding: ItemBinding<BaseViewModel> = ItemBinding.of<BaseViewModel> { itemBinding, position, item -> bindViewType(itemBinding, position, item) }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        super.onStateChanged(source, event)
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // All three bus observers are registered only on ON_CREATE and are tied to the
                // source's lifecycle, so events posted before that are not seen by this model.
                EventBus.get<RefreshRequest>(RefreshRequest::class.java.name)
                    .observe(source, LiveDataObserver(this, 0))
                EventBus.get<DeleteFileRequest>(DeleteFileRequest::class.java.name)
                    .observe(source) { request -> onDeleteRequest(request) }
                EventBus.get<FileDataWrapper>(FileDataWrapper::class.java.name)
                    .observe(source) { wrapper -> onFileAdded(wrapper) }
            }
            else -> {}
        }
    }

    /** Files were deleted: their rows go at once, the counts are queried again on the app scope. */
    fun onDeleteRequest(request: DeleteFileRequest) {
        progress.l(0)
        // The rows leave the list first, on the calling thread; the counts follow later because
        // loadCounts suspends and must run inside a coroutine.
        removeItems(request.files)
        ToastHelper.appScope.launch {
            loadCounts()
        }
    }

    /** A file was added: its row goes in below the header, marked as the newest. */
    fun onFileAdded(wrapper: FileDataWrapper) {
        val activity = currentActivity()
        // A destroyed or finishing activity means the list is not on screen, so the added file is
        // dropped rather than inserted.
        if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
            val items = itemList
            if (items.size > 0) {
                // Insert the new file right below the header, unmarking the previous first item
                if (items[0] is SettingsSectionViewModel) {
                    // The new row goes at index 1 only when the header is first. If the first item
                    // is anything else, nothing is inserted.
                    if (items.size > 1 && items[1] is DetailViewModel) {
                        (items[1] as DetailViewModel).loading.l(false)
                    }
                    val vm = DetailViewModel(this@TabsViewModel, DocumentScanner.toFileItem(wrapper.item)).apply {
                        loading.l(true)
                    }
                    items.add(1, vm)
                }
            } else {
                // An empty list has no header yet, so the new file becomes the only row, at index
                // 0.
                val vm = DetailViewModel(this@TabsViewModel, DocumentScanner.toFileItem(wrapper.item)).apply {
                    loading.l(true)
                }
                items.add(0, vm)
            }
        }
    }


    /** [setChecked] under the name the storage rows' permission result calls: the list is read again. */
    fun setVisible(visible: Boolean) = setChecked(visible)

    /**
     * Builds a two-entry popup for one file row and shows it at the anchor view. Nothing happens
     * if there is no current activity.
     */
    fun showMenu(entity: FileItem, anchor: View) {
        val context = currentActivity()
        if (context != null) {
            val list = ArrayList<SortOption>()
            list.add(SortOption(2131232270, null, context.getString(2131952211)))
            list.add(SortOption(2131232351, null, context.getString(2131952273)))
            // The popup is stored so the click callback can dismiss it. Position 0 deletes the file
            // after a confirm and position 1 shares it.
            NaviPopupWindow(context, list, { _, _, position ->
                when (position) {
                    0 -> DocumentScanner.showConfirmDialog(context, entity)
                    1 -> DocumentScanner.shareFiles(context, listOf(entity.path))
                }
                popupMenu?.dismiss()
            }, false).also { popupMenu = it }.show(anchor)
        }
    }

    /** Storage access came from the switch row: select mode is set to [checked] and the files are read. */
    fun setChecked(checked: Boolean) {
        selectMode.set(checked)
        loadRecent(true)
    }

    /**
     * clearFirst only takes part in deciding whether a pending scan is started; every run that
     * reaches the database clears the list and rebuilds it.
     */
    fun loadRecent(clearFirst: Boolean) {
        loadingData.l(true)
        getCoroutineScope().launch(Dispatchers.IO) {
            try {
                // Without file access, the list is replaced by just the header and the switch row,
                // and no counts or files are read.
                if (!AppHelper.hasFileAccess()) {
                    val list = mutableListOf<BaseViewModel>()
                    val header = SettingsSectionViewModel(this@TabsViewModel)
                    allCount = allCount
                    imageCount = imageCount
                    audioCount = audioCount
                    videoCount = videoCount
                    docCount = docCount
                    otherCount = otherCount
                    list.add(header)
                    list.add(SwitchPreferenceState(this@TabsViewModel))
                    withContext(Dispatchers.Main) {
                        itemList.clear()
                        itemList.addAll(list)
                    }
                    return@launch
                }
                // A pending scan is started on the app scope when the stored flag is false or
                // clearFirst is false. If the flag is still false after that, the run ends with
                // the list unchanged; with the flag set, loading goes on while the scan runs.
                if ((!MmkvStore.getBoolean("xrdtetwer", false) || !clearFirst) && DocumentScanner.scanPending) {
                    ToastHelper.appScope.launch {
                        DocumentScanner.startScan()
                    }
                    progress.l(0)
                    if (!MmkvStore.getBoolean("xrdtetwer", false)) {
                        return@launch
                    }
                }
                if (!MmkvStore.getBoolean("xrdtetwer", false)) {
                    return@launch
                }
                // The list is emptied on the main thread before paging starts, so it stays empty
                // while the database is read.
                withContext(Dispatchers.Main) {
                    itemList.clear()
                }
                // Holds the first entity's heightPx from the previous run; files with a larger
                // value count toward progress.
                val skipVal = MmkvStore.getLong("zgnlwertn", 0L)
                var prevSkipSize = 0
                val entities = mutableListOf<MediaItem>()
                var page = 0
                val limit = 50
                // Pages are read until at least 50 existing files are collected, a page comes back
                // empty, or a page has fewer than 50 rows. Whole pages are added, so the total can
                // pass 50. For example, a first page of 50 rows with 45 existing files gives 45,
                // and a second page with 48 existing files ends the loop at 93.
                outer@ while (entities.size < limit) {
                    val repo = RensaTro.lock.getInstance().dataHub()
                    val pagedResults = repo.getFilesPage(page, DocumentScanner.supportedTypes)
                    if (pagedResults.isEmpty())
                        break@outer
                    for (res in pagedResults) {
                        val file = File(res.path)
                        // Rows whose file is gone from disk are skipped; they count neither toward
                        // the 50 nor toward progress.
                        if (!file.exists())
                            continue
                        if (res.heightPx > skipVal) prevSkipSize++
                        entities += res
                    }
                    if (pagedResults.size < limit)
                        break@outer
                    page++
                }
                // A stored value of 0 means there is no earlier mark, so progress is not raised on
                // a first run.
                if (skipVal != 0L) {
                    progress.l((progress.d() as Int) + prevSkipSize)
                }
                if (entities.size > 0) {
                    // The first collected entity's heightPx is stored as the mark for the next
                    // run's comparison.
                    MmkvStore.put(entities.first().heightPx, "zgnlwertn")
                }
                val newFiles = mutableListOf<FileItem>()
                val images = mutableListOf<String>()
                entities.forEach { v ->
                    newFiles += DocumentScanner.toFileItem(v)
                    // At most 20 paths go to ImageInfoLoader. Only entries with a title in
                    // SupportedExtensions.extensions and modifiedTime of -1 are included.
                    if (images.size < 20)
                        if (SupportedExtensions.extensions.contains(v.title) && v.modifiedTime == -1L) {
                            images.add(v.path)
                        }
                }
                if (images.size > 0) {
                    ImageInfoLoader.load(images)
                }
                val list = mutableListOf<BaseViewModel>()
                list.add(SettingsSectionViewModel(this@TabsViewModel))
                // Counts are queried before the list is published, still on the IO coroutine.
                loadCounts()
                newFiles.forEachIndexed { idx, f ->
                    val vm = DetailViewModel(this@TabsViewModel, f)
                    // Only the first detail row gets true for loading, matching what onFileAdded
                    // does for a newly added file.
                    if (idx == 0)
                        vm.loading.l(true)
                    else vm.loading.l(false)
                    list.add(vm)
                }
                list.add(SwitchPreferenceState(this@TabsViewModel))
                withContext(Dispatchers.Main) {
                    itemList.clear()
                    itemList.addAll(list)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.invokeOnCompletion { loadingData.l(false) }
    }

    /**
     * Runs six database counts one after another, each one taking an extension set from a
     * file-type object, and stores each result in its own observable.
     */
    private suspend fun loadCounts() {
        val lock = RensaTro.lock
        allCount.l(lock.getInstance().dataHub().countFilesByTypes(ImageFileType.extensions))
        imageCount.l(lock.getInstance().dataHub().countFilesByTypes(SupportedExtensions.extensions))
        audioCount.l(lock.getInstance().dataHub().countFilesByTypes(ApkFileType.extensions))

        videoCount.l(lock.getInstance().dataHub().countFilesByTypes(AudioFileType.extensions))
        docCount.l(lock.getInstance().dataHub().countFilesByTypes(ZipFileType.extensions))
        otherCount.l(lock.getInstance().dataHub().countFilesByTypes(DocFileType.extensions))
    }

    /**
     * Rows are matched by path, and only the first matching detail row is removed for each file.
     * Files with no row are ignored.
     */
    fun removeItems(data: List<FileItem>) {
        for (file in data) {
            itemList.firstOrNull { it is DetailViewModel && it.fileItem.path == file.path }
                ?.let { itemList.remove(it) }
        }
    }

    companion object {
        /**
         * Static so that Java and binding code can call it without an instance. Each row type is
         * given variable id 1 and its own layout.
         */
        @JvmStatic
        fun bindViewType(itemBinding: me.tatarka.bindingcollectionadapter2.ItemBinding<*>, position: Int, item: BaseViewModel) {
            when (item) {
                is SettingsSectionViewModel -> {
                    itemBinding.set(1, R.layout.view_file_header)
                }
                is DetailViewModel -> {
                    itemBinding.set(1, R.layout.view_recent_item)
                }
                is SwitchPreferenceState -> {
                    itemBinding.set(1, R.layout.view_recent_bottom)
                }
            }
        }
    }
}
