/*
 * Refreshes the session with false. Then, only when an account id is set, runs DatabaseQuery(2) on
 * the download DAO's database through Room's blocking helper.
 */
package app.bootstrap

import app.browser.ads.SessionManager
import app.data.DatabaseQuery
import com.tools.web.hi.browser.db.RensaTro
import com.tools.web.hi.browser.db.RensaTro_Impl

/**
 * 刷新会话后清理过期数据的任务
 */
suspend fun expiredDataCleanupJob() {
    SessionManager.refreshSession(false)
    // -1 means no account, and in that case the database is not touched.
    if (SessionManager.accountId != -1L) {
        val downloadDao = RensaTro.lock.getInstance().downloadDao()
        val query = DatabaseQuery(2)
        androidx.room.util.performBlocking(downloadDao.primary as RensaTro_Impl, false, true, query)
    }
}
