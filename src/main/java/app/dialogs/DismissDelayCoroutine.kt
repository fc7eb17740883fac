package app.dialogs

import app.coroutines.Coroutines

/**
 * Dismiss the popup after a delay
 */
internal suspend fun PromoDialogFragment.dismissDelayed() {
    Coroutines.delay(
        5500L
    )
    // Any exception from dismissing after the 5500 ms wait is swallowed.
    runCatching {
        dismissAllowingStateLoss()
    }
}
