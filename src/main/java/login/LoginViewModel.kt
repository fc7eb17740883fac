/*
 * Signs a user in with a third-party account: signIn sends the account to the server, stores the
 * returned data with the third-party fields filled in, and on success opens LoginActivity and sets
 * progressState to 1. A loading dialog, shown and dismissed through updateDialog and the companion
 * wrappers, covers the request. On each outcome, success, failure code or exception, the shared
 * Google sign-in client is signed out and the dialog is dismissed.
 */
package login

import android.app.Activity
import android.content.Intent
import app.background.EventReporter
import app.base.BaseViewModel
import app.browser.ads.AccountInfo
import app.browser.ads.MmkvStore as MimeTypes
import app.browser.ads.ToastHelper
import app.data.remote.AccountData
import app.data.remote.RequestHelper
import app.dialogs.LoadingDialog2
import app.util2.AppUtils
import app.widget.ObservableValue
import signin.AuthAccount
import signin.SignInHolder as GoogleAuth
import common.LoginHooks
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.account.LoginActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginViewModel : BaseViewModel() {
    val progressState = ObservableValue(0) // 0 = start 1 = loginSuccess
    /**
     * Fills the app name into the signing-in text, read once when the view model is built.
     */
    val titleState = ObservableValue(AppUtils.getContext().getString(R.string.sync_signing_in, AppUtils.getContext().getString(R.string.hi_browser)))
    val callbacks = LoginCallbacks(this)
    private var loadingDialog: LoadingDialog2? = null

    /**
     * Show only creates a dialog when there is a host activity and none is already open, so
     * repeated calls leave one dialog; hide dismisses it and clears the field so the next show
     * makes a new one.
     */
    private fun updateDialog(show: Boolean) {
        if (show) {
            getHostActivity()?.takeIf { loadingDialog == null }?.let { activity ->
                LoadingDialog2(activity).also { loadingDialog = it }.show()
            }
        } else {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
    }

    fun signIn(activity: Activity, apiType: Int, authAccount: AuthAccount) {
        // Runs on the app-wide scope on Main, so the request and its UI steps go on after this
        // view model is cleared.
        ToastHelper.appScope.launch(Dispatchers.Main) {
            try {
                val userLogin = RequestHelper.getService().outerLogin(
                    AccountData(apiType, authAccount.accountId, authAccount.token, authAccount.displayName, authAccount.photoUrl)
                )
                // Success needs both a zero code and a body; any other result shows the
                // failure toast, clears the Google sign-in and dismisses the dialog.
                if (userLogin.code == 0 && userLogin.data != null) {
                    userLogin.data?.also { data ->
                        if (data.userInformation == null) {
                            // A reply without user information gets a fresh AccountInfo(0) so the
                            // fields below always have a target.
                            data.userInformation = AccountInfo(0)
                        }
                        data.userInformation?.also {
                            it.thirdAccountId = authAccount.accountId.toString()
                            it.thirdToken = authAccount.token.toString()
                            it.thirdEmail = authAccount.email.toString()
                            // A missing name falls back to "XDUser" and a missing photo to the
                            // empty string.
                            it.thirdAccountName = authAccount.displayName ?: "XDUser"
                            it.thirdAccountPhoto = authAccount.photoUrl ?: ""
                            it.apiType = apiType
                        }
                        // The whole reply, with the filled user information, is stored under
                        // "AUTH_RES".
                        MimeTypes.put(data, "AUTH_RES")
                    }
                    LoginHooks.afterLogin()
                    // The Google sign-in client is created lazily and shared
                    if (GoogleAuth.client == null) {
                        val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestEmail()
                            .build()
                        GoogleAuth.client = GoogleSignIn.getClient(activity, signInOptions)
                    }
                    // Signing the Google client out ends only the Google session; the server login
                    // stored above stays.
                    GoogleAuth.client?.signOut()?.addOnCompleteListener(activity) { }

                    updateDialog(false)
                    // LoginActivity is started before progressState becomes 1, so observers see
                    // success after the next screen is requested.
                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                    progressState.value = 1
                    EventReporter.trackEvent("HB_Login_success", null)
                    ToastHelper.toastRes(R.string.sync_login_success)
                } else {
                    ToastHelper.toastRes(R.string.sync_login_exception)
                    if (GoogleAuth.client == null) {
                        val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestEmail()
                            .build()
                        GoogleAuth.client = GoogleSignIn.getClient(activity, signInOptions)
                    }
                    GoogleAuth.client?.signOut()?.addOnCompleteListener(activity) { }
                    updateDialog(false)
                }
            } catch (e: Exception) {
                // Any exception, from the request or from the success steps, ends here with the
                // same toast, sign-out and dialog dismissal as a failure code.
                e.printStackTrace()
                ToastHelper.toastRes(R.string.sync_login_exception)
                if (GoogleAuth.client == null) {
                    val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .build()
                    GoogleAuth.client = GoogleSignIn.getClient(activity, signInOptions)
                }
                GoogleAuth.client?.signOut()?.addOnCompleteListener(activity) { }
                updateDialog(false)
            }
        }
    }

    companion object {
        /** Shows (true) or dismisses the sign-in loading dialog of viewModel. */
        @JvmStatic
        fun setTitleState(viewModel: LoginViewModel, show: Boolean) = viewModel.updateDialog(show)

        /** A sign-in that ended: false dismisses the loading dialog. */
        @JvmStatic
        fun onSignInResult(viewModel: LoginViewModel, show: Boolean) = viewModel.updateDialog(show)
    }
}
