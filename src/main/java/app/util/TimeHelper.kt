package app.util

import app.browser.ads.SessionManager

object TimeHelper {
    /**
     * The signed-in account (0 for a guest): the sync jobs pass it to the DAO queries, which select
     * the rows whose uin is this account.
     */
    @JvmStatic
    fun currentTime(): Long = SessionManager.getAccountId()
}
