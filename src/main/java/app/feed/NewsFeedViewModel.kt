package app.feed

import app.base.BaseActivity
import app.event.DurationEvent
import app.feed.FeedListener as RequestCallbackImpl
import app.base.BaseViewModel
import app.browser.ads.ToastHelper
import app.data.StreamInfo
import app.download.model.ConvertJob
import app.download.model.DownloadInfo
import app.download.model.DownloadRequest2 as DownloadRequest
import app.download.model.FileLink
import app.download.model.TimedStringSetting
import app.list.ItemStore
import app.media3.MediaItemViewModel
import app.translate.ItemBindingDispatcher
import app.widget.DiffList
import app.widget.ObservableValue
import com.tools.web.hi.browser.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.tatarka.bindingcollectionadapter2.ItemBinding

class NewsFeedViewModel : BaseViewModel() {

    val count = ObservableValue(0)
    /**
     * Empty array used only as a monitor; every read or change of items below synchronizes on it.
     */
    val lock = byteArrayOf()
    /**
     * Its size is what gets published to selectedCount.
     */
    val idSet: HashSet<StreamInfo> = hashSetOf()

    /** 条目选中的数量  */
    val selectedCount = ObservableValue(0)

    /** The screen that shows this list, while one does. */
    val activity: BaseActivity<*, *>?
        get() = currentActivity()

    /** Whether every selectable item is checked: select-all flips it. */
    val isHistoryMode = ObservableValue(false)

    /** [count], the list's mode (1 while items are being chosen, their check boxes showing; 2 after a batch action or a back press), under the name the rows' binding and the page actions read. */
    val itemCount: ObservableValue<Int> get() = count

    /** [count] under the name the download rows' click handler reads. */
    val status: ObservableValue<Int> get() = count

    /** 重新加载  */
    fun reload() {
        coroutineScope.launch(Dispatchers.IO) { downloadScan() }
    }

    /** A scanned download's row takes its status (text, finished flag, place in [idSet]); main thread. */
    fun bindDownloadItem(item: MediaItemViewModel) = item.refresh()

    /**
     * Shows the scanned rows ([list]: the head, each day's date and its downloads) in place of the
     * old ones; while rows are being chosen, a download chosen in the old rows stays chosen.
     */
    fun showDownloads(list: List<Any>) {
        synchronized(lock) {
            val chosen = items.filter { it is MediaItemViewModel && it.checked.value == true && count.value == 1 }
                .map { (it as MediaItemViewModel).entity.let { e -> e.language to e.subtitle } }.toSet()
            list.forEach { if (it is MediaItemViewModel && (it.entity.language to it.entity.subtitle) in chosen) it.checked.value = true }
            items.setItems(list, false)
        }
    }


    /** 条目布局绑定 */
    companion object {
        @JvmStatic
        fun bindItemAdapter(binding: ItemBinding<*>, position: Int, item: BaseViewModel) {
            // Every item type binds to variable id 1; only the layout differs by type. Anything
            // that is neither a FeedGroupItem nor a DateItem uses the fixed layout id below.
            when (item) {
                is FeedGroupItem -> {
                    binding.set(1, R.layout.view_download_head)
                }

                is DateItem -> {
                    binding.set(1, R.layout.view_download_date)
                }

                else -> {
                    binding.set(1, R.layout.item_download_file)
                }
            }


        }

    }

    /** 条目复选框点击  */
    fun onCheckedChange(item: MediaItemViewModel) {
        // A null checked value counts as unchecked, so it becomes true.
        if (item.checked.value == true) item.checked.value = false
        else item.checked.value = true

        updateEmptyState()
    }

    /** 移除多余的日期条目  */
    fun collapseAdItems() {
        // A DateItem is dropped when it is last or directly followed by another DateItem, i.e. it
        // has no entries under it. Example: [Date, Date, X, Date] becomes [Date, X]. The list is
        // only replaced when something was dropped.
        synchronized(lock) {
            val filtered = mutableListOf<BaseViewModel>()
            var changed = false

            items.forEachIndexed { index, item ->
                if (item is DateItem) {
                    val isLast: Boolean = index == items.size - 1
                    val nextIsDate: Boolean = !isLast && items[index + 1] is DateItem
                    if (isLast || nextIsDate) changed = true
                    else filtered.add(item)
                } else {
                    filtered.add(item as BaseViewModel)
                }
            }

            if (changed) items.setItems(filtered, false)
        }
    }

    /** item点击的回调  */
    val callback = RequestCallbackImpl(this)

    /** The list's callbacks, under the name the screen and the header binding read. */
    fun getListener(): RequestCallbackImpl = callback

    val binding = ItemBinding.of(me.tatarka.bindingcollectionadapter2.OnItemBind<BaseViewModel> { itemBinding, position, item ->
        bindItemAdapter(itemBinding, position, item)
    })
    val emptyState = ObservableValue(false)

    val items = DiffList(ItemStore())

    private fun updateEmptyState() {
        // True when every MediaItemViewModel is checked, and also when there are none; other item
        // types are ignored.
        emptyState.value = items.all { item ->
            item !is MediaItemViewModel || item.checked.value == true
        }
    }


    val query = ObservableValue<String>("")

    fun showToast() {
        ToastHelper.toastRes(R.string.dl_cancel_success)
    }

    /** 移除下载单项  */
     fun removeItem(bean: StreamInfo) {
        // The nested collapseAdItems call takes this same lock again, which is allowed because JVM
        // monitors are reentrant. It runs even when no item matched.
        synchronized(lock) {
            items.firstOrNull { item ->
                item is MediaItemViewModel && item.entity == bean
            }?.let {
                items.remove(it)

                idSet.remove(bean)
                // postValue lets this be called off the main thread.
                selectedCount.postValue(idSet.size)
            }

            collapseAdItems()
        }
    }

    /** 条目 点击回调  */
    fun notifyItemClick(bean: StreamInfo) {
        // Does nothing when no state handler is set.
        callback.state?.invoke(bean)
    }

    /** 添加下载单项  */
    fun upsertItem(request: DownloadRequest) {
        // Items are matched on url against entity.language and file name against entity.subtitle.
        fun matchItem(): MediaItemViewModel? {
            return items.firstOrNull { item ->
                item is MediaItemViewModel && item.entity.language == request.url && item.entity.subtitle == request.fileName
            } as? MediaItemViewModel
        }

        synchronized(lock) {
            // Only inserts when no matching item exists. The index counts every item before the
            // first MediaItemViewModel, date items included; with no MediaItemViewModel at all,
            // it is the list's size.
            if (matchItem() == null) {
                // 插入位置为第一个下载条目的下标
                var index = 0
                for (item in items) {
                    if (item is MediaItemViewModel) {
                        ToastHelper.appScope.launch {
                            resumeDownload(request, this@NewsFeedViewModel, kotlin.jvm.internal.Ref.IntRef().also { it.element = index })
                        }
                        break
                    }
                    index++
                }
                // With no download row yet, the new one goes at the end, after the head.
                if (index == items.size) {
                    ToastHelper.appScope.launch {
                        resumeDownload(request, this@NewsFeedViewModel, kotlin.jvm.internal.Ref.IntRef().also { it.element = index })
                    }
                }
            }
        }
    }


    /** 更新下载状态，进度，速度。  */
    fun applyStateChange(info: DownloadInfo) {
        fun matchItem(): MediaItemViewModel? {
            return items.firstOrNull { item ->
                item is MediaItemViewModel && item.entity.language == info.url && item.entity.subtitle == info.name
            } as? MediaItemViewModel
        }

        synchronized(lock) {
            // Updates for items not in the list are silently ignored.
            val item = matchItem() ?: return

            item.entity.bytesRead = info.sizeBytes

            when {
                // position is only updated for downloads that are not resumable.
                info.isResumable -> item.entity.retryLimit = 3
                else -> {
                    item.entity.position = info.threadCount
                    item.entity.retryLimit = 2
                }
            }

            item.entity.title = info.speed
            item.refresh()
        }
    }

    /** 更新条目信息。  */
    fun applyUpdate(setting: TimedStringSetting) {
        fun matchItem(): MediaItemViewModel? {
            // Matched on fallbackText alone.
            return items.firstOrNull { item ->
                item is MediaItemViewModel && item.entity.fallbackText == setting.text
            } as? MediaItemViewModel
        }

        synchronized(lock) {
            // The setting carries the item's path and its duration.
            matchItem()?.updateDuration(DurationEvent(setting.timestamp))
        }
    }

    fun markItemFailed(file: FileLink) {
        fun matchItem(): MediaItemViewModel? {
            // Matched on url only, without the file name, so the first item with that url is the
            // one marked.
            return items.firstOrNull { item ->
                item is MediaItemViewModel && item.entity.language == file.url
            } as? MediaItemViewModel
        }

        synchronized(lock) {
            val item = matchItem() ?: return
            item.entity.retryLimit = 9
            item.refresh()
        }
    }

    /** 更新下载条目信息到完成状态。  */
    fun markItemCompleted(job: ConvertJob) {
        fun matchItem(): MediaItemViewModel? {
            return items.firstOrNull { item ->
                item is MediaItemViewModel && item.entity.language == job.url && item.entity.subtitle == job.name
            } as? MediaItemViewModel
        }

        synchronized(lock) {
            val item = matchItem() ?: return
            item.entity.retryLimit = 4
            item.entity.subtitle = job.convertName
            item.entity.fallbackText = job.path
            // Position is forced to 100 on completion, whatever was last reported.
            item.entity.position = 100
            item.refresh()
        }
    }

}
