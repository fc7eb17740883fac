package com.tools.web.hi.browser.account

import android.accounts.Account
import android.content.SyncResult
import android.os.Bundle
import app.accounts.SyncManager
import app.browser.ads.AccountInfo
import app.browser.ads.MmkvStore
import app.browser.ads.SessionManager
import app.data.remote.SessionData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.api.LoopbackApi

@RunWith(RobolectricTestRunner::class)
class SyncAdapterServiceTest {
    @After
    fun endApp() = standin.api.LoopbackApi.afterTest()

    private val account = Account("reader", "com.tools.web.hi.browser")
    private val force = Bundle().apply { putBoolean("force", true) }

    @Test
    fun systemSyncStartsTheSignedInAccountsSync() {
        LoopbackApi.give("/api-v6/unused", "{}")
        MmkvStore.put(0L, "LAST_SYNC_ACCOUNT")
        // Sign-in is a stand-in: the stored login result is what a sign-in leaves.
        SessionManager.saveLoginResult(SessionData().apply {
            userInformation = AccountInfo(4242L).apply { apiType = 1; syncSetting = 0 }
        })
        val service = Robolectric.buildService(SyncAdapterService::class.java).create().get()
        assertNotNull(service.onBind(android.content.Intent("android.content.SyncAdapter")))

        service.syncAdapter.onPerformSync(account, force, "com.tools.web.hi.browser", null, SyncResult())

        // Handed over: the app's account sync was started for the signed-in account.
        assertNotNull(SyncManager.pendingJob)
        SessionManager.clearAuth()
    }

    @Test
    fun guestSyncDoesNothingWhileSignedOut() {
        SessionManager.clearAuth()
        SyncManager.pendingJob = null
        MmkvStore.put(0L, "LAST_SYNC_ACCOUNT")
        val service = Robolectric.buildService(GuestSyncAdapterService::class.java).create().get()
        assertNotNull(service.onBind(android.content.Intent("android.content.SyncAdapter")))

        service.syncAdapter.onPerformSync(account, force, "com.tools.web.hi.browser", null, SyncResult())

        assertNull(SyncManager.pendingJob)
        assertEquals(0L, MmkvStore.getLong("LAST_SYNC_ACCOUNT", 0L))
    }
}
