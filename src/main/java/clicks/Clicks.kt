package clicks

import android.os.SystemClock
import android.view.View

/** Clicks closer than this to the one handled before are dropped. */
const val CLICK_INTERVAL_MS = 500L

/** Sets [listener] for clicks, dropping a click that follows the last one within 500 ms. */
fun View.constrainedCallback(listener: View.OnClickListener) {
    var last = 0L
    setOnClickListener { v ->
        val now = SystemClock.elapsedRealtime()
        if (now - last >= CLICK_INTERVAL_MS) {
            last = now
            listener.onClick(v)
        }
    }
}

/** [constrainedCallback] for a Kotlin function of the view clicked. */
fun View.constrainedCallback(block: (View) -> Any?) = constrainedCallback(View.OnClickListener { block(it) })
