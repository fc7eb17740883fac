/*
 * Runs PushWorker.doWork synchronously with hand-built WorkerParameters and checks that the news
 * given for the today path becomes notification 907. Flags and stored values are set before the
 * worker runs so that the news path is taken. The title is read from the posted notification's
 * extras, and because posting may finish after doWork returns, the checks poll with
 * LoopbackApi.await.
 */
package com.tools.web.hi.browser.push

import android.Manifest
import android.app.NotificationManager
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.browser.ads.MmkvStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.api.LoopbackApi
import java.util.UUID
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class PushWorkerTest {
    @After
    fun endApp() = standin.api.LoopbackApi.afterTest()

    @Test
    fun periodicWorkShowsTheNewsOfTheDay() {
        // The JSON answered for this path supplies the notification title through news_heading.
        LoopbackApi.give("/api-v6/newsHub/hit/today",
            """{"info":{"news_id":78,"news_heading":"Rain returns","content":"From the west","publish_time":1765000000000}}""")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The push shows while the app has no screen in front.
        com.tools.web.hi.browser.app.BaseApplication.initialized = false
        // Zeroing both stored values leaves nothing recorded from an earlier push.
        MmkvStore.put(0L, "LAST_SHOW_NOTIFY")
        MmkvStore.put(0, "nwajletsilzgu")

        // One single-thread executor serves both as the background executor and as the thread
        // behind the task executor.
        val executor = Executors.newSingleThreadExecutor()
        // What WorkManager hands a worker it starts.
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(),
            0, 0, executor, WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> SettableFuture.create() }, ForegroundUpdater { _, _, _ -> SettableFuture.create() })
        // doWork is called directly rather than through WorkManager, so no scheduling or
        // constraints apply.
        val result = PushWorker(app, params).doWork()

        // Result.success() compares equal to another success that has empty output data.
        assertEquals(ListenableWorker.Result.success(), result)
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertTrue(LoopbackApi.await { manager.getNotification(907) != null })
        assertEquals("Rain returns", manager.getNotification(907).extras.getCharSequence("android.title")?.toString())
        // The shown day is kept, so a second run the same day takes the weather path instead.
        assertTrue(LoopbackApi.await { MmkvStore.getInt("nwajletsilzgu", 0) > 0 })
    }
}
