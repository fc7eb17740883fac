/*
 * Shows the download disclaimer twice on one host and drives the main looper by hand. The first
 * dialog is left to run out its countdown. It must call onConfirm once and remove itself. The
 * second is cancelled and must not call it. Both share one accepted counter, so a count still at 1
 * at the end proves the cancelled dialog added nothing.
 */
package app.dialog

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The download disclaimer: it accepts itself when its countdown ends, and a cancel stops it. */
@RunWith(RobolectricTestRunner::class)
class DisclaimerDialogTest {
    @After
    fun endApp() = standin.api.LoopbackApi.afterTest()

    @Test
    fun countdownAcceptsOnceAndCancelNeverAccepts() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        var accepted = 0
        val dialog = DisclaimerDialog().apply { onConfirm = { accepted++ } }
        dialog.showSafely(host.supportFragmentManager)
        looper.idle()
        assertTrue(dialog.binding.btnConfirm.text.endsWith("(3)"))
        // 1.1 s moves the label from (3) to (2), so the countdown ticks once a second.
        looper.idleFor(Duration.ofMillis(1100))
        assertTrue(dialog.binding.btnConfirm.text.endsWith("(2)"))
        // Three more seconds carry the countdown past zero, and the dialog confirms by itself
        // exactly once.
        looper.idleFor(Duration.ofSeconds(3))
        assertEquals(1, accepted)
        assertFalse(dialog.isAdded)

        val declined = DisclaimerDialog().apply { onConfirm = { accepted++ } }
        declined.showSafely(host.supportFragmentManager)
        looper.idle()
        declined.binding.btnCancel.performClick()
        // Five seconds is longer than the whole countdown, so a timer still running after cancel
        // would have raised the count.
        looper.idleFor(Duration.ofSeconds(5))
        assertEquals(1, accepted)
        assertFalse(declined.isAdded)
    }
}
