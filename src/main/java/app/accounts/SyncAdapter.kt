package app.accounts

import android.accounts.Account
import android.content.AbstractThreadedSyncAdapter
import android.content.ContentProviderClient
import android.content.Context
import android.content.SyncResult
import android.os.Bundle
import app.browser.ads.SessionManager

/**
 * The system's account sync: each sync it asks for runs the app's own account sync (bookmarks,
 * history and navigations of the signed-in user), forced when the request says so.
 */
class SyncAdapter(context: Context, autoInitialize: Boolean) : AbstractThreadedSyncAdapter(context, autoInitialize) {
    override fun onPerformSync(
        account: Account?,
        extras: Bundle?,
        authority: String?,
        provider: ContentProviderClient?,
        syncResult: SyncResult?
    ) {
        SessionManager.sync(extras?.getBoolean("force", false) == true)
    }
}
