/*
 * Shows one news category as a pull-to-refresh list, backed by NewsViewModel and a
 * NewsListAdapter, with loading, empty and no-network panels switched by showState. setupViews
 * registers the settings and list observers, seeds the view model with the tab index and category
 * timestamp, then calls loadNews. initView wires the RecyclerView, refresh colours, buttons and
 * load-more footer. onResume retries queued ad slots, redraws a focused item, reloads once the
 * network returns and runs a pending sync. onDestroy releases ads and removes the observers added
 * in setupViews.
 */
package app.news

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import widget.ActionFunction
import app.ads2.AdManager
import app.base.BaseViewBindingFragment
import bus.EventBus
import com.tools.web.hi.browser.R
import app.ui.binding.HistoryItemBinding
import app.ui.binding.RefreshFabBinding
import app.util.setSafeClick
import app.browser.ads.AppHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.sniff.MultiActionListener
import app.data.AdItem
import app.data.HistoryRecord
import app.translate.ObserverAdapter
import app.translate.ObserverDispatcher
import app.download.model.AbstractSettingsEntry
import java.util.Objects

class NewsCategoryFragment : BaseViewBindingFragment<RefreshFabBinding, NewsViewModel>() {

    /**
     * 当前 Tab 的索引
     */
    var position: Int = 0

    /**
     * 当前 Tab 对应的实体
     */
    var newsCategory: HistoryRecord? = null

    /**
     * Footer row for the list, inflated on first use; initView hides its progress bar and wires
     * its text click.
     */
    val footerBinding by lazy { HistoryItemBinding.inflate(layoutInflater) }

    /**
     * Null once the view binding is gone, so callers that use binding!!, such as initView and
     * showState, must run only while the view exists.
     */
    val binding: RefreshFabBinding? get() = _binding

    var pendingRefresh = false

    var scrollOffset: Int = 0

    /**
     * 广告插入的位置
     */
    var headerIndex = 0

    /**
     * 是否强制刷新
     */
    var refreshRequested = false

    /**
     * 网络是否可用
     */
    var networkAvailable = false

    /**
     * Both observers are registered without a lifecycle owner, so they are kept here and removed
     * by hand in onDestroy.
     */
    private var listObserver: ObserverAdapter<Any?>? = null

    private var settingsObserver: ObserverDispatcher? = null

    /**
     * Built lazily by HistoryListFactory; newsAdapter casts the result, so every access throws
     * unless the factory yields a NewsListAdapter.
     */
    private val adapter by lazy(HistoryListFactory(this, 1))
    val newsAdapter: NewsListAdapter get() = adapter as NewsListAdapter

    public override fun createViewModel(): NewsViewModel {
        return ViewModelProvider(this)[NewsViewModel::class.java]
    }

    override fun inflateBinding(inflater: LayoutInflater): RefreshFabBinding {
        return RefreshFabBinding.inflate(inflater)
    }

    override fun setupViews() {
        // 监听设置变化事件，非主线程时切到主线程注册
        val settingsEvent = EventBus.get<AbstractSettingsEntry>(AbstractSettingsEntry::class.java.name)
        val settingsObserver = ObserverDispatcher(this, 22)
        this.settingsObserver = settingsObserver
        if (Looper.myLooper() == Looper.getMainLooper()) {
            settingsEvent.observeForeverOnMain(settingsObserver)
        } else {
            settingsEvent.mainHandler.post { settingsEvent.observeForeverOnMain(settingsObserver) }
        }

        val viewModel = viewModel
        val listObserver = ObserverAdapter(17, HistoryClickHandler(this, 3))
        this.listObserver = listObserver
        viewModel.listLiveData.observeForever(listObserver)
        // The tab index and the category timestamp (0 when there is no category) seed the view
        // model before the first load, and the adapter gets the same timestamp as its last load
        // time.
        viewModel.pageIndex = position
        viewModel.timestamp = newsCategory?.timestamp ?: 0L
        val newsAdapter = newsAdapter
        newsAdapter.host = activity
        newsAdapter.lastLoadTime = newsCategory?.timestamp ?: 0L
        loadNews()
    }

    override fun setupObservers() {

    }

    override fun initView(view: View) {
        val binding = binding!!
        val customAdapter = newsAdapter
        val recyclerView = binding.mList
        recyclerView.adapter = customAdapter

        // 添加滚动监听器到 RecyclerView
        recyclerView.addOnScrollListener(LoadMoreScrollListener(this))

        // 下拉刷新的颜色与回调
        binding.mRefresh.apply {
            setProgressBackgroundColorSchemeColor(ContextCompat.getColor(requireContext(), R.color.neu_surface))
            setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.neu_accent))
            setOnRefreshListener { refreshFromNetwork() }
        }

        binding.fabUp.apply {
            setSafeClick(HistoryClickHandler(this@NewsCategoryFragment, 1))
        }

        // 加载更多的底部视图
        val footer = footerBinding
        footer.pbLoading.visibility = View.GONE
        footer.tvMore.apply {
            setSafeClick(HistoryClickHandler(this@NewsCategoryFragment, 0))
        }
        val messageCallback = MultiActionListener(19, footer, this)
        // Bound to the fragment's lifecycle, unlike the list observer, so onDestroy does not
        // remove it; newsLoad is what sets this value.
        viewModel.messageLiveData.observe(this, ObserverAdapter(17, messageCallback))

        // 刷新按钮
        binding.mEmptyState.tvRefresh.apply {
            setSafeClick(HistoryClickHandler(this@NewsCategoryFragment, 2))
        }

    }

    /**
     * 为列表插入一个广告的占位
     */
    fun insertAdSlot(items: List<Any>, ignoreSold: Boolean): List<Any> {
        val canShowAd = AdManager.canShowNativeToday()
        // 广告插入的位置
        val cursor = if (ignoreSold) 0 else 1
        // With ignoreSold false the cursor is 1, so a 3-item page becomes 4 items with the AdItem
        // at index 1 and headerIndex 1. A 1-item page, or an empty page with cursor 0, comes back
        // unchanged and headerIndex keeps its old value.
        return if (canShowAd && items.size > cursor) {
            val result = ArrayList<Any>(items.size + 1)
            result.addAll(items)
            headerIndex = cursor
            result.add(cursor, AdItem())
            result
        } else {
            items
        }
    }

    /**
     * 请求刷新
     */
    fun requestRefresh() {
        // Marks the refresh as forced and fetches without clearing the keyword, so the view model
        // keeps its current paging token.
        refreshRequested = true
        viewModel.fetch(false)
    }

    override fun onDestroy() {
        val adapter = newsAdapter
        // Ads are released and the adapter's host cleared so the adapter drops its activity
        // reference before the observers are removed.
        adapter.loadedAds.forEach { it.release() }
        adapter.host = null
        listObserver?.let { viewModel.listLiveData.removeObserver(it) }
        listObserver = null
        settingsObserver?.let { EventBus.get<AbstractSettingsEntry>(AbstractSettingsEntry::class.java.name).removeObserver(it) }
        settingsObserver = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        val adapter = newsAdapter
        adapter.pendingPositions?.takeIf { it.isNotEmpty() }?.let { positions ->
            try {
                // The queue is taken and cleared first: a position that still can't load is queued
                // again by loadAdAt for the next resume.
                val queued = positions.toList()
                positions.clear()
                // When the adapter has no RecyclerView, the position is skipped in this pass,
                // since the queue is already cleared.
                queued.forEach { adapter.loadAdAt(it, adapter.recyclerView ?: return@forEach) }
            } catch (th: Throwable) {
                th.printStackTrace()
            }
        }
        // -1 means no focused item. The item is redrawn once, failures are ignored, and the marker
        // is reset so the next resume does not redraw it again.
        adapter.focusedPosition.takeIf { it != -1 }?.let { index ->
            runCatching {
                adapter.notifyItemChanged(index)
            }
            adapter.focusedPosition = -1
        }

        // 之前网络不可用、现在已可用的情况下
        if (!networkAvailable && AppHelper.isNetworkAvailable(requireContext())) {
            networkAvailable = true
            showState(NewsListState.LOADING)
            refreshFromNetwork()
        }
        // The flag is cleared before the job starts, so each request runs SyncFavoriteStateJob
        // once, on the IO dispatcher.
        if (pendingRefresh) {
            pendingRefresh = false
            lifecycleScope.launch(Dispatchers.IO) {
                SyncFavoriteStateJob()
            }
        }
    }

    /**
     * Connectivity is read once and stored in networkAvailable; onResume compares against it to
     * reload after the network returns. When offline, a ConnectivityCheckJob runs in the lifecycle
     * scope instead.
     */
    fun loadNews() {
        val isOnline = AppHelper.isNetworkAvailable(requireContext())
        networkAvailable = isOnline
        showState(NewsListState.LOADING)
        if (isOnline) {
            viewModel.checkTimestamp()
            refreshFromNetwork()
        } else {
            lifecycleScope.launch { ConnectivityCheckJob() }
        }
    }

    fun refreshFromNetwork() {
        // Clearing the keyword drops the token that NewsResultHandler saved for loading more, so
        // this fetch does not continue from that token.
        viewModel.clearKeyword()
        viewModel.fetch(true)
    }

    fun showState(state: NewsListState) {
        Objects.toString(state)
        // By ordinal, 0 shows the loading view, 1 the empty view and 2 the no-network view, while
        // 3 hides all three.
        when (state.ordinal) {
            0 -> {
                val binding = binding!!
                binding.svLoading.visibility = View.VISIBLE
                binding.clNewsListEmpty.visibility = View.GONE
                binding.llNewsNoNetwork.visibility = View.GONE
            }
            1 -> {
                val binding = binding!!
                binding.svLoading.visibility = View.GONE
                binding.clNewsListEmpty.visibility = View.VISIBLE
                binding.llNewsNoNetwork.visibility = View.GONE
            }
            2 -> {
                val binding = binding!!
                binding.llNewsNoNetwork.visibility = View.VISIBLE
                binding.svLoading.visibility = View.GONE
                binding.clNewsListEmpty.visibility = View.GONE
            }
            3 -> {
                val binding = binding!!
                binding.llNewsNoNetwork.visibility = View.GONE
                binding.svLoading.visibility = View.GONE
                binding.clNewsListEmpty.visibility = View.GONE
            }
        }
    }

}
