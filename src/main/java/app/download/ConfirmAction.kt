package app.download

/** Runs [action] when a dialog is confirmed. [kind] is kept as given. */
class ConfirmAction(private val action: () -> Any?, val kind: Int) : () -> Unit {
    override fun invoke() {
        action()
    }
}
