/*
 * Runs one of three account actions chosen by actionId when invoked: 0 starts a sync, 1 logs out
 * locally and closes the screen, and any other id asks for confirmation in a dialog first.
 */
package login

import app.accounts.SyncManager
import app.accounts.syncAccount
import app.background.EventReporter
import app.browser.ads.LoadDetailJob
import app.browser.ads.SessionManager
import app.browser.ads.ToastHelper
import app.dialogs.ConfirmDialogFragment
import app.translate.ActionLambda
import com.tools.web.hi.browser.R
import kotlinx.coroutines.launch

class LoginActions(
    private val viewModel: AccountViewModel,
    private val actionId: Int
) : Function0<Unit> {
    override fun invoke() {
        when (actionId) {
            0 -> {
                if (!(viewModel.loadingFlag.value as Boolean)) {
                    // The job runs on the app-wide scope, so it outlives this view model, and is
                    // kept in SyncManager.pendingJob so a log off can cancel it. Nothing starts
                    // while the flag is already true.
                    SyncManager.pendingJob = ToastHelper.appScope.launch {
                        syncAccount(true)
                    }
                }
            }

            1 -> {
                EventReporter.trackEvent("HB_Login_quit", null)
                // Unlike AccountViewModel.loadAccount, this path makes no server call: it cancels
                // the sync, clears auth, refreshes the session and finishes the host activity.
                SyncManager.pendingJob?.cancel(null)
                SessionManager.clearAuth()
                viewModel.getCoroutineScope().launch {
                    SessionManager.refreshSession(true)
                }
                viewModel.getHostActivity()?.finish()
            }

            else -> {
                // Without a host activity no dialog is shown. The cancel text is passed first,
                // then the confirm text; both buttons are wired to callables built with id 10.
                viewModel.getHostActivity()?.let { activity ->
                    val dialogFragment = ConfirmDialogFragment()
                    val titleString = activity.getString(R.string.module_account_logout_dialog_title)
                    val messageString = activity.getString(R.string.module_account_logout_dialog_message)
                    dialogFragment.setTitleAndDescription(titleString, messageString)
                    val confirmButtonText = activity.getString(R.string.exit)
                    val cancelButtonText = activity.getString(R.string.module_account_cancel)
                    dialogFragment.setButtonTexts(cancelButtonText, confirmButtonText)
                    dialogFragment.onConfirmCallback = ActionLambda(10, viewModel, activity)
                    dialogFragment.onCancelCallback = LoadDetailJob(10)
                    val fragmentManager = activity.supportFragmentManager
                    dialogFragment.showSafely(fragmentManager)
                }
            }
        }
    }
}
