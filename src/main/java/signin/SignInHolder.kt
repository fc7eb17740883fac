package signin

import app.wrapper.DispatchWrapper
import com.google.android.gms.auth.api.signin.GoogleSignInClient

/**
 * The Google sign-in in progress: the request's callback (its target is the LoginViewModel, its
 * extra the activity), the server client id and the client used.
 */
object SignInHolder {
    @JvmStatic
    var callback: DispatchWrapper? = null

    /** The sign-in in progress; the same as [callback]. */
    @JvmStatic
    var current: DispatchWrapper?
        get() = callback
        set(value) { callback = value }

    @JvmStatic
    var idToken: String? = null

    @JvmStatic
    var client: GoogleSignInClient? = null
}
