package com.tools.web.hi.browser.account

import android.accounts.Account
import android.content.ISyncAdapter
import android.content.ISyncContext
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.content.SyncResult
import android.os.Bundle
import android.os.Process
import app.accounts.SyncManager
import app.browser.ads.AccountInfo
import app.browser.ads.MmkvStore
import app.browser.ads.SessionManager
import app.data.remote.RequestHelper
import app.data.remote.SearchHistoryItem
import app.data.remote.SessionData
import app.data.remote.StartTimeList
import com.tools.web.hi.browser.db.RensaTro
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBinder
import org.xmlpull.v1.XmlPullParser
import standin.api.LoopbackApi

@RunWith(RobolectricTestRunner::class)
class SyncAdapterServiceTest {
    @After
    fun endApp() = standin.api.LoopbackApi.afterTest()

    private val account = Account("reader", "com.tools.web.hi.browser")
    private val force = Bundle().apply { putBoolean("force", true) }

    @Test
    fun androidsSyncOfTheAccountBringsItsSearchesFromTheServer() {
        LoopbackApi.give("/api-v6/unused", "{}")
        MmkvStore.put(0L, "LAST_SYNC_ACCOUNT")
        // Sign-in is a stand-in: the stored login result is what a sign-in leaves (4: sync searches).
        SessionManager.saveLoginResult(SessionData().apply {
            userInformation = AccountInfo(4242L).apply { apiType = 1; syncSetting = 4 }
        })
        // A search the account made on another phone is on the server.
        val sent = RequestHelper.getService().sendSearchHistory(StartTimeList().apply {
            startTime = 0L
            list = arrayListOf(SearchHistoryItem().apply { name = "red cats"; createTime = System.currentTimeMillis() })
        }).execute()
        assertEquals(0, sent.body()!!.code)

        // As Android's sync manager finds the adapter: the service of its intent filter, the adapter's
        // authority and account type in the XML its meta-data names, and an authenticator for that type.
        val app = RuntimeEnvironment.getApplication()
        fun services(action: String) = app.packageManager
            .queryIntentServices(Intent(action).setPackage(app.packageName), PackageManager.GET_META_DATA).map { it.serviceInfo }
        fun attributes(info: ServiceInfo, name: String) = info.loadXmlMetaData(app.packageManager, name).run {
            while (next() != XmlPullParser.START_TAG) continue
            (0 until attributeCount).associate { getAttributeName(it) to getAttributeValue(it) }
        }
        val adapter = services("android.content.SyncAdapter").single { it.name == SyncAdapterService::class.java.name }
        val syncs = attributes(adapter, "android.content.SyncAdapter")
        val authority = syncs.getValue("contentAuthority")
        val authenticators = services("android.accounts.AccountAuthenticator")
            .map { attributes(it, "android.accounts.AccountAuthenticator").getValue("accountType") }
        assertEquals(listOf(syncs.getValue("accountType")), authenticators)

        // It binds the service and starts a sync through the binder, as the system (the adapter takes
        // no other caller); the sync ends with no error.
        val binder = Robolectric.buildService(SyncAdapterService::class.java).create().get().onBind(Intent("android.content.SyncAdapter"))
        var finished: SyncResult? = null
        ShadowBinder.setCallingUid(Process.SYSTEM_UID)
        ISyncAdapter.Stub.asInterface(binder).startSync(object : ISyncContext.Stub() {
            override fun sendHeartbeat() {}
            override fun onFinished(result: SyncResult) { finished = result }
        }, authority, Account("reader", syncs.getValue("accountType")), force)
        ShadowBinder.reset()

        // The app's account sync runs to its end: the search is on this phone, the time is kept.
        val synced = LoopbackApi.await {
            finished != null && MmkvStore.getLong("LAST_SYNC_ACCOUNT", 0L) > 0L && SyncManager.pendingJob == null && SyncManager.syncingState.value == false
        }
        assertTrue("finished $finished, last sync ${MmkvStore.getLong("LAST_SYNC_ACCOUNT", 0L)}, job ${SyncManager.pendingJob}, " +
            "syncing ${SyncManager.syncingState.value}, server got ${LoopbackApi.received}", synced)
        assertFalse(finished!!.hasError())
        val searches = runBlocking(Dispatchers.IO) { RensaTro.database().historyWriteDao().queryAll() }
        assertTrue("red cats" in searches.map { it.keyword })
        SessionManager.clearAuth()
    }

    @Test
    fun anUnaskedSyncWaitsThreeHoursAfterTheLastOne() {
        LoopbackApi.give("/api-v6/unused", "{}")
        SessionManager.saveLoginResult(SessionData().apply {
            userInformation = AccountInfo(4242L).apply { apiType = 1; syncSetting = 4 }
        })
        RequestHelper.getService().sendSearchHistory(StartTimeList().apply {
            startTime = 0L
            list = arrayListOf(SearchHistoryItem().apply { name = "blue dogs"; createTime = System.currentTimeMillis() })
        }).execute()
        val service = Robolectric.buildService(SyncAdapterService::class.java).create().get()
        fun systemSync(): Boolean {
            service.syncAdapter.onPerformSync(account, Bundle(), "com.tools.web.hi.browser", null, SyncResult())
            return LoopbackApi.await { SyncManager.pendingJob?.isCompleted != false }
        }
        fun searches() = runBlocking(Dispatchers.IO) { RensaTro.database().historyWriteDao().queryAll() }

        // Two hours after the last sync: nothing is fetched and the last time stays.
        val twoHoursAgo = System.currentTimeMillis() - 2 * 60 * 60 * 1000L
        MmkvStore.put(twoHoursAgo, "LAST_SYNC_ACCOUNT")
        assertTrue(systemSync())
        assertEquals(twoHoursAgo, MmkvStore.getLong("LAST_SYNC_ACCOUNT", 0L))
        assertFalse("blue dogs" in searches().map { it.keyword })

        // Four hours after: the sync runs.
        MmkvStore.put(System.currentTimeMillis() - 4 * 60 * 60 * 1000L, "LAST_SYNC_ACCOUNT")
        assertTrue(systemSync())
        assertTrue(MmkvStore.getLong("LAST_SYNC_ACCOUNT", 0L) > twoHoursAgo)
        assertTrue("blue dogs" in searches().map { it.keyword })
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

        // The sync only clears the syncing state (it may end before its job is even kept).
        assertTrue(LoopbackApi.await { SyncManager.pendingJob?.isCompleted != false })
        assertTrue(LoopbackApi.await { SyncManager.syncingState.value == false })
        assertEquals(0L, MmkvStore.getLong("LAST_SYNC_ACCOUNT", 0L))
    }
}
