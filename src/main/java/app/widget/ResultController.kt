package app.widget

import androidx.activity.OnBackPressedCallback

/**
 * The back press of a screen whose view model takes it over: while enabled, back runs [action]
 * instead of leaving the screen.
 */
class ResultController(enabled: Boolean = false) : OnBackPressedCallback(enabled) {
    /** What back does while this is enabled. */
    var action: (() -> Unit)? = null

    /** Enables or disables the takeover; null counts as false. */
    fun setEnabled(enabled: Boolean?) {
        isEnabled = enabled == true
    }

    fun update(enabled: Boolean) = setEnabled(enabled)

    /** Cancelling these takes this callback off the dispatchers it was added to. */
    val cancellables: List<Cancellable>
        get() = listOf(Cancellable { remove() })

    /** Takes a registration back. */
    fun interface Cancellable {
        fun cancel()
    }

    override fun handleOnBackPressed() {
        action?.invoke()
    }
}
