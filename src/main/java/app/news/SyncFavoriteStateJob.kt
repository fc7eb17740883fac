/*
 * Walks the adapter's items and sets each DetailModel's isFavorite from whether its id has a
 * database row. The positions that changed are then notified on the main thread.
 */
package app.news

import app.data.DetailModel
import com.tools.web.hi.browser.db.RensaTro
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 根据主键 ID 同步收藏夹状态
 *
 */
internal suspend fun NewsCategoryFragment.SyncFavoriteStateJob() {

    val positions = ArrayList<Int>()

    newsAdapter.items.forEachIndexed { i, it ->

        if (it is DetailModel) {

            val id = it.id

            val isFavorite = RensaTro.getInstance().newsDao().query(id) != null

            if (it.isFavorite != isFavorite) {

                it.isFavorite = isFavorite

                // Only flipped flags are collected. For example, changes at items 0 and 3 give [0,
                // 3].
                positions.add(i)

            }

        }

    }

    // Nothing is posted when no flag changed.
    if (positions.isNotEmpty()) {

        withContext(Dispatchers.Main) {

            NotifyItemsChangedCoroutine(positions, this@SyncFavoriteStateJob, null).i(Unit)

        }

    }

}
