package app.browser.ads

import app.data.NavigationEntity
import com.tools.web.hi.browser.db.RensaTro

/** The database side of the home shortcut list; each runs in the caller's coroutine. */
object NavigationOpsJob {
    /** Reads the account's shortcuts and puts them on the home list. */
    suspend fun loadTabs() = LoadTabsCoroutine()

    /** Stores the first-run shortcuts under the signed-in account. */
    suspend fun saveDefaultShortcuts(items: List<NavigationEntity>) {
        val accountId = SessionManager.getAccountId()
        items.forEach { it.accountId = accountId }
        RensaTro.lock.getInstance().navigationDao().insertAll(items)
    }

    /**
     * Stores the user's shortcuts in their new order; the account's next sync sends the stored
     * list to the server.
     */
    suspend fun uploadCustomItems(items: List<NavigationEntity>) {
        RensaTro.lock.getInstance().navigationDao().insertAll(items)
    }
}
