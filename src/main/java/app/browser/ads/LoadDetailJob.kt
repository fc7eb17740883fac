package app.browser.ads

/**
 * A dialog button's action chosen by [kind]. Kind 10 is the cancel button of the sign-out dialog:
 * the dialog closes itself and the account stays signed in, so nothing more is done.
 */
class LoadDetailJob(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = Unit
}
