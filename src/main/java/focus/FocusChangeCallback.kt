package focus

import android.view.MotionEvent
import android.view.View
import app.base.BindingState2

/**
 * A tap gesture on a bound view (kind 0 single tap, 1 double tap) runs the command the layout
 * bound for it, with the view; no command bound does nothing.
 */
class FocusChangeCallback(
    private val state: BindingState2?,
    private val view: View,
    @Suppress("unused") private val kind: Int,
) : (MotionEvent) -> Unit {

    override fun invoke(event: MotionEvent) {
        state?.execute(view)
    }
}
