/*
 * Holds the web store screen's state: two diffing lists with their item bindings, the grid and
 * horizontal layout managers, and observable values the page binds to. loadData launches
 * LoadWebStoreCoroutine, which fills the lists through InitState and writes timeData and
 * countData. reload, used when the network returns, runs the same load. Lifecycle events drive
 * setup and teardown: ON_CREATE builds the layout managers from the activity and registers the
 * network listener through a task, and ON_DESTROY removes that listener. The companion functions
 * pick a row layout from each item's type.
 */
package app.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseViewModel
import app.list.ItemStore
import com.google.firebase.messaging.s_2 as AppAnalytics
import app.settings.AppSettings
import com.blankj.utilcode.util.NetworkUtils.OnNetworkStatusChangedListener
import connectivity.ConnectionAwareModel
import connectivity.NetworkStateObserver
import app.task.ListenerTask
import app.util2.AppUtils
import app.translate.ItemBindingDispatcher
import app.util.TaskRunner
import app.widget.DiffList
import app.widget.ObservableValue
import com.tools.web.hi.browser.ui.home.widget.SnappingLinearLayoutManager
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.webstore.SnappingGridLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.tatarka.bindingcollectionadapter2.ItemBinding

class WebStoreViewModel : BaseViewModel(), ConnectionAwareModel {
    /**
     * Gives the load the height the rows may fill; when it is null the load uses 0.
     */
    var itemHeightProvider: (() -> Int)? = null

    val gridLayoutManagerData = ObservableValue<GridLayoutManager?>(null)

    val linearLayoutManagerData = ObservableValue<LinearLayoutManager?>(null)

    /**
     * Both start at -1, a value no list position takes.
     */
    val pendingPositionData = ObservableValue(-1)
    val lastPositionData = ObservableValue(-1)
    /**
     * The load sets this to the first tab's id and shares it with every tab as its durationState.
     */
    val timeData = ObservableValue(0L)

    /** The chosen category's name and its header's grid position, set by its tab's click. */
    val selectedTitle = ObservableValue("")
    /**
     * Returns the very object held in pendingPositionData, so a write through either name is seen
     * through both.
     */
    val selectedIndex: ObservableValue<Int> get() = pendingPositionData
    val networkAvailableData = ObservableValue(AppSettings.isNetworkAvailable())
    /**
     * Holds the footer height the load computes; the count row reads this same object.
     */
    val countData = ObservableValue(0)

    val loadingData = ObservableValue(false)

    val spanSizeLookup: GridLayoutManager.SpanSizeLookup =
        RetryPolicy(
            this,
        )

    val itemList =
        DiffList<BaseViewModel>(
            ItemStore(),
        )
    /**
     * Rows are bound through a WebStoreItemBinder wrapping an ItemBindingDispatcher;
     * secondaryItemBinding does the same with a different dispatcher argument.
     */
    val itemBinding =
        ItemBinding.of(
            WebStoreItemBinder(
                ItemBindingDispatcher(5),
                0,
            ),
        )

    val secondaryItemList =
        DiffList<BaseViewModel>(
            ItemStore(),
        )
    val secondaryItemBinding =
        ItemBinding.of(
            WebStoreItemBinder(
                ItemBindingDispatcher(6),
                0,
            ),
        )

    val statsListener: OnNetworkStatusChangedListener = NetworkStateObserver(this)

    val gridCache = ApplicationState()

    /** The header holder the page binding reads. */
    fun getBannerData(): app.base.BannerData = gridCache

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        super.onStateChanged(source, event)
        val analytics = statsListener
        if (event == Lifecycle.Event.ON_CREATE) {
            val activity = source as FragmentActivity
            // The layout managers are rebuilt from the activity on each ON_CREATE and published
            // through observable values for the binding to attach.
            gridLayoutManagerData.value =
                SnappingGridLayoutManager(activity, 2).apply {
                    speedFactor = 100f
                }
            linearLayoutManagerData.value =
                SnappingLinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false).apply {
                    speedFactor = 100f
                }
            if (analytics != null) {
                // Registers the network listener off the calling thread through TaskRunner; the
                // ON_DESTROY branch undoes it.
                TaskRunner.run(ListenerTask(AppAnalytics.instance, false, analytics, 22))
            }
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            // Takes the listener added at ON_CREATE off the receiver's list, after that task; the
            // last one off also unregisters the receiver.
            if (analytics != null) {
                TaskRunner.run {
                    val receiver = AppAnalytics.instance
                    // Removal and the emptiness check run under one lock on the list, so another
                    // thread locking the same list cannot change it between them; if the listener
                    // was already gone, && skips the check and the receiver stays registered.
                    if (synchronized(receiver.c) { receiver.c.remove(analytics) && receiver.c.isEmpty() }) {
                        AppUtils.getApplication().unregisterReceiver(receiver)
                    }
                }
            }
        }
    }

    /** Whether the network is there; the network observer sets it. */
    override fun connectedState(): ObservableValue<Boolean> = networkAvailableData

    /** Loads the lists again once the network is back. */
    override fun reload() = loadData()

    /**
     * Each call launches a new load and calls are not merged, so overlapping loads each hand their
     * lists to InitState.
     */
    fun loadData() {
        // Runs on the main thread, where the load sets the view model's values; the request itself
        // (a suspending Retrofit call) leaves the main thread.
        coroutineScope.launch(block = LoadWebStoreCoroutine(this)::invoke)
    }

    companion object {
        @JvmStatic
        fun bindItem(
            itemBinding: ItemBinding<*>,
            position: Int,
            item: CategoryState,
        ) {
            // Every tab uses the category layout, bound to variable id 1.
            itemBinding.set(1, R.layout.item_website_category)
        }

        @JvmStatic
        fun bindAnyItem(
            itemBinding: ItemBinding<*>,
            position: Int,
            item: BaseViewModel,
        ) {
            // Rows are told apart by type; an item of any other type leaves the binding unchanged.
            if (item is ItemState) {
                itemBinding.set(1, R.layout.item_website_detail)
            } else if (item is CountState) {
                itemBinding.set(1, R.layout.item_website_bottom)
            } else {
                if (item is CategoryItemState) {
                    itemBinding.set(1, R.layout.item_website_title)
                }
            }
        }
    }
}
