package app.download4

import app.base.BannerData
import app.base.BaseViewModel
import app.list.ItemStore
import app.widget.DiffList
import com.tools.web.hi.browser.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind

/** The download history screen: its rows ([getItems], newest first) and how each is laid out. */
class CardViewModel : BaseViewModel() {
    private val items = DiffList(ItemStore())
    private val adapter: ItemBinding<DetailViewModel> =
        ItemBinding.of(OnItemBind<DetailViewModel> { itemBinding, position, item -> content(itemBinding, position, item) })
    private val banner = BannerData()

    fun getItems(): DiffList<Any> = items

    fun getAdapter(): ItemBinding<DetailViewModel> = adapter

    /** The header, whose icon runs the screen's back command (the one the screen sets on [stateHolder]). */
    fun getBanner(): BannerData = banner.apply { action = stateHolder.backAction }

    /** Reads the history off the main thread and shows it. */
    fun showDownloadHistory() {
        coroutineScope.launch {
            @Suppress("UNCHECKED_CAST")
            val rows = withContext(Dispatchers.IO, LoadRecordsCoroutine(2, null) as suspend CoroutineScope.() -> Any?) as List<Any?>
            items.clear()
            items.addAll(rows)
        }
    }

    companion object {
        /** Every row is laid out by item_download_history, bound as variable 1. */
        @JvmStatic
        fun content(itemBinding: ItemBinding<*>, position: Int, item: DetailViewModel) {
            itemBinding.set(1, R.layout.item_download_history)
        }
    }
}
