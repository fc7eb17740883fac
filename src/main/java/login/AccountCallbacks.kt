package login

/** The account screen's buttons: sync now, quit (sign out at once) and sign out after asking. */
class AccountCallbacks(val viewModel: AccountViewModel) {
    val sync = LoginActions(viewModel, 0)
    val quit = LoginActions(viewModel, 1)
    val logout = LoginActions(viewModel, 2)
}
