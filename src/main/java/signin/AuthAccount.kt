package signin

/** The account a third-party sign-in returned: its id, token and profile. */
class AuthAccount {
    var id: String? = null
    var idToken: String? = null
    var email: String? = null
    var displayName: String? = null
    var photoUrl: String? = null

    /** The account id the app's server knows the account by. */
    val accountId: String? get() = id

    /** The token the app's server checks the sign-in with. */
    val token: String? get() = idToken
}
