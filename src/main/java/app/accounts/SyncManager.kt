/*
 * Synchronizes four kinds of local data with a remote service: browsing history, bookmarks,
 * navigation entries and search keywords. Each sync reads a last-sync time from Prefs, pulls
 * server changes since then, writes them through RensaTro's DAOs, and then uploads locally changed
 * rows. Only after the upload finishes does it store ServerTime.now() under that sync's key.
 * Paging fetches and pushes recurse only while pendingJob is set and not cancelled, so a caller
 * must assign pendingJob before starting. Any failure calls resetSyncState, which nulls pendingJob
 * and so makes every later check in the same pass return early.
 */
package app.accounts

import app.data.remote.CloudItem as BookmarkBean
import app.data.remote.ItemListResponse as BookmarkUpload
import app.data.remote.CloudEntry as HistoryBean
import app.data.remote.CleanListResponse as HistoryUpload
import app.data.remote.NavigationItem as NavigationBean
import app.data.remote.NavigationListRequest as NavigationUpload
import app.data.remote.RequestHelper
import app.data.remote.SearchHistoryItem as SearchKeywordBean
import app.data.remote.StartTimeList as SearchKeywordUpload
import app.data.remote.PagedRequest as SyncRequest
import app.bookmark.toBookmark
import bus.EventBus
import app.data.BookmarkEntity
import app.data.HistoryEntity
import app.data.NavigationEntity
import app.data.SearchHistoryBean
import app.download.model.BooleanSetting
import app.history.toHistory
import app.navigation.NavigationRepository
import app.navigation.toNavigation
import app.widget.ObservableValue
import app.background.TimeInterceptor as ServerTime
import app.browser.ads.MmkvStore as Prefs
import app.util.TimeHelper
import com.tools.web.hi.browser.db.RensaTro
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import java.util.UUID

object SyncManager {
    @JvmField
    val syncMutex = Mutex()

    /**
     * Gate for all paging and saving. Both null and cancelled stop recursion, because
     * `pendingJob?.isCancelled == false` holds only for a set, active job.
     */
    @JvmField
    var pendingJob: Job? = null

    /**
     * Called on any failed request. Nulling pendingJob here also aborts the remaining steps of
     * whichever sync is running, since each one checks `pendingJob?.isCancelled != false` before
     * saving.
     */
    fun resetSyncState() {
        pendingJob = null
        syncingState.update(false)
        EventBus.get<BooleanSetting>(BooleanSetting::class.java.name).post(BooleanSetting(false))
    }

    /**
     * Timestamp keys: historyKey is read by syncNavigations and written by pushBookmarks,
     * navigationKey belongs to syncHistory, navigationRangeKey to syncHistoryItems and
     * pushHistory, and bookmarkKey to syncBookmarks.
     */
    const val historyKey = "kqtbwqerui"
    // 搜索历史
    const val navigationKey = "xfyhsergt"
    const val navigationRangeKey = "zxhsrgtwear"
    const val bookmarkKey = "nfdjrtyweaf"

    /**
     * 分页拉取浏览记录
     *
     * @param lastTime 上次同步时间
     * @param page 页码
     * @param list 浏览记录列表
     */
    suspend fun fetchHistoryPage(
        lastTime: Long,
        page: Int,
        list: ArrayList<HistoryEntity>
    ) {
        // Collects pages into the caller's list, keeping only entries with deleteFlag 0. On
        // failure, pages already added stay in the list, but the caller then returns because
        // pendingJob is null.
        try {
            val response = RequestHelper.getService().fetchBrowsingHistory(
                SyncRequest(lastTime, page)
            ).execute()

            if (response.body()?.code == 0 && response.body()?.data != null) {
                val body = response.body()!!.data!!

                body.objects?.forEach { bean ->
                    if (bean.deleteFlag == 0) {
                        list.add(bean.toHistory())
                    }
                }

                // A missing nextPageNo becomes 0, which ends paging. For example, page 1 reporting
                // nextPageNo 2 recurses into page 2, and page 2 reporting 2 or null stops there.
                val nextPage = body.nextPageNo ?: 0
                if (nextPage > page && pendingJob?.isCancelled == false) {
                    fetchHistoryPage(lastTime, nextPage, list)
                }
            } else {
                resetSyncState()
            }
        } catch (e: Throwable) {
            resetSyncState()
        }
    }

    /**
     * 分页拉取收藏
     *
     * @param lastTime 上次同步时间
     * @param page 页码
     * @param list 收藏列表
     */
    suspend fun fetchNavigationPage(
        lastTime: Long,
        page: Int,
        list: ArrayList<BookmarkEntity>
    ) {
        // Same paging scheme as fetchHistoryPage, but it calls fetchBookmark and converts each
        // entry with toBookmark.
        try {
            val response = RequestHelper.getService().fetchBookmark(
                SyncRequest(lastTime, page)
            ).execute()

            if (response.body()?.code == 0 && response.body()?.data != null) {
                val body = response.body()!!.data!!

                body.objects?.forEach { bean ->
                    if (bean.deleteFlag == 0) {
                        list.add(bean.toBookmark())
                    }
                }

                val nextPage = body.nextPageNo ?: 0
                if (nextPage > page && pendingJob?.isCancelled == false) {
                    fetchNavigationPage(lastTime, nextPage, list)
                }
            } else {
                resetSyncState()
            }
        } catch (e: Throwable) {
            resetSyncState()
        }
    }

    /**
     * 分页推送浏览记录
     *
     * @param lastTime 上次同步时间
     * @param page 页码
     */
    suspend fun pushHistory(lastTime: Long, page: Int) {
        // Pages of up to 50 locally changed rows are chosen by the DAO from the current time,
        // lastTime and the page index. Recursion moves to page+1 after each accepted upload.
        val db = RensaTro
        val bookmarks = db.database().browserHistoryDao().getByUpdateTime(
            TimeHelper.currentTime(),
            lastTime,
            50,
            page
        )
        // An empty page means nothing is left to send, so the sync counts as complete and the
        // server time is stored.
        if (bookmarks.size <= 0) {
            Prefs.put(ServerTime.now(), navigationRangeKey)
            return
        }

        val upload = HistoryUpload()
        upload.startTime = lastTime

        val beans = mutableListOf<HistoryBean>()
        bookmarks.forEach {
            val item = HistoryBean()
            item.name = it.name
            item.url = it.url
            // The server receives the enum's ordinal, so reordering deleteType's constants changes
            // what is sent.
            item.deleteFlag = it.deleteType.ordinal
            item.createTime = it.createTime
            // A fresh random uuid is generated on every upload, so the same row pushed twice
            // carries different uuids.
            item.uuid = UUID.randomUUID().toString()
            item.iconUrl = it.iconUrl
            beans.add(item)
        }
        upload.list = ArrayList(beans)
        try {
            val response = RequestHelper.getService().sendBrowsingHistory(upload).execute().body()
            // A null body or non-zero code ends the push without saving a timestamp and without
            // resetting state. The next sync then reuses the same lastTime.
            if (response?.code == 0) {
                // 成功后更新数据库
                db.database().browserHistoryDao().insertAll(bookmarks)
                if (pendingJob?.isCancelled == false) {
                    pushHistory(lastTime, page + 1)
                }
            }

        } catch (e: Throwable) {
            resetSyncState()
        }
    }

    /**
     * 分页推送收藏
     *
     * @param lastTime 上次同步时间
     * @param page 页码
     */
    suspend fun pushBookmarks(lastTime: Long, page: Int) {
        // Same paging scheme as pushHistory, applied to installationStore rows.
        val db = RensaTro
        val bookmarks = db.database().installationStore().getByUpdateTime(
            TimeHelper.currentTime(),
            lastTime,
            50,
            page
        )
        if (bookmarks.size <= 0) {
            // This push writes historyKey, which is the key syncNavigations reads for its fetch.
            Prefs.put(ServerTime.now(), historyKey)
            return
        }

        val upload = BookmarkUpload()
        upload.startTime = lastTime

        val beans = mutableListOf<BookmarkBean>()
        bookmarks.forEach {
            val item = BookmarkBean()
            item.createTime = it.createTime
            // updateTime is filled from createTime, not from a separate update field.
            item.updateTime = it.createTime
            // The local uuid is kept here, unlike pushHistory, which generates a new one per row.
            item.uuid = it.uuid
            item.type = it.type.ordinal
            item.deleteFlag = it.deleteType.ordinal
            item.url = it.url
            item.name = it.name
            item.parentId = it.parentId
            item.id = null
            beans.add(item)
        }
        upload.list = ArrayList(beans)
        try {
            val response = RequestHelper.getService().sendBookmark(upload).execute().body()
            if (response?.code == 0) {
                // 成功后更新数据库
                db.database().installationStore().insertAll(bookmarks)
                if (pendingJob?.isCancelled == false) {
                    pushBookmarks(lastTime, page + 1)
                }
            }

        } catch (e: Throwable) {
            resetSyncState()
        }
    }

    /**
     * Only resetSyncState sets this value here, and it sets it to false.
     */
    @JvmField
    val syncingState = ObservableValue(false)

    /**
     * 同步收藏
     */
    suspend fun syncNavigations() {
        // Bookmark sync: fetch all pages from page 1, store them, then push from page 0.
        val lastBookmarksSyncTime = Prefs.getLong(historyKey, 0)

        val bookmarks = arrayListOf<BookmarkEntity>()
        bookmarks.let {
            fetchNavigationPage(
                lastBookmarksSyncTime, 1, it
            )
        }

        // The fetch itself never throws out, so this check is the only thing that stops a failed
        // fetch from being saved.
        if (pendingJob?.isCancelled != false) return
        RensaTro.database().installationStore().insertAll(bookmarks)

        pushBookmarks(lastBookmarksSyncTime, 0)
    }

    /**
     * 同步导航
     */
    suspend fun syncBookmarks() {
        // Navigation sync: the server response is treated as the full set, and there is no paging.
        val db = RensaTro
        val lastBookmarksSyncTime = Prefs.getLong(bookmarkKey, 0)

        // step1: 获取
        val bookmarks = arrayListOf<NavigationEntity>()

        try {
            val response = RequestHelper.getService().fetchShortcutBookmark(
                SyncRequest(lastBookmarksSyncTime)
            ).execute()

            // A non-zero code or null data leaves the list empty without calling resetSyncState.
            // The method then goes on to save and upload.
            response.body()?.let { body->
                if(body.code==0 && body.data!=null){
                    body.data?.let{
                        // 服务端数据为全量，先清空本地导航
                        db.database().configItemDao().deleteAll()
                       it.objects?.forEach { bean ->
                           bookmarks.add(bean.toNavigation())
                       }
                    }
                }
            }
        } catch (e: Throwable) {
            resetSyncState()
        }

        // step2: 保存
        if (pendingJob?.isCancelled != false) return
        db.database().configItemDao().insertAll(bookmarks)

        // 在主线程刷新导航数据
        val navigations = db.database().configItemDao().getAll()
        // The repository value is assigned on the Main dispatcher, while the DAO read before it
        // runs on the caller's context.
        withContext(Dispatchers.Main) {
            NavigationRepository.navigations.value = navigations
        }

        // step3: 上传
        val configDao= db.database().configItemDao()
        // Selection uses only the current time, not lastBookmarksSyncTime.
        val temps0 = configDao.getByUpdateTime(
            TimeHelper.currentTime()
        )
        // With no local changes, the sync still counts as complete and the timestamp is stored.
        if (temps0.size > 0) {
            val upload = NavigationUpload()
            upload.startTime = lastBookmarksSyncTime
            val beans = temps0.map {
                val item = NavigationBean()
                item.name = it.name
                item.url = it.url
                item.desc = it.desc
                item.iconUrl = it.iconUrl
                item.id = it.id
                item.index = it.index
                item
            }
            upload.list = ArrayList(beans)

            try {
                val response = RequestHelper.getService().sendBookmark2(upload).execute().body()
                if (response != null && response.code == 0) {
                    // A job cancelled during the upload skips storing the timestamp, so the next
                    // run repeats this window.
                    if (pendingJob?.isCancelled != false) return

                    Prefs.put(ServerTime.now(), bookmarkKey)
                }
            } catch (e: Throwable) {
                resetSyncState()
            }
        }else {
            Prefs.put(ServerTime.now(), bookmarkKey)
        }
    }

    /**
     * 同步搜索历史
     */
    suspend fun syncHistory() {
        // Search keyword sync follows the same fetch, save, upload order against historyWriteDao.
        val lastBookmarksSyncTime = Prefs.getLong(navigationKey, 0)

        // step1: 获取
        val records = kotlin.collections.ArrayList<SearchHistoryBean>()
        try {
            val response = RequestHelper.getService().fetchSearchHistory(
                SyncRequest(lastBookmarksSyncTime)
            ).execute()

            response.body()?.let{ body->
                if(body.code==0 && body.data!=null){
                    body.data?.let{
                        it.objects?.forEach { bean ->
                            bean.name?.let {
                                if(it.isNotEmpty()){
                                    val record = SearchHistoryBean(
                                        keyword = it,
                                        createTime = bean.createTime?:0L
                                    )
                                    records.add(record)
                                }
                            }
                        }
                    }
                }
            }
            // Unlike syncBookmarks, a non-zero code or null data resets state here, so the check
            // below returns before anything is saved.
            if (response.body()?.code != 0 || response.body()?.data == null) resetSyncState()
        } catch (e: Throwable) {
            resetSyncState()
        }

        if (pendingJob?.isCancelled != false) return
        RensaTro.let{db->
            // step2: 保存
            db.database().historyWriteDao().insertSearchHistory(records)

            // step3: 上传
            db.database().historyWriteDao().getNewSearchHistory(
                TimeHelper.currentTime()
            ).let {
                if (it.size > 0) {
                    val upload = SearchKeywordUpload()
                    upload.startTime = lastBookmarksSyncTime
                    // Empty keywords are filtered out again. If every row is empty, an empty list
                    // is still uploaded.
                    val beans = it.filter { it.keyword.isNotEmpty() }.map {
                        val item = SearchKeywordBean()
                        item.name = it.keyword
                        item.createTime = it.createTime
                        item
                    }
                    upload.list = ArrayList(beans)

                    try {
                        val response =
                            RequestHelper.getService().sendSearchHistory(upload).execute()
                                .body()
                        if (response != null && response.code == 0) {
                            if (pendingJob?.isCancelled != false) return

                            Prefs.put(
                                ServerTime.now(),
                                navigationKey
                            )
                        }
                    } catch (e: Throwable) {
                        resetSyncState()
                    }
                } else {
                    Prefs.put(ServerTime.now(), navigationKey)
                }
            }
        }
    }

    /**
     * 同步浏览记录
     */
    suspend fun syncHistoryItems() {
        // Browsing history sync reuses the paged fetch and push helpers, fetching from page 1 and
        // pushing from page 0.
        val lastBookmarksSyncTime = Prefs.getLong(navigationRangeKey, 0)

        val bookmarks = arrayListOf<HistoryEntity>()
        bookmarks.let {
            fetchHistoryPage(
                lastBookmarksSyncTime, 1, it
            )
        }

        // This returns if the fetch failed, because resetSyncState nulled pendingJob.
        if (pendingJob?.isCancelled != false) return
        RensaTro.let{
            it.database().browserHistoryDao().insertAll(bookmarks)
            pushHistory(lastBookmarksSyncTime, 0)
        }
    }
}
