/*
 * Backs the account screen: it mirrors the shared sync flag into a spinning-icon animation, fills
 * the photo, name and ID fields from the stored account, and logs the user off. Observers are
 * registered once at ON_CREATE with the given lifecycle owner, and each ON_RESUME re-reads the
 * current flag and account data. Log off cancels any pending sync job, calls the server, deletes
 * local data and clears auth on success, then finishes the activity.
 */
package login

import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.accounts.SyncManager
import app.base.BaseViewModel
import app.browser.ads.SessionManager
import app.browser.ads.ToastHelper
import app.data.remote.RequestHelper
import app.dialogs.LoadingDialog2
import app.download.model.BooleanSetting
import app.widget.ObservableValue
import com.tools.web.hi.browser.R
import bus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class AccountViewModel : BaseViewModel() {
    /**
     * Shares SyncManager's syncing state, so every screen reading it sees the same flag; true
     * starts the spinner below.
     */
    val loadingFlag = SyncManager.syncingState
    val titleState = ObservableValue("")
    val idState = ObservableValue("")
    val accountNameState = ObservableValue("")
    val animationState = ObservableValue<RotateAnimation?>(null)
    val callbacks = AccountCallbacks(this)
    /**
     * One full turn every 1000 ms, repeating without end, pivoting at the view's centre (type 1
     * with 0.5f means relative to itself).
     */
    var animation: RotateAnimation = RotateAnimation(0f, 359f, 1, 0.5f, 1, 0.5f).apply {
        duration = 1000
        repeatCount = Animation.INFINITE
    }
    var loadingDialog: LoadingDialog2? = null


    /**
     * Logs the account off despite the name. The id is read before clearAuth so the deletion
     * targets the account that was signed in. Deletion runs in onEach, which flowOn moves to IO,
     * while collect runs on the view model scope. A thrown error is only printed and nothing is
     * emitted, so the activity stays open; any emitted response, zero code or not, finishes it.
     */
    fun loadAccount(activity: FragmentActivity) {
        getCoroutineScope().launch {
            var accountId = SessionManager.getAccountId()
            SyncManager.pendingJob?.cancel(null)
            RequestHelper.getService().logOff(RequestHelper.createEmptyJsonBody())
                .onEach { response ->
                    if (response.code == 0) {
                        SessionManager.deleteAccountData(accountId)
                    }
                }
                .flowOn(Dispatchers.IO)
                .catch { it.printStackTrace() }
                .collect { response ->
                    if (response.code == 0) {
                        SessionManager.clearAuth()
                        getCoroutineScope().launch {
                            SessionManager.refreshSession(true)
                        }
                    }
                    activity.finish()
                }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        super.onStateChanged(source, event)
        if (event == Lifecycle.Event.ON_CREATE) {
            // Registered only at ON_CREATE, so repeated resumes don't add more observers.
            loadingFlag.observe(source) {
                if (it) {
                    animationState.value = animation
                } else {
                    animationState.value = null
                }
            }
            // A backup result stops the spinner and picks the toast by remoteIp: true shows
            // success, false shows the error text.
            EventBus.get<BooleanSetting>(BooleanSetting::class.java.name).observe(source) { result: BooleanSetting ->
                animationState.value = null
                if (result.remoteIp) {
                    ToastHelper.toastRes(R.string.hi_browser_backup_success)
                } else {
                    ToastHelper.toastRes(R.string.hi_browser_back_error)
                }
            }
        } else if (event == Lifecycle.Event.ON_RESUME) {
            // Re-applies the current flag on each resume so the icon matches it at once.
            if (loadingFlag.value as Boolean) {
                animationState.value = animation
            } else {
                animationState.value = null
            }
            // With no stored account the fields keep their old values; a null photo or name
            // becomes empty, and an id of 42 shows as "ID:42".
            SessionManager.getAccountInfo()?.let {
                titleState.postValue(it.thirdAccountPhoto ?: "")
                accountNameState.postValue(it.thirdAccountName ?: "")
                idState.postValue("ID:${SessionManager.getAccountId()}")
            }
        }
    }

    companion object {
        /** The sync state changed: the sync icon spins while [syncing] is true. */
        @JvmStatic
        fun onLoginChanged(viewModel: AccountViewModel, syncing: Boolean?) {
            viewModel.animationState.value = if (syncing == true) viewModel.animation else null
        }
    }
}
