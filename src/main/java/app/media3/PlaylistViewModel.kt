/*
 * Lists files of one category taken from database records, shown as row view models in a
 * RecyclerView bound through ItemBinding. applyViewMode is the entry point: it picks a grid or
 * list layout and an icon for the mode. Unless DocumentScanner's running flag is set, it then
 * starts loadItems on the IO dispatcher. loadItems drops records whose files are gone and
 * publishes the rest on the main thread. The lifecycle's ON_CREATE event calls applyViewMode with
 * sortOrder. bindItem picks each row's layout from its view-model type. showEntryMenu offers
 * preview and share actions, which are handed to DocumentScanner.
 */
package app.media3

import media.SpacingDecoration
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.base.BaseViewModel
import app.data.MediaItem
import app.filetype.ApkFileType
import app.filetype.AudioFileType
import browse.BrowsePhotoState
import app.filetype.DocFileType
import app.filetype.ImageFileType
import app.filetype.SupportedExtensions
import app.filetype.ZipFileType
import app.list.ItemStore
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

class PlaylistViewModel : BaseViewModel() {

    /**
     * Shared with DocumentScanner. applyViewMode starts a load only when loaded.d() is false.
     */
    val loaded = DocumentScanner.runningFlag

    val loading = ObservableValue(false)
    val layoutManager = ObservableValue<RecyclerView.LayoutManager?>(null)
    val decoration = ObservableValue<RecyclerView.ItemDecoration?>(null)
    /**
     * A single instance, reused every time a grid mode is chosen.
     */
    val spacingDecoration = SpacingDecoration()

    val items = DiffList<BaseViewModel>(ItemStore())
    val itemBinding = me.tatarka.bindingcollectionadapter2.ItemBinding.of<BaseViewModel> { itemBinding, position, item ->
        configureItemBinding(itemBinding, position, item)
    }
    val iconRes = ObservableValue(0)

    var sortOrder = 0
    var popupMenu: NaviPopupWindow? = null

    private fun configureItemBinding(
        binding: me.tatarka.bindingcollectionadapter2.ItemBinding<*>,
        position: Int,
        item: BaseViewModel
    ) = bindItem(binding, position, item)

    /**
     * Returns without showing anything when there is no host activity. The order the options are
     * added fixes their index: 0 is preview and 1 is share, which performMenuAction depends on.
     */
    fun showEntryMenu(entity: BrowsePhotoState, anchor: View) {
        val activity = getHostActivity() ?: return
        val items = ArrayList<SortOption>()
        items.add(
            SortOption(
                2131232270,
                null,
                activity.getString(R.string.preview)
            )
        )
        items.add(
            SortOption(
                2131232351,
                null,
                activity.getString(R.string.share)
            )
        )
        // The popup is kept in popupMenu so performMenuAction can dismiss it once the action has
        // run.
        popupMenu = NaviPopupWindow(activity, items, { _, _, which ->
            performMenuAction(activity, entity, which)
        }, false).also {
            it.show(anchor)
        }
    }

    private fun performMenuAction(c: BaseActivity<*, *>, entity: BrowsePhotoState, which: Int) {
        // Any index other than 0 or 1 runs no action, but the popup is still dismissed.
        when (which) {
            0 -> DocumentScanner.showConfirmDialog(c, entity)
            1 -> DocumentScanner.shareFiles(c, listOf(entity.path))
        }
        popupMenu?.dismiss()
    }

    /**
     * Modes 0 and 1 use a four-column grid with spacing. Every other mode uses a single-column
     * list with no decoration. Modes outside 0–5 keep the current icon but still load. The mode is
     * also passed to loadItems as its category key.
     */
    fun applyViewMode(mode: Int) {
        val activity = getHostActivity() ?: return
        when (mode) {
            0, 1 -> {
                layoutManager.l(GridLayoutManager(activity, 4))
                decoration.l(spacingDecoration)
            }
            else -> {
                layoutManager.l(LinearLayoutManager(activity))
                decoration.l(null)
            }
        }
        when (mode) {
            0 -> iconRes.l(R.drawable.playlist_mode_0)
            1 -> iconRes.l(R.drawable.playlist_mode_1)
            2 -> iconRes.l(R.drawable.playlist_mode_2)
            3 -> iconRes.l(R.drawable.playlist_mode_3)
            4 -> iconRes.l(R.drawable.playlist_mode_4)
            5 -> iconRes.l(R.drawable.playlist_mode_5)
        }
        if (!(loaded.d() as Boolean)) {
            loading.l(true)
            coroutineScope.launch(Dispatchers.IO) {
                loadItems(mode)
            }
        }
    }

    private suspend fun loadItems(sort: Int) {
        // Category by mode: 0 images, 1 SupportedExtensions, 2 zip, 4 audio, 5 apk. Mode 3 and any
        // other value select document types.
        val cacheItems = when (sort) {
            0 -> RensaTro.lock.getInstance().dataHub().getFilesByTypes(ImageFileType.extensions)
            1 -> RensaTro.lock.getInstance().dataHub().getFilesByTypes(SupportedExtensions.extensions)
            2 -> RensaTro.lock.getInstance().dataHub().getFilesByTypes(ZipFileType.extensions)
            4 -> RensaTro.lock.getInstance().dataHub().getFilesByTypes(AudioFileType.extensions)
            5 -> RensaTro.lock.getInstance().dataHub().getFilesByTypes(ApkFileType.extensions)
            else -> RensaTro.lock.getInstance().dataHub().getFilesByTypes(DocFileType.extensions)
        }

        // Split entries by whether the file still exists on disk; missing ones are removed from the database
        val validItems = ArrayList<BrowsePhotoState>()
        val staleItems = ArrayList<MediaItem>()
        for (record in cacheItems) {
            if (File(record.path).exists()) {
                // DocumentScanner is brought in as receiver so its toFileItem extension can
                // convert the record.
                validItems.add(with(DocumentScanner) { record.toFileItem() })
                continue
            }
            staleItems.add(record)
        }
        // Called even when staleItems is empty.
        RensaTro.lock.getInstance().dataHub().replaceEntries(staleItems)

        val vmList = ArrayList<BaseViewModel>()
        // The grid modes 0 and 1 wrap each file in EntityViewModel. All other modes use
        // ItemViewModel, which also takes the file's index. Either way, the mode is passed into
        // each row.
        validItems.forEachIndexed { index, item ->
            if (sort != 0 && sort != 1) {
                vmList.add(ItemViewModel(this@PlaylistViewModel, index, item).also {
                    it.statusState.l(sort)
                })
            } else {
                vmList.add(EntityViewModel(this@PlaylistViewModel, item).also {
                    it.positionLive.l(sort)
                })
            }
        }
        // Both updates run on the main thread, so loading ends in the same step as the new items
        // arrive.
        withContext(Dispatchers.Main) {
            loading.l(false)
            items.setItems(vmList, false)
        }
    }

    /**
     * Matches rows by path for either row type and removes only the first match for each entity.
     * Entities with no matching row are ignored.
     */
    fun removeItems(data: List<BrowsePhotoState>) {
        for (entity in data) {
            val target = items.firstOrNull {
                if (it is ItemViewModel) {
                    it.entity.path == entity.path
                } else {
                    it is EntityViewModel && it.entity.path == entity.path
                }
            }
            if (target != null) {
                items.remove(target)
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        super.onStateChanged(source, event)
        // Loading starts once, when the observed lifecycle reaches ON_CREATE, using the current
        // sortOrder.
        if (event == Lifecycle.Event.ON_CREATE) {
            applyViewMode(sortOrder)
        }
    }

    companion object {
        @JvmStatic
        fun bindItem(binding: me.tatarka.bindingcollectionadapter2.ItemBinding<*>, position: Int, item: BaseViewModel) {
            if (item is ItemViewModel) {
                binding.set(1, R.layout.view_line_item)
            } else {
                binding.set(1, R.layout.item_list_browse_file)
            }
        }
    }
}
