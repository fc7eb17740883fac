package app.browser.ads

import app.data.remote.SessionData
import app.accounts.SyncManager
import app.accounts.syncAccount
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * The signed-in session: the login result stored under "AUTH_RES", read back into the account id,
 * the sign-in type (0 = signed out) and what is synced. -1 is the account id of no account.
 */
object SessionManager {
    private const val KEY_AUTH = "AUTH_RES"

    private var info: AccountInfo? = null

    private var loaded = false

    private fun current(): AccountInfo? {
        if (!loaded) load()
        return info
    }

    private fun load() {
        loaded = true
        val session = MmkvStore.getObject(SessionData::class.java, KEY_AUTH) as SessionData?
        info = session?.userInformation
    }

    @JvmStatic
    val accountId: Long
        @JvmName("accountIdValue") get() = current()?.uin ?: -1L

    @JvmStatic
    val apiType: Int
        @JvmName("apiTypeValue") get() = current()?.apiType ?: 0

    @JvmStatic
    val syncSetting: Int
        get() = current()?.syncSetting ?: 0

    @JvmStatic
    val accountInfo: AccountInfo?
        @JvmName("accountInfoValue") get() = current()

    @JvmStatic
    fun getAccountId(): Long = accountId

    @JvmStatic
    fun getApiType(): Int = apiType

    @JvmStatic
    fun getAccountInfo(): AccountInfo? = accountInfo

    /** Stores a login result and takes its account as the session's. */
    @JvmStatic
    fun saveLoginResult(data: SessionData) {
        MmkvStore.put(data, KEY_AUTH)
        loaded = true
        info = data.userInformation
    }

    /** Reads the stored session again; [sync] also starts syncing the signed-in account. */
    @JvmStatic
    suspend fun refreshSession(sync: Boolean) {
        load()
        if (sync) sync(true)
    }

    /**
     * Starts an account sync; signed out, the sync only clears the syncing state (a sync that a
     * sign-out cancelled leaves it set). The job is kept before it starts: the sync's steps stop
     * when they find no job.
     */
    @JvmStatic
    fun sync(force: Boolean) {
        val job = ToastHelper.appScope.launch(start = CoroutineStart.LAZY) { syncAccount(force) }
        SyncManager.pendingJob = job
        job.start()
    }

    /** Forgets the session in memory (the stored result stays). */
    @JvmStatic
    fun clear() {
        loaded = true
        info = null
    }

    /** Signs out: the stored login result is removed too. */
    @JvmStatic
    fun clearAuth() {
        MmkvStore.remove(KEY_AUTH)
        clear()
    }

    /** Removes what is stored locally for [accountId]. */
    @JvmStatic
    fun deleteAccountData(accountId: Long) {
        MmkvStore.remove("GET_SERVER_NAVIGATION_$accountId")
    }
}
