package app.base

import androidx.activity.OnBackPressedCallback

/**
 * Back-press handling of the app's dialogs. [kind] 1 keeps the dialog open on back (it closes only
 * through its own buttons).
 */
class DialogBackCallback(private val kind: Int) : OnBackPressedCallback(kind == 1) {
    override fun handleOnBackPressed() {
        // Kind 1 consumes the press: nothing else happens.
    }
}
