/*
 * Filters cached DetailModel entries against the news table and hands the rest to the view model's
 * list updater. Any exception is swallowed by runCatching.
 */
package app.news

import app.browser.ads.MmkvStore
import app.data.DetailModel
import com.tools.web.hi.browser.db.RensaTro
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 剔除已存于主数据库的内容,
 * 1. 位于第 1 页时, 先等待列表数据加载完成
 * 2. 从缓存中取出内容, 剔除已存于数据库的条目
 * 3. 切换到主 Dispatcher 刷新列表
 * 出错时忽略异常
 *
 */
internal suspend fun NewsViewModel.RemoveSavedEntriesJob() {

    runCatching {

        // 位于第 1 页时先加载列表数据
        if (pageIndex == 0) {

            // join suspends until the job returned by loadItems completes, so the cache is read
            // only afterwards.
            loadItems().join()

        }

        // A missing cache entry yields an empty list, which is still passed to the updater.
        val filtered = (MmkvStore.getObjectByType("ikladijoijawebkuc", EntityListType()) as ArrayList<DetailModel>?)?.let { list ->

            list.filter { RensaTro.getInstance().newsDao().query(it.id) == null }

        } ?: emptyList()

        withContext(Dispatchers.Main) {

            LiveDataListUpdater(this@RemoveSavedEntriesJob, filtered, null).i(Unit)

        }

    }

}
