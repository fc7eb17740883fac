package app.base

import android.view.View

/** A click handler over a screen's action: kind 0 runs [action], a no-argument function. */
class CallbackAdapter(private val kind: Int, private val action: Any?) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View?) {
        when (kind) {
            0 -> (action as () -> Any?).invoke()
        }
    }
}
