/*
 * Casts the wrapped response data to SessionData, throwing ClassCastException for any other type,
 * and saves it through SessionManager.
 */
package app.data.remote

import app.browser.ads.SessionManager

class LoadStateCoroutine(private val loadState: ApiResponse<*>) {
    suspend fun invoke() {
        SessionManager.saveLoginResult(loadState.data as SessionData)
    }
}
