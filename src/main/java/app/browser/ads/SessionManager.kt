package app.browser.ads

import app.data.remote.SessionData
import app.accounts.SyncManager
import app.accounts.syncAccount
import kotlinx.coroutines.launch

/**
 * The signed-in session: the login result stored under "AUTH_RES", read back into the account id,
 * the sign-in type (0 = signed out) and what is synced. -1 is the account id of no account.
 */
object SessionManager {
    private const val KEY_AUTH = "AUTH_RES"

    @JvmStatic
    var accountId: Long = -1L
        private set

    @JvmStatic
    var apiType: Int = 0
        private set

    @JvmStatic
    var syncSetting: Int = 0
        private set

    @JvmStatic
    var accountInfo: AccountInfo? = null
        private set

    private var loaded = false

    private fun ensureLoaded() {
        if (!loaded) load()
    }

    private fun load() {
        loaded = true
        val session = MmkvStore.getObject(SessionData::class.java, KEY_AUTH) as SessionData?
        apply(session?.userInformation)
    }

    private fun apply(info: AccountInfo?) {
        accountInfo = info
        accountId = info?.uin ?: -1L
        apiType = info?.apiType ?: 0
        syncSetting = info?.syncSetting ?: 0
    }

    @JvmStatic
    fun getAccountId(): Long {
        ensureLoaded()
        return accountId
    }

    @JvmStatic
    fun getApiType(): Int {
        ensureLoaded()
        return apiType
    }

    @JvmStatic
    fun getAccountInfo(): AccountInfo? {
        ensureLoaded()
        return accountInfo
    }

    /** Stores a login result and takes its account as the session's. */
    @JvmStatic
    fun saveLoginResult(data: SessionData) {
        MmkvStore.put(data, KEY_AUTH)
        loaded = true
        apply(data.userInformation)
    }

    /** Reads the stored session again; [sync] also starts syncing the signed-in account. */
    @JvmStatic
    suspend fun refreshSession(sync: Boolean) {
        load()
        if (sync) sync(true)
    }

    /** Starts an account sync when someone is signed in. */
    @JvmStatic
    fun sync(force: Boolean) {
        if (getApiType() == 0) return
        SyncManager.pendingJob = ToastHelper.appScope.launch { syncAccount(force) }
    }

    /** Forgets the session in memory (the stored result stays). */
    @JvmStatic
    fun clear() {
        loaded = true
        apply(null)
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
