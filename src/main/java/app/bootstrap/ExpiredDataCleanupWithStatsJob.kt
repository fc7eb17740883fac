/*
 * Runs the same cleanup as expiredDataCleanupJob, and first passes the database's
 * scheduledCanceller to ViewFinder.process. The whole job is skipped when the refreshed session
 * has no account id.
 */
package app.bootstrap

import app.browser.ads.SessionManager
import app.data.DatabaseQuery
import app.util.ViewFinder
import com.tools.web.hi.browser.db.RensaTro
import com.tools.web.hi.browser.db.RensaTro_Impl

/**
 * 刷新会话后清理过期数据的任务（增强版）
 */
suspend fun expiredDataCleanupWithStatsJob() {
    SessionManager.refreshSession(false)
    if (SessionManager.accountId != -1L) {
        val db = RensaTro.lock
        // This runs before the download query, on the same database instance obtained from
        // RensaTro.lock.
        ViewFinder.process(db.getInstance().scheduledCanceller())
        val downloadDao = db.getInstance().downloadDao()
        val query = DatabaseQuery(2)
        androidx.room.util.performBlocking(downloadDao.primary as RensaTro_Impl, false, true, query)
    }
}
