package app.news

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.collection.SparseArrayCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads2.AdManager
import app.background.EventReporter
import app.base.BaseActivity
import app.browser.ads.AppHelper
import app.browser.ads.DefaultBrowserHelper
import app.update.AppUpdateDetector
import app.timer.ActivityTimer
import app.ui.binding.FabRecyclerBinding
import app.util.ClickThrottle
import app.util2.AppUtils
import app.util.setSafeClick
import com.tools.web.hi.browser.ui.home.MainActivity
import java.util.concurrent.TimeUnit
import ads.mediation.AbstractAdSession
import timing.TimeMap
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * Abstract base for a news screen: a header and a footer adapter are chained in one ConcatAdapter
 * on a FAB-enabled recycler.
 */
abstract class NewsActivity2 : BaseActivity<FabRecyclerBinding, NewsViewModel2>() {

    private var lastBackTime: Long = 0
    val adDelayMillis = TimeUnit.SECONDS.toMillis(10)
    private val clickThrottle = ClickThrottle(0)
    /**
     * Entries may be null; onDestroy skips nulls and releases the rest.
     */
    @JvmField val disposables = hashSetOf<AbstractAdSession?>()
    private val contentHeaderAdapter by lazy { ContentHeaderAdapter(this) }
    private val contentFooterAdapter by lazy { ContentFooterAdapter(this) }
    private val contentAdapter by lazy { ContentAdapter(this) }
    private val contentAdapters by lazy { ConcatAdapter() }
    private val dialogFragment by lazy { InputDialogFragment() }
    /** The report dialog (the one ivReport opens) under the name UiActionHandler kind 1 reads. */
    val dialogLazy: Lazy<InputDialogFragment> = lazy { dialogFragment }
    private val emptyAdapter by lazy { EmptyAdapter2() }
    /** The related-news list (LazyProvider kind 1) and its 6 dp header and 60 dp footer spacers. */
    val adapterLazy = lazy(LazyProvider(this, 1))
    val headerLazy = lazy(LazyProvider(this, 3))
    val footerLazy = lazy(LazyProvider(this, 4))
    /** When the native ad of each ContentAdapter row was last shown (elapsedRealtime, by position). */
    val adShowTimes = TimeMap(0)
    /** The native ads the rows loaded; released in onDestroy. */
    val adLoaders: HashSet<AbstractAdSession?> get() = disposables
    /** When the ad of each ItemAdapter ad row was last loaded (elapsedRealtime, by position), and the wait before it loads again. */
    @JvmField val recentlyLoadedItems = SparseArrayCompat<Any>()
    @JvmField val minReloadInterval = adDelayMillis

    /**
     * The ad step of an ItemAdapter ad row (ScrollRestoreCoroutine, on the main thread once the list
     * has settled): LoadNativeAdCoroutine's body, which fills [layout] only while row [index] is on
     * screen.
     */
    fun restoreScroll(layoutManager: ObjectRef<LinearLayoutManager>, index: Int, adapter: ItemAdapter, item: AdListItem, layout: FrameLayout) {
        LoadNativeAdCoroutine(layoutManager, index, adapter, this, item, layout, null).i(Unit)
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        val binding = getBinding()
        EventReporter.trackEvent("HB_History_view_detial", null)
        ActivityTimer.count++
        lastBackTime = SystemClock.elapsedRealtime()
        binding.ivBack.setSafeClick {
            onBackPressed()
        }
        binding.ivReport.setSafeClick {
            dialogFragment.showSafely(supportFragmentManager)
        }
        binding.mListener.titleView.setTextColor(0)

        // Add scroll listener
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // dy of 0, as on a layout pass without scrolling, also shows the button.
                binding.fabUp.isVisible = dy <= 0 // Show FAB when scrolling up, hide when scrolling down
            }
        })

        binding.fabUp.setSafeClick {
            binding.recyclerView.smoothScrollToPosition(0)
        }
    }

    override fun onBackPressed() {
        // From the main page a prompt may handle the back press; otherwise an interstitial is shown first
        if (AppUtils.getTopActivity() is MainActivity) {
            // Prompts are tried in order, and each later one runs only if none before it handled
            // the back press.
            var handled = ActivityTimer.tryShowPrompt(false, null, null)
            if (!handled) {
                handled = DefaultBrowserHelper.showRolePrompt(false, null)
            }
            if (handled || AppUpdateDetector.checkPlayStoreRating(null, 7)) {
                superOnBackPressed()
                return
            }
        }

        // When no prompt handles it, back navigation waits until the interstitial's close callback
        // runs.
        AppHelper.showInterstitialAd(
            this,
            AdManager.loadInterstitial(this, "HB_Ad_News_Back_Insert", forShow = true),
            false
        ) { onBackAdClosed() }
    }

    private fun onBackAdClosed() {
        // The close callback can arrive after the activity is finishing, so nothing runs then.
        // Otherwise another interstitial is loaded for next time before going back.
        if (!isDestroyed && !isFinishing) {
            AdManager.loadInterstitial(this, "HB_Ad_News_Back_Insert")
            superOnBackPressed()
        }
    }

    /**
     * Goes straight to the default back handling, skipping the prompt and ad logic in the override
     * above.
     */
    private fun superOnBackPressed() {
        super.onBackPressed()
    }

    /**
     * Splits [item]'s text at the first key of [map] found in it, adding the text before it,
     * an image for the key's value and then the rest, split the same way, to [list].
     */
    private fun splitByKeywords(
        map: LinkedHashMap<String, String>,
        list: ArrayList<ListItem>,
        item: MessageItem
    ) {
        val text = item.text
        // Blank text adds nothing to list.
        if (TextUtils.isEmpty(text.trim())) {
            return
        }
        if (map.isEmpty()) {
            list.add(item)
            return
        }
        // After this check, the loop below always finds a key that splits the text.
        if (map.none { text.contains(it.key) }) {
            list.add(item)
            return
        }
        // Keys are tried in map order. Each call removes the key it used, so recursion depth is at
        // most the map size. The caller's map is changed. Example: {"[a]" to "u"} with "x[a]y"
        // gives MessageItem("x"), ImageItem2("u"), MessageItem("y").
        for (entry in map.entries) {
            val parts = text.split(entry.key, limit = 2)
            if (parts.size > 1) {
                val head = parts[0]
                if (!TextUtils.isEmpty(head.trim())) {
                    list.add(MessageItem(head))
                }
                list.add(ImageItem2(entry.value))
                // Removing during iteration is only sound because the loop returns right after.
                map.remove(entry.key)
                splitByKeywords(map, list, MessageItem(parts[1]))
                return
            }
        }
    }

    /**
     * Shows a news item's rows (ContentPostRunnable): [header] as the header rows, then [text] split
     * at the image tokens of [images] as the text rows; [items] receives both.
     */
    fun showContent(header: List<Any>, items: ArrayList<Any>, images: LinkedHashMap<String, String>, text: String) {
        val rows = ArrayList<ListItem>()
        splitByKeywords(images, rows, MessageItem(text))
        items.addAll(header)
        items.addAll(rows)
        contentHeaderAdapter.submitList(header.toList())
        contentFooterAdapter.submitList(rows.toList())
    }

    /**
     * Once a news item's rows are shown (UiActionHandler kind 4): the related-news list
     * ([adapterLazy]) follows them. It joins the list once.
     */
    fun loadRelated() {
        val related = adapterLazy.value as ItemAdapter
        if (!contentAdapters.adapters.contains(related)) {
            contentAdapters.addAdapter(related)
        }
    }

    companion object {
        /** UiActionHandler kind 3: the loading view (the layout's loading include) shows while the view model loads. */
        @JvmStatic
        fun handleStateChange(activity: NewsActivity2) {
            (activity.getBinding().mCallback?.target as? View)?.isVisible = activity.viewModel.loadingState.value == true
        }
    }

    override fun onDestroy() {
        disposables.forEach { it?.release() }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent?.let {
            // -1 means the extra is absent, and then nothing is reloaded.
            val newsId = it.getLongExtra("NEWS_ID", -1L)

            if (newsId != -1L) {
                viewModel.loadDetail(newsId)
            }
        }

    }

    override fun createViewModel(): NewsViewModel2 {
        return ViewModelProvider(this)[NewsViewModel2::class.java]
    }

    override fun createBinding() = FabRecyclerBinding.inflate(layoutInflater)

    override fun initUi() {
        val binding = getBinding()
        EventReporter.trackEvent("HB_News_view_loading", null)
        // Order of addition is display order: header rows, then footer rows.
        contentAdapters.addAdapter(contentHeaderAdapter)
        contentAdapters.addAdapter(contentFooterAdapter)
        binding.recyclerView.adapter = contentAdapters

        viewModel.newsLive.observe(this) { data ->
            if (data != null) {
                // Update UI with the loaded data
                contentHeaderAdapter.setPages(data)
                val listData = arrayListOf<ListItem>()
                data.title?.let { text ->
                    splitByKeywords(linkedMapOf<String, String>(), listData, MessageItem(text))
                }
                contentFooterAdapter.submitList(listData.toList())
            }
        }

        viewModel.newsLive.observe(this) { UiActionHandler(4, this)(it) }
        viewModel.loadingState.observe(this) { UiActionHandler(3, this)(it) }
        viewModel.errorLive.observe(this) { UiActionHandler(5, this)(it) }

        intent?.let {
            val newsId = it.getLongExtra("NEWS_ID", -1L)

            if (newsId != -1L) {
                viewModel.loadDetail(newsId)
            }
        }
    }

}
