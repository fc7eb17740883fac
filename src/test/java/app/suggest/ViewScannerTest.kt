/*
 * Checks that scanning a screen's views for text leaves each view's own touch listener receiving
 * events, while the scan's click hook still records which text was tapped.
 */
package app.suggest

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import app.core.TaskRunnable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The scan of a screen's texts records a tap and leaves each view's own touch handling working. */
@RunWith(RobolectricTestRunner::class)
class ViewScannerTest {
    @Test
    fun aScannedViewKeepsItsOwnTouchListener() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val seen = mutableListOf<Int>()
        val label = TextView(activity).apply {
            text = "Drag me"
            setOnTouchListener { _, event -> seen.add(event.actionMasked); true }
        }
        activity.setContentView(label)

        // The scan runs synchronously here, through TaskRunnable, before any touch arrives.
        TaskRunnable(ViewScanner(activity), 22).run()
        val time = SystemClock.uptimeMillis()
        // A down and up at the same point, 50 ms apart, make up a tap.
        label.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        label.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))

        // The label's own listener sees both events, in order.
        assertEquals(listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP), seen)
        // The scan records the tapped view's text as the second member of lastClick.
        assertEquals("Drag me", ClickListenerBinder.lastClick?.second)
    }
}
