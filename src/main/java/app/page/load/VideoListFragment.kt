package app.page.load

import android.net.Uri
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewModel
import items.PageSource
import app.data.DetailModel
import app.data.remote.NewsIdRequest
import app.data.remote.PageData
import app.data.remote.RequestHelper
import app.list.BindingViewHolder
import app.list.ItemStore
import app.state.VideoSession
import app.ui.binding.VideoPlayerBinding
import app.ui.binding.WebVideoBinding
import app.browser.ads.ToastHelper
import app.widget.DiffList
import app.widget.ObservableValue
import app.widget.SingleLiveEvent
import com.tools.web.hi.browser.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.ItemBinding

/**
 * ViewModel behind the playlist screen; rows are RowItem entries kept in playlistItems.
 */
class VideoListFragment : BaseViewModel() {

    /* -------------------- 播放列表数据 -------------------- */

    val playlistItems = DiffList(ItemStore())
    val refreshTrigger = ObservableValue(Unit)

    internal var url: String? = null
    var video: DetailModel? = null
    var mediaId: Long? = null
    var lastPosition: Int? = null
    internal var pageData: PageData? = null
    internal val itemList = ArrayList<Any>()

    var editing: Boolean = false
    var active: Boolean = false

    /* -------------------- 分页 & 网络状态 -------------------- */

    var count: Int? = null

    val errorState = ObservableValue(false)

    internal var pageNumber = 0
    var insertPosition = 0

    val scrollPosition = ObservableValue(0)
    val loadEvent = ObservableValue<Any>()

    /* -------------------- UI 协作 -------------------- */

    val adapter = ItemBinding.of<RowItem> { itemBinding, position, item ->
        bindItemView(itemBinding, position, item)
    }

    val viewHolderFactory = BindingRecyclerViewAdapter.ViewHolderFactory { binding ->
        createViewHolder(binding)
    }

    /** Loads the next page when the pager nears the end of the list. */
    val presenter: PageSource = PageSource { reloadPage() }

    /** True while a page of the list loads. */
    val pageState = ObservableValue(false)

    /** True while a first page is put in place; a page turn meanwhile is not counted for ads. */
    @set:JvmName("setLoadingState")
    var isLoading = false

    fun setLoading(firstPage: Boolean) {
        isLoading = firstPage
    }

    /** The user or topic whose videos the list shows, as the server described it with the list; kept as [pageData]. */
    fun setSource(info: PageData?) {
        pageData = info
    }
    val cache = SingleLiveEvent()

    /* -------------------- 设置项 -------------------- */
    val autoPlayState = ObservableValue(true)
    val repeatState = ObservableValue(true)
    val shuffleState = ObservableValue(true)
    val sortOrder = ObservableValue(0)

    /* -------------------- Lifecycle -------------------- */

    override fun onCreate(owner: LifecycleOwner) {
        // Keeps liked flags in step with likes changed elsewhere; the event carries the url and
        // the new flag.
        VideoSession.observe(LikeEvents.changed, this) { (url, flag) ->
            updateItemsForUrl(url, flag)
        }
    }

    /* -------------------- 列表绑定 -------------------- */

    /**
     * 根据条目类型选择布局
     */
    private fun bindItemView(
        itemBinding: ItemBinding<*>,
        position: Int,
        item: RowItem
    ) {
        // Row types other than these two get no layout set here.
        when (item) {
            is ConfirmViewModel -> {
                // The edit layout needs editing on and a mediaId; with no mediaId the normal web
                // row shows even in edit mode.
                if (!editing || mediaId == null) {
                    bindWebItem(itemBinding, position, item)
                } else {
                    // 编辑模式
                    itemBinding.set(1, R.layout.item_short_user)
                }
            }

            is UnderlinedTextItem -> {
                itemBinding.set(1, R.layout.item_short_user_head)
            }
        }
    }

    /**
     * YouTube 链接与其他链接使用不同的布局
     */
    private fun bindWebItem(
        itemBinding: ItemBinding<*>,
        position: Int,
        item: ConfirmViewModel
    ) {
        val host = Uri.parse(item.entity.url).host
        if (host != null && host.endsWith("youtube.com")) {
            itemBinding.set(1, R.layout.item_short_video_yt)
        } else {
            itemBinding.set(1, R.layout.item_short_video_media)
        }
    }

    private fun createViewHolder(binding: ViewDataBinding): RecyclerView.ViewHolder {
        // Must match the layouts picked in bindItemView: player bindings get holders that drive
        // playback, anything else the plain holder.
        return when (binding) {
            is WebVideoBinding -> WebVideoViewHolder(binding)
            is VideoPlayerBinding -> ExoVideoViewHolder(binding)
            else -> BindingViewHolder(binding)
        }
    }

    /**
     * 更新页面 like，通过 string url 进行 adapter 层面的筛选
     */
    private fun updateItemsForUrl(url: String, flag: Boolean) {
        // Every row with the same url is updated, so duplicate rows stay consistent.
        for (item in playlistItems) {
            if (item is ConfirmViewModel) {
                if (item.entity.url == url) item.loadLiked(flag)
            }
        }
    }

    /** The row whose menu asked for its removal; [removeCurrentItem] takes it out of the list. */
    var pendingRemoval: RowItem? = null
    private var removed = false
    private var scrolling = false

    /** Takes the row that asked for its removal out of the playlist, if it is still there. */
    fun removeCurrentItem() {
        val item = pendingRemoval
        pendingRemoval = null
        removed = item != null && playlistItems.remove(item)
        // The pager moves onto the next row; the deferred playback clears this again.
        if (removed) scrolling = true
    }

    /** Whether the last [removeCurrentItem] took a row out. */
    fun hasRemoved(): Boolean = removed

    fun setScrolling(value: Boolean) {
        scrolling = value
    }

    /**
     * 重新加载列表
     */
    private fun reloadPage() = launchLoad()

    /** Loads the list again (the retry control of the empty page). */
    fun onReload() = reloadPage()

    /**
     * 加载视频列表
     */
    fun resetState(clearFlag: Boolean = false) {
        // Without clearFlag the old rows stay visible until the new page arrives.
        if (clearFlag) playlistItems.clear()
        // Drop the current video so the reload is not tied to it.
        lastPosition = null
        video = null
        url = null
        launchLoad()
    }

    /**
     * 保存当前位置和列表状态
     */
    fun saveSession(position: Int) {
        VideoSession.position = position
        VideoSession.url = url
        VideoSession.pageData = pageData
        VideoSession.items = itemList
    }

    /**
     * 列表中已有该视频时，把它移到插入位置并滚动过去
     */
    fun insertVideo(id: Long?) {
        // A null id does nothing.
        if (id != null) {
            val items = playlistItems
            // Only ConfirmViewModel rows carry an entity id; other rows never match.
            val found = items.firstOrNull { it is ConfirmViewModel && it.entity.id == id } as ConfirmViewModel?
            if (found != null) {
                // Remove before add so the item is never listed twice; insertPosition then counts
                // rows without the moved item.
                items.remove(found)
                items.add(insertPosition, found)
                scrollPosition.value = insertPosition
                return
            }
            // Not in the list yet: VideoFetchTask loads it, launched on ToastHelper.appScope
            // instead of this model's scope.
            ToastHelper.appScope.launch { DelayedLoadCoroutine(id) }
        }
    }

    /* -------------------- 数据加载 -------------------- */

    fun launchLoad(page: Long? = null): Job =
        coroutineScope.launch(Dispatchers.IO + LoadErrorHandler(this)) { PageLoadCoroutine(page) }

    /**
     * Any exception, or a response without data, gives null; callers must handle null.
     */
    suspend fun fetchDetail(id: Long): DetailModel? {
        return try {
            RequestHelper.getService().fetchShortVideoDetail(NewsIdRequest(id)).data?.info
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    companion object {
        /** The layout of [fragment]'s row [item] (TranslateFinishCallback's row kind). */
        @JvmStatic
        fun bindItem(fragment: VideoListFragment, itemBinding: ItemBinding<*>, position: Int, item: RowItem): Any {
            fragment.bindItemView(itemBinding, position, item)
            return Unit
        }

        /** The holder of a video row, as the list's holder factory makes it: player rows drive playback. */
        @JvmStatic
        fun createHolder(binding: ViewDataBinding): RecyclerView.ViewHolder = when (binding) {
            is WebVideoBinding -> WebVideoViewHolder(binding)
            is VideoPlayerBinding -> ExoVideoViewHolder(binding)
            else -> BindingViewHolder(binding)
        }

        /** A like changed elsewhere: [change] holds the video's url and its new liked flag. */
        @JvmStatic
        fun onUrlChanged(fragment: VideoListFragment, change: Pair<*, *>?) {
            if (change != null) fragment.updateItemsForUrl(change.first as String, change.second as Boolean)
        }
    }
}
