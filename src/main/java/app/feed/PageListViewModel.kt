/*
 * Backs the home page: a grid of shortcut entries built from NavigationManager, and a pager of
 * news pages with their tabs. Lifecycle events drive it. Creation builds the entries and starts
 * listening for shortcut list changes, icon links and weather, resume reloads the weather and
 * restarts the page load if needed, and destroy releases the shared page loaders.
 * startLoadingPages runs on the IO dispatcher and builds the page list from records kept in
 * MmkvStore plus three fixed records, filtered against the records saved in the database. It then
 * publishes sectionItems and pageLiveData together on the main thread. The companion holds the
 * callbacks that the bindings and observers call back into.
 */
package app.feed

import android.content.Context
import android.os.SystemClock
import android.view.ViewGroup
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewModel
import app.browser.ads.AppHelper
import app.browser.ads.MmkvStore
import app.browser.ads.NavigationManager
import app.browser.ads.SearchEngines as Settings
import app.browser.ads.SiteTitleCache
import app.browser.ads.ToastHelper
import app.browser.ads.UrlUtils
import app.data.HistoryRecord
import app.data.StreamInfo
import app.data.NavigationEntity as UrlItem
import app.dialogs.LoadingDialog2
import app.download.model.GlobalFlag
import app.download.model.IconLink
import bus.EventBus
import app.home.EntryViewModel
import app.feed.NewsListViewModel.Companion as FeedCache
import app.list.BindingViewHolder
import app.list.ItemStore as ItemDiffCallback
import state.MediaTypeParser
import app.tabs.TabManager
import app.ui.binding.ListRefreshBinding
import app.util2.AppUtils
import weather.WeatherItem
import app.weather.WeatherUtils
import app.widget.DiffList
import app.widget.ObservableValue
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.db.RensaTro
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.ItemBinding

class PageListViewModel : BaseViewModel() {
    var filterCallback: ((Boolean, String) -> Unit)? = null
    var headerContainer: ViewGroup? = null
    var footerContainer: ViewGroup? = null
    /**
     * Set on ON_DESTROY so that the next ON_CREATE rebuilds the entries even though items is not
     * empty.
     */
    private var destroyed: Boolean = false
    /**
     * While true, neither ON_CREATE nor ON_RESUME starts a page load.
     */
    var isPaused: Boolean = false
    var isVisible: Boolean = false
    /**
     * The running page load; a new load starts only when this is null or no longer active.
     */
    var loadJob: Job? = null
    val refreshing: ObservableValue<Boolean> = ObservableValue(true)
    /**
     * Built on first access from the current activity; if there is none at that moment, the null
     * result is kept as well.
     */
    private val loadingDialog: LoadingDialog2? by lazy { buildAdapter(this) }
    /**
     * Read from Settings when the view model is built, and posted again on every ON_RESUME.
     */
    val displayMode: ObservableValue<Any?> = ObservableValue(Settings.get().displayMode)

    /** [displayMode], the search engine's icon, as the page binding shows it in both search bars. */
    val colorStyle: ObservableValue<Any?> get() = displayMode
    /**
     * These are the same observable instances that TabManager holds, so changes show up here
     * without any copying.
     */
    val tabCount: ObservableValue<Int> = TabManager.tabCount
    val selectedTab: ObservableValue<Int> = TabManager.selectedTab
    val listAdapter: PageListAdapter = PageListAdapter(this)

    /** The pager's adapter, as the page binding reads it. */
    val onShowCallback: PageListAdapter get() = listAdapter
    val items: DiffList<Any> = DiffList(ItemDiffCallback())
    val loading: ObservableValue<Boolean> = ObservableValue(false)
    /**
     * Every page uses the same layout, bound to variable id 1 (see bindHeaderBinding).
     */
    val headerItemBinding: ItemBinding<FeedViewModel> =
        ItemBinding.of<FeedViewModel> { itemBinding, index, item -> bindHeaderBinding(itemBinding, index, item) }
    val selectionEnabled: ObservableValue<Boolean> = ObservableValue(false)

    /** Whether the page header's sort toggle and second icon show; nothing turns it on yet. */
    val sortMode: ObservableValue<Boolean> = ObservableValue(false)
    /**
     * Stays -1 until the first ON_CREATE; in this class it is set only there.
     */
    var lastResumeTime: Long = -1L
    /**
     * Registered on NavigationManager.navigationItems at ON_CREATE and removed at ON_DESTROY.
     */
    val navigationCallback: ObservableList.OnListChangedCallback<ObservableList<Any?>> =
        NavigationListCallback(this)
    val hasPendingRefresh: ObservableValue<Boolean> = ObservableValue(false)
    val pendingCount: ObservableValue<Int> = ObservableValue(0)
    /** The header's commands, and the reload command of the page shown (set by the home tab). */
    val itemList = ViewModelSetup(this)
    /**
     * Holds one FeedViewModel per visible record, in the order of pageLiveData.
     */
    val sectionItems: DiffList<Any> = DiffList(ItemDiffCallback())
    val footerItemBinding: ItemBinding<EntryViewModel> =
        ItemBinding.of<EntryViewModel> { itemBinding, index, item -> bindTabItem(itemBinding, index, item) }
    val pageLiveData = ObservableValue<Any>()
    /**
     * ListRefreshBinding items get a FeedItemHolder tied to this view model, and all other
     * bindings get a plain BindingViewHolder.
     */
    val viewHolderFactory: BindingRecyclerViewAdapter.ViewHolderFactory =
        BindingRecyclerViewAdapter.ViewHolderFactory { binding -> buildItemViewHolder(this, binding) }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        super.onStateChanged(source, event)
        val callback = navigationCallback
        val entries = items
        if (event == Lifecycle.Event.ON_CREATE) {
            // Rebuild the entries on first creation or after the page was destroyed.
            if (NavigationManager.loaded && (entries.isEmpty() || destroyed)) {
                destroyed = false
                val list = ArrayList<EntryViewModel>()
                for (urlItem in NavigationManager.navigationItems) {
                    // Every navigation item is assumed to be a UrlItem; anything else fails the
                    // cast.
                    val entry = EntryViewModel(this, urlItem as UrlItem)
                    // An empty stored title falls back to the cached site title, if there is one
                    // (the weather and web store tiles keep their own words).
                    if (entry.entity.title.isNullOrEmpty()) {
                        SiteTitleCache.find(entry.entity.url)?.title?.let { entry.title.postValue(it) }
                    } else {
                        entry.title.postValue(entry.entity.title)
                    }
                    // All entries share selectionEnabled, so turning selection on affects the
                    // whole grid at once.
                    entry.bindSelection(selectionEnabled)
                    list.add(entry)
                }
                entries.setItems(list, false)
            }
            NavigationManager.navigationItems.addOnListChangedCallback(callback)
            EventBus.get<IconLink>(IconLink::class.java.name).observe(source) { iconLink ->
                applyTitleUpdate(this, iconLink as IconLink)
            }
            // Recorded when the page is created, before any load starts.
            lastResumeTime = SystemClock.elapsedRealtime()
            // On the first create this starts a load, and the ON_RESUME that follows finds the job
            // still active and skips it. A resume that comes after the load has finished starts a
            // new one.
            if (!isPaused) {
                val job = loadJob
                if (job == null || !job.isActive) {
                    startLoadingPages()
                }
            }
            // Every weather update goes through refreshFirstItem, which updates the weather tile
            // or asks for one to be added.
            WeatherUtils.cacheStore.observe(source) { weather ->
                refreshFirstItem(this, weather as WeatherItem?)
            }
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            // Clears the pressed look of every entry; items is assumed to hold only
            // EntryViewModel.
            for (entry in entries) {
                (entry as EntryViewModel).pressed.value = false
            }
        } else if (event == Lifecycle.Event.ON_RESUME) {
            // Launched on ToastHelper.appScope instead of coroutineScope.
            ToastHelper.appScope.launch { app.weather.weatherLoadTask() }
            if (!isPaused) {
                val job = loadJob
                if (job == null || !job.isActive) {
                    startLoadingPages()
                }
            }
            displayMode.postValue(Settings.get().displayMode)
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            destroyed = true
            // The loaders sit in NewsListViewModel's companion and are shared, so destroying them
            // here affects every holder of that list.
            for (loader in FeedCache.loaders) {
                loader.destroy()
            }
            FeedCache.loaders.clear()
            NavigationManager.navigationItems.removeOnListChangedCallback(callback)
        }
    }

    /** Deletes a shortcut the user confirmed deleting from the home page, and saves the others. */
    fun deleteNavigationEntry(entry: EntryViewModel) {
        val items = NavigationManager.navigationItems
        // Entries are saved only when one was actually removed; an entry that is not in the list
        // changes nothing.
        if (items.remove(entry.entity)) {
            NavigationManager.uploadCustomItems(items)
        }
    }

    /**
     * Opens the entity's fallbackText as the URL, with no extra argument.
     */
    fun openLink(context: Context, entity: StreamInfo) {
        AppHelper.openUrl(context, entity.fallbackText, null)
    }

    /**
     * Only calls NavigationManager.refreshNavigation(false); nothing weather-specific runs in this
     * method.
     */
    fun reloadWeather() {
        NavigationManager.refreshNavigation(false)
    }

    /**
     * Each call replaces loadJob without cancelling the job it held before.
     */
    fun startLoadingPages() {
        loadJob = coroutineScope.launch(Dispatchers.IO) {
            val context = AppUtils.context
            // The seven default records, in display order, used whenever nothing is stored yet.
            var list: ArrayList<HistoryRecord> = arrayListOf(
                HistoryRecord(1L, 101L, context.getString(2131952380), 11990, false),
                HistoryRecord(3L, 301L, context.getString(2131952381), 1900, false),
                HistoryRecord(5L, 501L, context.getString(2131952382), 501, false),
                HistoryRecord(24L, 2401L, context.getString(2131952383), 599, false),
                HistoryRecord(20L, 2001L, context.getString(2131952384), 1199, false),
                HistoryRecord(18L, 1802L, context.getString(2131952385), 1488, false),
                HistoryRecord(4L, 401L, context.getString(2131952386), 899, false)
            )
            // A set flag forces the defaults to be stored again; otherwise the stored list is used.
            if (MmkvStore.getBoolean("iklijoijwebkuc", false)) {
                // The defaults overwrite the stored list, and the flag is cleared so that later
                // loads read the stored list instead.
                MmkvStore.putAsJson(list, "iklaijoijwebkuc")
                MmkvStore.put(false, "iklijoijwebkuc")
            } else if (MmkvStore.containsKey("iklaijoijwebkuc")) {
                // RecordListType supplies the list's generic type; a null result keeps the
                // defaults.
                val saved = MmkvStore.getObjectByType("iklaijoijwebkuc", RecordListType()) as ArrayList<HistoryRecord>?
                if (saved != null) {
                    list = ArrayList(saved)
                }
            } else {
                MmkvStore.putAsJson(list, "iklaijoijwebkuc")
            }
            val pageItems = ArrayList<FeedViewModel>()
            val allRecord = HistoryRecord(0L, 0L, context.getString(2131952379), 9999, false)
            val pinnedRecord = HistoryRecord(0L, 99999L, context.getString(2131951969), 11111, false)
            val secondRecord = HistoryRecord(0L, 88888L, context.getString(2131952371), 10000, false)
            // The three fixed records are added after storing, so they are never saved. The order
            // ends up as pinned, second, all, then the stored records, because the second insert
            // at index 1 pushes the all record down.
            list.add(0, pinnedRecord)
            list.add(1, allRecord)
            list.add(1, secondRecord)
            // Matches the pinned record's news id, 99999.
            MediaTypeParser.pinnedId = 99999L
            // The database is read on the IO dispatcher this coroutine runs on.
            val savedRecords: List<HistoryRecord>? = RensaTro.getInstance().newsDao().getAll()
            // Without saved records every entry is shown; otherwise only matching or pinned ones.
            val visibleRecords = list.filter { record ->
                savedRecords.isNullOrEmpty() ||
                    savedRecords.any { it.id == record.id || MediaTypeParser.pinnedId == record.id }
            }
            for (record in visibleRecords) {
                val item = FeedViewModel(this@PageListViewModel)
                // The page loads the record's news id (its timestamp): 99999 the top news, 88888
                // the second page, else a category.
                item.mode = record.timestamp
                pageItems.add(item)
            }
            // Both lists are published in one main-thread step, so pages and tabs change together.
            withContext(Dispatchers.Main) {
                sectionItems.setItems(pageItems, false)
                // The tabs are named from the same records, in the same order as the pages.
                pageLiveData.value = visibleRecords
            }
        }
    }

    companion object {
        /**
         * Despite its name, this returns a loading dialog for the current activity, or null when
         * there is none.
         */
        fun buildAdapter(viewModel: PageListViewModel): LoadingDialog2? {
            return viewModel.currentActivity()?.let { LoadingDialog2(it) }
        }

        /**
         * Compares each entry's lowercased urlCache value with iconLink.url. The first match gets
         * iconLink.iconUrl as its title only if it has no title yet, and GlobalFlag.enabled is set
         * even when the title stays. The loop stops after that first match, and if nothing
         * matches, nothing changes.
         */
        internal fun applyTitleUpdate(viewModel: PageListViewModel, iconLink: IconLink) {
            for (item in viewModel.items) {
                val entry = item as EntryViewModel
                val host = UrlUtils.urlCache(entry.entity.url).lowercase(Locale.ROOT)
                if (host != iconLink.url) continue
                if (entry.title.value == null) {
                    entry.title.postValue(iconLink.iconUrl)
                }
                GlobalFlag.enabled = true
                break
            }
        }

        /**
         * If the first entry is the weather tile, it is refreshed; if it is some other entry, or
         * the grid is empty, NavigationManager is asked to add a weather item.
         */
        fun refreshFirstItem(viewModel: PageListViewModel, event: WeatherItem?) {
            if (viewModel.items.size > 0) {
                val firstItem = viewModel.items[0] as EntryViewModel
                if (firstItem.entity.type == "TYPE_WEATHER") {
                    firstItem.updateWeather()
                } else {
                    NavigationManager.addWeatherItem()
                }
            } else {
                NavigationManager.addWeatherItem()
            }
        }

        /**
         * Chosen by binding type, so only the pager's ListRefreshBinding pages get the
         * view-model-aware holder.
         */
        private fun buildItemViewHolder(viewModel: PageListViewModel, binding: ViewDataBinding): RecyclerView.ViewHolder {
            return if (binding is ListRefreshBinding) FeedItemHolder(viewModel, binding) else BindingViewHolder(binding)
        }

        @JvmStatic
        fun bindHeaderBinding(itemBinding: ItemBinding<*>, index: Int, item: FeedViewModel) {
            // The index and item are ignored; each page gets the same layout.
            itemBinding.set(1, R.layout.item_home_news_pageitem)
        }

        @JvmStatic
        fun bindTabItem(itemBinding: ItemBinding<*>, index: Int, item: EntryViewModel) {
            // Each footer entry is bound to the history layout at variable id 1, whatever its
            // position.
            itemBinding.set(1, R.layout.item_history)
        }
    }
}
