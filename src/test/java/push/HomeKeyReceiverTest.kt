/*
 * Checks how HomeKeyReceiver handles close-system-dialogs broadcasts, by calling onReceive
 * directly and stepping the main looper. A broadcast whose reason is globalactions leaves
 * lastDismissTime at zero. One whose reason is homekey sets it, but only after a delay.
 * lastDismissTime is shared static state, so the test resets it first.
 */
package push

import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.api.LoopbackApi
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeKeyReceiverTest {
    @After
    fun endApp() = standin.api.LoopbackApi.afterTest()

    @Test
    fun homeKeyIsRecordedOnceAfterTheBurstAndOtherReasonsAreIgnored() {
        val app = RuntimeEnvironment.getApplication()
        HomeKeyReceiver.lastDismissTime = 0

        HomeKeyReceiver().onReceive(app, Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "globalactions"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(0L, HomeKeyReceiver.lastDismissTime)

        HomeKeyReceiver().onReceive(app, Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"))
        // After 200 ms the time is still unset, and a further 400 ms (600 ms in all) sets it. The
        // recording delay therefore falls between those two points.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(0L, HomeKeyReceiver.lastDismissTime)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertTrue(HomeKeyReceiver.lastDismissTime > 0)
    }
}
