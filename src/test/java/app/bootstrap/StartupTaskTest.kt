package app.bootstrap

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.browser.ads.MmkvStore
import com.tools.web.hi.browser.receiver.NetworkReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import push.HomeKeyReceiver
import push.ScreenStateReceiver

/** The app's start task (BaseApplication.onCreate sets it going): remote config, the app-wide receivers and the push worker. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartupTaskTest {

    @Before
    fun newProcess() {
        com.tools.web.hi.browser.AppProcess.end()
    }

    @Test
    fun theStartTaskAppliesTheRemoteConfigRegistersTheReceiversAndEnqueuesThePushWorker() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        com.tools.web.hi.browser.AppProcess.startProviders(app)
        // The start task runs off the main thread, two seconds in: its last receiver is kept, then registered.
        val end = System.currentTimeMillis() + 15_000
        while (shadowOf(app).registeredReceivers.none { it.broadcastReceiver === ScreenStateReceiver.instance } && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        shadowOf(Looper.getMainLooper()).idle()
        // The remote config stand-in fetches nothing new: its defaults are stored for the ads.
        assertEquals(40, MmkvStore.getInt("HB_cd_time", -1))
        assertEquals(20, MmkvStore.getInt("HB_Open_CD_Time", -1))
        val receivers = shadowOf(app).registeredReceivers.map { it.broadcastReceiver }
        assertTrue(receivers.contains(NetworkReceiver.instance))
        assertTrue(receivers.contains(HomeKeyReceiver.instance))
        assertTrue(receivers.contains(ScreenStateReceiver.instance))
        // WorkManager started with the app (its start-up provider): the periodic push work is queued.
        fun push() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("PushWorker").get().map { it.state }
        while (push().isEmpty() && System.currentTimeMillis() < end) Thread.sleep(50)
        assertEquals(listOf(WorkInfo.State.ENQUEUED), push())
    }
}
