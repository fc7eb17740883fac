/*
 * A bound Android service that builds its SyncAdapter in onCreate and returns that adapter's
 * binder from onBind. onCreate runs before any bind, so the lateinit field is set by then.
 */
package com.tools.web.hi.browser.account

import android.app.Service
import android.content.Intent
import android.os.IBinder

import app.accounts.SyncAdapter

class GuestSyncAdapterService : Service() {
    lateinit var syncAdapter:SyncAdapter
    override fun onBind(intent: Intent): IBinder {
        return syncAdapter.syncAdapterBinder;
    }

    override fun onCreate() {
        super.onCreate()
        syncAdapter= SyncAdapter(this,true)
    }
}
