package app.download4

import androidx.fragment.app.FragmentActivity
import app.base.BaseViewModel
import app.browser.ads.AppScope
import app.browser.ads.MmkvStore
import app.dialog.DisclaimerDialog
import app.download.ConfirmAction
import app.download.FallbackTask
import app.download.model.ConvertJob
import app.download.model.DownloadInfo
import app.download.model.IconLink
import app.list.ItemStore
import app.media.ProgressInfo
import app.settings.AppSettings
import app.translate.ActionLambda
import app.context.AppContext
import app.widget.DiffList
import app.widget.ObservableValue
import com.tools.web.hi.browser.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind

class DownloadViewModel : BaseViewModel() {

    val itemCount = ObservableValue(0)
    @JvmField
    val items = DiffList(ItemStore())
    /**
     * Every row binds to download_item under variable id 1 through bindItem, whatever its
     * position.
     */
    private val itemBindings: ItemBinding<TabItem> =
        ItemBinding.of(OnItemBind<TabItem> { itemBinding, position, item -> bindItem(itemBinding, position, item) })


    val selectedCount = ObservableValue(0)
    val title = ObservableValue(AppContext.get().getString(R.string.text_dl))


    /**
     * Only items in state 0 or 4 count as visible; among them, those whose expanded value is true
     * count as selected. For example, states [0,4,2] with expanded [true,false,true] give visible
     * 2, selected 1, title "text_dl (1)" and allSelected false.
     */
    fun refreshSelection() {
        var selectedItem = 0
        var visible = 0

        // Every element is cast to TabItem, so any other element type throws ClassCastException.
        items.forEach { item ->

            item as TabItem

            // only items in state 0 or 4 can be selected
            if (item.entity.state == 0 || item.entity.state == 4) {
                visible++
                if (item.expanded.value as Boolean)
                    selectedItem++
            }
        }

        if (selectedItem > 0) {
            title.value = AppContext.get().getString(R.string.text_dl) + " (" + selectedItem + ")"
        } else {
            title.value = AppContext.get().getString(R.string.text_dl)
        }
        selectedCount.value = selectedItem
        // With no selectable items, both counts are 0, so allSelected becomes true.
        allSelected.value = visible == selectedItem
        visibleCount.value = visible
    }

    @JvmField
    val allSelected = ObservableValue<Boolean>(false)
    fun getAllSelected(): ObservableValue<Boolean> {
        return allSelected
    }

    private val visibleCount = ObservableValue(0)
    fun getVisibleCount(): ObservableValue<Int> {
        return visibleCount
    }

    @JvmField
    val pageState = ObservableValue(0)
    fun getPageState(): ObservableValue<Int> {
        return pageState
    }


    fun getItemBindings(): ItemBinding<TabItem> {
        return itemBindings
    }

    fun getItems(): DiffList<Any> {
        return items
    }

    /** The tabs of the list. */
    fun items(): List<TabItem> = items.filterIsInstance<TabItem>()

    val selectionListener = ItemHolder(this)


    /**
     * Every item whose url matches gets a new icon built from iconUrl, so duplicate urls all
     * change.
     */
    fun updateItemFromEvent(appLink: IconLink) {
        items.forEach { item ->
            item as TabItem
            if (item.entity.url == appLink.url) {
                val uri = item.createIcon(appLink.iconUrl)
                item.icon.update(uri)
            }
        }
    }

    /**
     * Runs on AppScope, so this returns before the scan finishes. An entry is skipped when any
     * TabItem already has the same url. The new tabs are built after the tabs there are, each
     * with its stored download's status and progress (BuildTabsLoader).
     */
    fun addDownloads(data: List<ProgressInfo>) {
        val newItems = ArrayList<TabItem>()
        AppScope.scope.launch(Dispatchers.Main) {
            val entities = ArrayList<ProgressInfo>()
            // The duplicate check looks only at the current list, so two entries in data with the
            // same url are both kept.
            data.forEach { entity ->
                var find = false
                items.forEach {
                    if (it is TabItem) if (it.entity.url == entity.url) find = true
                }
                if (!find) {
                    entities.add(entity)
                }
            }
            // newItems is filled inside the coroutine, so the loader sees the tabs present when
            // the coroutine runs.
            newItems.addAll(items())
            // The loader runs on IO; refreshSelection runs back on Main once the loader returns.
            withContext(Dispatchers.IO) { BuildTabsLoader(entities, newItems, this@DownloadViewModel).build() }
            refreshSelection()
        }

    }

    /**
     * The first match in list order wins. A resumable task gets state 3. Otherwise progress takes
     * threadCount, a selectable item (state 0 or 4) is deselected, state becomes 2 and the
     * selection is recounted.
     */
    fun handleTaskStatus(task: DownloadInfo) {
        var taskItem: TabItem? = null
        items.forEach {
            it as TabItem
            if (taskItem == null) {
                if (it.entity.url == task.url) {
                    taskItem = it
                } else {
                    var find = false
                    it.children.forEach { group ->
                        if (group.entity.sourceUrl == task.url) {
                            find = true
                        }
                    }
                    if (find) {
                        taskItem = it
                    }
                }

            }
        }

        // A task that matches no tab or child is ignored.
        if (taskItem == null) {
            return
        }
        if (task.isResumable) {
            taskItem!!.entity.state = 3
        } else {
            taskItem!!.entity.progress = task.threadCount
            if (taskItem!!.entity.state == 4 || taskItem!!.entity.state == 0) {
                // Deselecting first means the item is not still marked selected if it later
                // returns to state 0 or 4.
                taskItem!!.expanded.value = false
            }
            taskItem!!.entity.state = (2)
            refreshSelection()
        }
        taskItem!!.syncFromEntity()
    }

    /**
     * Uses the same lookup as handleTaskStatus but sets the given state without recounting, so the
     * counters change only at the next refreshSelection.
     */
    fun updateStatusByUrl(url: String, state: Int) {
        var taskItem: TabItem? = null
        items.forEach {
            it as TabItem
            if (taskItem == null) {
                if (it.entity.url == url) {
                    taskItem = it
                } else {
                    var find = false
                    it.children.forEach { group ->
                        if (group.entity.sourceUrl == url) {
                            find = true
                        }
                    }
                    if (find) {
                        taskItem = it
                    }
                }

            }
        }

        if (taskItem == null) {
            return
        }

        taskItem!!.entity.state = state
        taskItem!!.syncFromEntity()

    }

    /**
     * Sets progress to 100, clears selection and moves the item to state 4, which refreshSelection
     * treats as selectable.
     */
    fun onDownloadError(task: ConvertJob) {
        var taskItem: TabItem? = null
        items.forEach {
            it as TabItem
            if (taskItem == null) {
                if (it.entity.url == task.url) {
                    taskItem = it
                } else {
                    var find = false
                    it.children.forEach { group ->
                        if (group.entity.sourceUrl == task.url) {
                            find = true
                        }
                    }
                    if (find) {
                        taskItem = it
                    }
                }
            }
        }

        if (taskItem == null) {
            return
        }
        taskItem!!.entity.progress = (100)
        taskItem!!.expanded.value = false
        taskItem!!.entity.state = (4)
        refreshSelection()
        taskItem!!.syncFromEntity()
    }

    /**
     * Clears the selection of every given item and collects their entities. pageState becomes 1 on
     * every path.
     */
    suspend fun prepareAndShowCopyright(host: FragmentActivity, response: List<TabItem>) {
        val groupIds = ArrayList<ProgressInfo>()
        response.forEach {
            it.expanded.update(false)
            groupIds.add(it.entity)
        }

        if (!AppSettings.isAvailable()) {
            withContext(Dispatchers.Main, FallbackTask(2, null))
        } else {

            val links = Ref.ObjectRef<Any?>().apply { element = groupIds }
            val showCfc = ActionLambda(2, links, host)

            // the copyright notice is shown only the first time
            if (MmkvStore.getBoolean("FIRST_SHOW_COPYRIGHT", true)) {
                // The flag is written before the dialog shows, so the notice is not shown again
                // even if it is closed without confirming; later calls run the action directly.
                MmkvStore.put(false, "FIRST_SHOW_COPYRIGHT")
                val dialog = DisclaimerDialog()
                dialog.onConfirm = ConfirmAction(showCfc, 0)
                dialog.showSafely(host.supportFragmentManager)
            } else {
                showCfc.invoke()

            }
        }
        pageState.update(1)
    }

    companion object {
        @JvmStatic
        fun bindItem(itemBinding: me.tatarka.bindingcollectionadapter2.ItemBinding<*>, position: Int, item: TabItem) {
            // position and item are ignored, so every row inflates the same layout.
            itemBinding.set(1, R.layout.download_item)
        }
    }
}
