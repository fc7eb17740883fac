/*
 * Saves one search entry and then trims the table, with each step in its own DbExecutor run; kind
 * 0 is the entry point, and any other kind is the plain insert it schedules for itself.
 */
package app.data

import com.tools.web.hi.browser.db.RensaTro_Impl
import app.db.DbExecutor
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteConnection as OpenedDatabase

// kind 为 0 时：在事务中写入搜索记录，记录超过 20 条时把下标 19 之后的部分交给 kind 17 的回调处理；
// 其他 kind：直接通过插入适配器写入这条记录。
class SearchHistorySaver(@JvmField val parent: HistoryWriteDao, @JvmField val searchHistoryBean: SearchHistoryBean, @JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(openedDatabase: Any?): Any? {
        val openedDatabase = openedDatabase as OpenedDatabase
        if (kind != 0) {
            (parent.secondary as EntityInsertAdapter<Any?>).insert(openedDatabase, searchHistoryBean)
            return null
        }

        // Recreating itself with kind 1 lets the same class serve as the insert step inside the
        // executor run.
        val lambda = SearchHistorySaver(parent, searchHistoryBean, 1)
        val rensaTro = parent.primary as RensaTro_Impl
        DbExecutor.run(rensaTro, false, true, lambda)
        val history = parent.queryAll()
        // With 21 rows, subList(19, 21) passes two rows to the kind-17 delete-or-update step; with
        // 20 or fewer rows, nothing is passed on.
        if (history.size > 20) {
            val simIds = history.subList(19, history.size)
            val callback = CallbackDispatcher(17, parent, simIds)
            DbExecutor.run(rensaTro, false, true, callback)
        }
        return Unit
    }
}
