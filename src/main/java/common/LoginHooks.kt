package common

import app.browser.ads.SessionManager

/** What follows a successful sign-in, once its result is stored. */
object LoginHooks {
    /** Reads the stored session again and starts syncing the signed-in account. */
    @JvmStatic
    suspend fun afterLogin() {
        SessionManager.refreshSession(true)
    }
}
