package login

/** The sign-in dialog's callbacks; its host sets [loginAction] to hear of the sign-in. */
class LoginCallbacks(val viewModel: LoginViewModel) {
    var loginAction: ((Any?) -> Any?)? = null
}
