package com.tools.web.hi.browser.ui.account

import android.os.Looper
import app.browser.ads.AccountInfo
import app.browser.ads.SessionManager
import app.data.remote.SessionData
import app.dialogs.ConfirmDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.api.LoopbackApi
import com.tools.web.hi.browser.R

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @After
    fun endApp() = standin.api.LoopbackApi.afterTest()

    @Test
    fun accountScreenShowsTheSignedInAccountAndSignsOut() {
        LoopbackApi.give("/api-v6/authorization/logOff", """{"result":"success"}""")
        // Sign-in is a stand-in: the stored login result is what a sign-in leaves.
        SessionManager.saveLoginResult(SessionData().apply {
            userInformation = AccountInfo(4242L).apply { apiType = 1; syncSetting = 0; thirdAccountName = "reader@example.org" }
        })
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val binding = activity.binding
        assertTrue(LoopbackApi.await { binding.accountId.text.toString() == "ID:4242" })
        assertEquals("reader@example.org", binding.accountName.text.toString())

        // Sign out asks first; its confirm button says so.
        binding.logoutText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().single()
        assertEquals(activity.getString(R.string.exit), dialog.binding.btnConfirm.text.toString())
        dialog.binding.btnConfirm.performClick()
        assertTrue(LoopbackApi.await { activity.isFinishing })
        assertEquals(0, SessionManager.apiType)
        assertEquals(-1L, SessionManager.accountId)
    }

    @Test
    fun syncFromTheAccountScreenSpinsUntilTheBackupIsDone() {
        LoopbackApi.give("/api-v6/unused", "{}")
        SessionManager.saveLoginResult(SessionData().apply {
            userInformation = AccountInfo(4242L).apply { apiType = 1; syncSetting = 4 }
        })
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val binding = activity.binding

        binding.syncLayout.performClick()
        assertTrue(LoopbackApi.await { binding.syncIcon.animation != null })
        assertTrue(LoopbackApi.await { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.hi_browser_backup_success) })
        assertNull(binding.syncIcon.animation)
        SessionManager.clearAuth()
    }

    @Test
    fun signingOutDuringASyncEndsItsSpinning() {
        LoopbackApi.give("/api-v6/authorization/logOff", """{"result":"success"}""")
        app.browser.ads.MmkvStore.put(0L, "LAST_SYNC_ACCOUNT")
        // 1: navigations are synced, then the sync pauses before its next step.
        SessionManager.saveLoginResult(SessionData().apply {
            userInformation = AccountInfo(4242L).apply { apiType = 1; syncSetting = 1 }
        })
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val binding = activity.binding
        // The sign-out question is open while the sync runs; the answer comes within its pause.
        binding.logoutText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val signOut = activity.supportFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().single()
        binding.syncLayout.performClick()
        assertTrue(LoopbackApi.await { binding.syncIcon.animation != null })
        signOut.binding.btnConfirm.performClick()
        assertTrue(LoopbackApi.await { activity.isFinishing })
        // The cancelled sync did not finish, and the next account's sync is not blocked by it.
        // The sign-out's own sync (signed out, it only clears the state) has run and its state is delivered.
        assertTrue(LoopbackApi.await { app.accounts.SyncManager.run { pendingJob == null && !syncMutex.isLocked } })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, app.accounts.SyncManager.syncingState.value)
        assertEquals(0L, app.browser.ads.MmkvStore.getLong("LAST_SYNC_ACCOUNT", 0L))
    }
}
